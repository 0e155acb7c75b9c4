/*
 * Holds the markup strings that delimit each transcript element: bold, header and super-header
 * text, paragraphs, line breaks, section separators and links. Every field is a plain string with
 * a getter and setter and is null until set. Nothing here checks the fields against each other or
 * against the text they will mark.
 */
package app.model;

public class TranscriptTags {

    private String bold;
    private String breakline;
    private String header;
    /**
     * A link is framed by three separate strings, linkStart, linkSeparator and linkEnd, each set
     * on its own.
     */
    private String linkEnd;
    private String linkSeparator;
    private String linkStart;
    private String paragraph;
    private String sectionSeparator;
    /**
     * superHeader has a capital H here, unlike TextStyle.superheader, so its accessors are
     * getSuperHeader and setSuperHeader.
     */
    private String superHeader;

    public String getBold() {
        return bold;
    }

    public String getBreakline() {
        return breakline;
    }

    public String getHeader() {
        return header;
    }

    public String getLinkEnd() {
        return linkEnd;
    }

    public String getLinkSeparator() {
        return linkSeparator;
    }

    public String getLinkStart() {
        return linkStart;
    }

    public String getParagraph() {
        return paragraph;
    }

    public String getSectionSeparator() {
        return sectionSeparator;
    }

    public String getSuperHeader() {
        return superHeader;
    }

    public void setBold(String bold) {
        this.bold = bold;
    }

    public void setBreakline(String breakline) {
        this.breakline = breakline;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setLinkEnd(String linkEnd) {
        this.linkEnd = linkEnd;
    }

    public void setLinkSeparator(String linkSeparator) {
        this.linkSeparator = linkSeparator;
    }

    public void setLinkStart(String linkStart) {
        this.linkStart = linkStart;
    }

    public void setParagraph(String paragraph) {
        this.paragraph = paragraph;
    }

    public void setSectionSeparator(String sectionSeparator) {
        this.sectionSeparator = sectionSeparator;
    }

    public void setSuperHeader(String superHeader) {
        this.superHeader = superHeader;
    }

}
