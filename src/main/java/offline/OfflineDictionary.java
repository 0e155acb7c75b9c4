package offline;

import android.content.Context;

import java.util.ArrayList;

import app.bgl.BglResource;
import app.bgl.BglWord;

/**
 * An imported (BGL) offline dictionary, named by its headword. Its storage comes with the offline
 * dictionary work (issue 10); until then nothing is kept: writes are dropped and search finds
 * nothing.
 */
public class OfflineDictionary {
    private final Context context;
    private final String name;

    public OfflineDictionary(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void open() {
    }

    public void close() {
    }

    public void initialize(String encoding) {
    }

    public void setName(String name) {
    }

    public void setPath(String path) {
    }

    public void setFavorite(boolean favorite) {
    }

    public void setComplete(boolean complete) {
    }

    public void addResource(BglResource resource) {
    }

    public void addWord(BglWord word) {
    }

    public void save() {
    }

    public void clear() {
    }

    public ArrayList<DictionaryWord> search(String query, int maxResults) {
        return new ArrayList<>();
    }
}
