/*
 * A selectable meaning: a text with its language label, keyed by the int id passed to
 * SelectableValue, with setters that store values unchanged.
 */
package app.model;

public class GlosbeMeaning extends SelectableValue {

    private String language;
    private String text;

    public GlosbeMeaning(int id) {
        super(id);
    }

    public String getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setText(String text) {
        this.text = text;
    }

}
