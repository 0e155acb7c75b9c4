/*
 * Holds a collection's key, name, readable key, creation time, enabled and visible flags, and an
 * untyped data payload; the key is also exposed as its id and the creation time as its time.
 */
package app.model;

public class Collection implements ItemModel {

    private long created;
    /**
     * data is an Object, so callers must check its type and cast it before use.
     */
    private Object data;
    private boolean enabled;
    private String key;
    private String name;
    private String readableKey;
    private boolean visible;

    public Object getData() {
        return data;
    }

    /** The collection's id is its key. */
    public String getId() {
        return key;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getReadableKey() {
        return readableKey;
    }

    /** The time the collection was created. */
    public long getTime() {
        return created;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * setId writes the key, so setId and setKey replace each other; setId("c1") makes getKey()
     * return "c1".
     */
    public void setId(String id) {
        this.key = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReadableKey(String readableKey) {
        this.readableKey = readableKey;
    }

}
