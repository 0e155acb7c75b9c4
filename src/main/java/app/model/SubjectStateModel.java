/*
 * Pairs a key with an opened flag, which is false until setOpened runs.
 */
package app.model;

public class SubjectStateModel {

    private String key;
    private boolean opened;

    public boolean isOpened() {
        return opened;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

}
