/*
 * Describes one change notification: an event code, the key of the changed child, the key of the
 * child before it, a time, and a nested ObjectData that holds the object's key, name and type.
 * Every setter stores its value as given. ObjectData is held by reference, so edits made to it
 * after setObjectData show through getObjectData.
 */
package app.model;

public class Event {

    private String eventCode;
    private String key;
    private ObjectData objectData;
    private String previousChildKey;
    private long time;

    public String getEventCode() {
        return eventCode;
    }

    public String getKey() {
        return key;
    }

    public ObjectData getObjectData() {
        return objectData;
    }

    public String getPreviousChildKey() {
        return previousChildKey;
    }

    public long getTime() {
        return time;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setObjectData(ObjectData objectData) {
        this.objectData = objectData;
    }

    public void setPreviousChildKey(String previousChildKey) {
        this.previousChildKey = previousChildKey;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Static and nested, so an ObjectData can be built on its own without an Event instance.
     */
    public static class ObjectData {

        private String key;
        private String name;
        private String type;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

}
