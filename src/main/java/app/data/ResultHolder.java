package app.data;

import ad.g_2;

/**
 * Holds search hits and a position, both filled through the setters.
 */
class ResultHolder {

    private int position;

    private g_2 hits;

    public g_2 getHits() {
        return hits;
    }

    public void setHits(g_2 hits) {
        this.hits = hits;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
