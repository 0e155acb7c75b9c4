/*
 * A selectable item keyed by the int id passed to SelectableValue, carrying a text, an audio
 * string, a value string and an int author number; its setters store values unchanged.
 */
package app.model;

public class GlosbeSimpleItem extends SelectableValue {

    private String audio;
    private int author;
    private String text;
    private String value;

    public GlosbeSimpleItem(int id) {
        super(id);
    }

    public int getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return text;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setAuthor(int author) {
        this.author = author;
    }

    public void setText(String text) {
        this.text = text;
    }

}
