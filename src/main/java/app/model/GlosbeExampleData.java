/*
 * Pairs two GlosbeSynonym values, first and second, as one selectable example keyed by the id
 * given to SelectableValue, together with an int author number.
 */
package app.model;

public class GlosbeExampleData extends SelectableValue {

    private int author;
    /**
     * Both sides are held by reference and may be null; the setters check nothing.
     */
    private GlosbeSynonym first;
    private int index;
    private GlosbeSynonym second;

    public GlosbeExampleData(int id) {
        super(id);
    }

    public GlosbeSynonym getFirst() {
        return first;
    }

    public int getIndex() {
        return author;
    }

    public GlosbeSynonym getSecond() {
        return second;
    }

    public void setAuthor(int author) {
        this.author = author;
    }

    public void setFirst(GlosbeSynonym first) {
        this.first = first;
    }

    public void setSecond(GlosbeSynonym second) {
        this.second = second;
    }

}
