/*
 * Holds one entry's IPA string, type label and list of GlosbeSimpleItem values, reached through
 * getters only.
 */
package app.model;

import java.util.ArrayList;

public class GlosbeEntry {

    private String ipa;
    private ArrayList<GlosbeSimpleItem> items;
    private String type;

    public String getIpa() {
        return ipa;
    }

    public ArrayList<GlosbeSimpleItem> getItems() {
        return items;
    }

    public String getType() {
        return type;
    }

}
