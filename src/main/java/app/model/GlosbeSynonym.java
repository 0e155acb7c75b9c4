/*
 * A selectable value whose text is set only by the constructor, alongside the SelectableValue id.
 */
package app.model;

public class GlosbeSynonym extends SelectableValue {

    private String text;

    public GlosbeSynonym(String text, int id) {
        super(id);
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
