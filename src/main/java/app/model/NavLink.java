/*
 * Describes one navigation entry as a KeyedModel: an icon URL, a key, a label, a name, a target
 * URL and an integer position, with a setter for each field and no validation.
 */
package app.model;

public class NavLink implements KeyedModel {

    private String iconUrl;
    private String key;
    private String label;
    private String name;
    /**
     * Stored as given; any sorting by position happens in callers, and two links may share the
     * same value.
     */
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

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
