/*
 * Holds a JsonArray of hits, which can be read and set, plus an int position that can be set.
 */
package app.data;

import com.google.gson.JsonArray;

class ResultHolder {

    private int position;

    private JsonArray hits;

    public JsonArray getHits() {
        return hits;
    }

    public void setHits(JsonArray hits) {
        this.hits = hits;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
