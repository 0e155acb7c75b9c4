/*
 * Holds a single key string, set through setKey.
 */
package app.model;

public class RealtimeItem {

    private String key;

    public void setKey(String key) {
        this.key = key;
    }

}
