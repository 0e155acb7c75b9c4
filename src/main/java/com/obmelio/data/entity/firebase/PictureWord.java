/*
 * There are getters only, so Gson fills the fields by name through reflection. Each field name
 * must match its key in the parsed data, and a key that is absent leaves null, or 0 for position.
 */
package com.obmelio.data.entity.firebase;

/**
 * One entry of the picture dictionary search ("wordList"), parsed with Gson.
 */
public class PictureWord {

    private String iconUrl;
    private String key;
    private String label;
    private String name;
    private int position;
    private String url;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }
}
