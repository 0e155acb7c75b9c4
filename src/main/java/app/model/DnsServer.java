/*
 * Pairs a display name with a primary and a secondary address, each stored by its setter as an
 * unchecked string; an unset secondary stays null.
 */
package app.model;

public class DnsServer {

    private String name;
    private String primary;
    private String secondary;

    public String getName() {
        return name;
    }

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

}
