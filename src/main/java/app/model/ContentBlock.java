/*
 * Describes one block of text content: its text, kind, style, link, visibility, nesting level and
 * the start and end offsets of a range.
 */
package app.model;

public class ContentBlock {

    /**
     * start and end are plain ints, and nothing here checks that start does not exceed end or that
     * either offset lies within the text.
     */
    private int end;
    /**
     * kind is null until setKind runs, so a switch on getKind() must handle null before matching
     * BlockKind values.
     */
    private BlockKind kind;
    private int level;
    private int start;
    private TextStyle style;
    private String text;
    private String url;
    private boolean visible;

    public int getEnd() {
        return end;
    }

    public BlockKind getKind() {
        return kind;
    }

    public int getStart() {
        return start;
    }

    public TextStyle getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setKind(BlockKind kind) {
        this.kind = kind;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStyle(TextStyle style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
