package app.model;

/**
 * A dictionary value with an id that the translate rows can select.
 */
public class SelectableValue {

    private int id;

    public SelectableValue(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

}
