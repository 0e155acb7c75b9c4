/*
 * A selectable declension entry keyed by the int id passed to SelectableValue, carrying its text
 * and an int author number.
 */
package app.model;

public class GlosbeDeclension extends SelectableValue {

    private int author;
    private int index;
    private String text;

    public GlosbeDeclension(int id) {
        super(id);
    }

    public int getIndex() {
        return author;
    }

    public String getText() {
        return text;
    }

    public void setAuthor(int author) {
        this.author = author;
    }

    public void setText(String text) {
        this.text = text;
    }

}
