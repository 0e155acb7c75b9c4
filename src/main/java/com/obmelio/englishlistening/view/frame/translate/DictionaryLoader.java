package com.obmelio.englishlistening.view.frame.translate;

import android.content.Context;

import java.util.ArrayList;

import app.bgl.BglWord;

/**
 * Loads the list of imported offline dictionaries and hands it to the listener and the callback.
 * The dictionaries' storage comes with issue 10; until then the list is empty.
 */
public class DictionaryLoader {
    private Context context;
    private Listener listener;
    private ActionMode callback;
    private boolean finished;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setCallback(ActionMode callback) {
        this.callback = callback;
    }

    public void start() {
        ArrayList<BglWord> dictionaries = new ArrayList<>();
        if (listener != null)
            listener.setDictionaries(dictionaries);
        if (callback != null)
            callback.onDictionariesLoaded(dictionaries);
        finished = true;
    }

    public void cancel() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public interface Listener {
        void setDictionaries(ArrayList<BglWord> dictionaries);
    }

    public interface ActionMode {
        void onDictionariesLoaded(ArrayList<BglWord> dictionaries);
    }
}
