package offline;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

import app.bgl.BglResource;
import app.bgl.BglWord;
import app.io.FileUtils;
import util.Logger;

/**
 * An imported (BGL) offline dictionary, kept in its own folder under the app's files: its
 * details (name, path, charset, favorite, complete) in a properties file and its entries, as
 * read from the BGL file, one after another in a data file. A dictionary is named by its key:
 * the file's base name while it is imported, then the path that addWord gives it (the name the
 * dictionary list and the translator use).
 */
public class OfflineDictionary {
    private static final String FOLDER = "dictionaries";
    private static final String DETAILS = "details.properties";
    private static final String ENTRIES = "entries.dat";

    private final Context context;
    private String key;
    private final Properties details = new Properties();
    private DataOutputStream entries;

    public OfflineDictionary(Context context, String name) {
        this.context = context;
        this.key = name;
    }

    private static File root(Context context) {
        return new File(context.getFilesDir(), FOLDER);
    }

    private File folder() {
        try {
            return new File(root(context), "d" + URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Properties readDetails(File folder) {
        Properties properties = new Properties();
        File file = new File(folder, DETAILS);
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                Logger.logError(e);
            }
        }
        return properties;
    }

    private void writeDetails() {
        File folder = folder();
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, DETAILS))) {
            details.store(out, null);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    public void open() {
        details.putAll(readDetails(folder()));
    }

    public void close() {
        if (entries != null) {
            try {
                entries.close();
            } catch (IOException e) {
                Logger.logError(e);
            }
            entries = null;
        }
    }

    /**
     * The charset the entries are read with; kept at once.
     */
    public void initialize(String encoding) {
        details.setProperty("charset", encoding);
        writeDetails();
    }

    public void setName(String name) {
        if (name != null) {
            details.setProperty("name", name);
        }
    }

    /**
     * Kept at once, as it comes after the dictionary has been saved and closed.
     */
    public void setPath(String path) {
        if (path != null) {
            details.setProperty("path", path);
            writeDetails();
        }
    }

    public void setFavorite(boolean favorite) {
        details.setProperty("favorite", String.valueOf(favorite));
    }

    public void setComplete(boolean complete) {
        details.setProperty("complete", String.valueOf(complete));
    }

    /**
     * One entry of the BGL file (a term record), kept as it is.
     */
    public void addResource(BglResource resource) {
        try {
            if (entries == null) {
                folder().mkdirs();
                entries = new DataOutputStream(new BufferedOutputStream(
                        new FileOutputStream(new File(folder(), ENTRIES), true)));
            }
            entries.writeInt(resource.data.length);
            entries.write(resource.data);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    /**
     * The dictionary's own description: its headword (the path) names it from now on, the example
     * is its charset and the definition its name.
     */
    public void addWord(BglWord word) {
        if (word.getHeadword() != null) {
            key = word.getHeadword();
            details.setProperty("path", word.getHeadword());
        }
        if (word.getExample() != null) {
            details.setProperty("charset", word.getExample());
        }
        setName(word.getDefinition());
        setFavorite(word.isFavorite());
    }

    public void save() {
        try {
            if (entries != null) {
                entries.flush();
            }
        } catch (IOException e) {
            Logger.logError(e);
        }
        writeDetails();
    }

    public void clear() {
        close();
        details.clear();
        FileUtils.deleteRecursive(folder());
    }

    /**
     * Up to maxResults entries whose headword starts with the query, ignoring case; exact matches
     * first, then the others in the file's order.
     */
    public ArrayList<DictionaryWord> search(String query, int maxResults) {
        ArrayList<DictionaryWord> exact = new ArrayList<>();
        ArrayList<DictionaryWord> others = new ArrayList<>();
        File file = new File(folder(), ENTRIES);
        if (query == null || !file.exists()) {
            return exact;
        }
        String charset = readDetails(folder()).getProperty("charset", "UTF-8");
        String wanted = query.trim().toLowerCase(Locale.ROOT);
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            while (exact.size() < maxResults) {
                byte[] raw = new byte[in.readInt()];
                in.readFully(raw);
                int length = raw.length > 0 ? Math.min(raw[0] & 0xFF, raw.length - 1) : 0;
                String head;
                try {
                    head = new String(raw, 1, length, charset).trim().toLowerCase(Locale.ROOT);
                } catch (UnsupportedEncodingException e) {
                    head = new String(raw, 1, length, "UTF-8").trim().toLowerCase(Locale.ROOT);
                }
                if (head.equals(wanted)) {
                    exact.add(new DictionaryWord(raw));
                } else if (head.startsWith(wanted) && others.size() < maxResults) {
                    others.add(new DictionaryWord(raw));
                }
            }
        } catch (EOFException e) {
            // every entry has been read
        } catch (IOException e) {
            Logger.logError(e);
        }
        for (int i = 0; i < others.size() && exact.size() < maxResults; i++) {
            exact.add(others.get(i));
        }
        return exact;
    }

    /**
     * Every stored dictionary as the dictionary lists show it: headword and phonetics its path
     * (its key when it has none), example its charset, definition its name, favorite whether it
     * is searched, learned whether its import completed.
     */
    public static ArrayList<BglWord> list(Context context) {
        ArrayList<BglWord> result = new ArrayList<>();
        File[] folders = root(context).listFiles();
        if (folders == null) {
            return result;
        }
        for (File folder : folders) {
            Properties properties = readDetails(folder);
            String path = properties.getProperty("path");
            if (path == null) {
                try {
                    path = java.net.URLDecoder.decode(folder.getName().substring(1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    path = folder.getName();
                }
            }
            BglWord word = new BglWord();
            word.setHeadword(path);
            word.setPhonetics(path);
            word.setExample(properties.getProperty("charset"));
            word.setDefinition(properties.getProperty("name", path));
            word.setFavorite(Boolean.parseBoolean(properties.getProperty("favorite")));
            word.setLearned(Boolean.parseBoolean(properties.getProperty("complete")));
            result.add(word);
        }
        return result;
    }
}
