package com.obmelio.englishlistening.view.frame.translate;

import android.content.Context;

import java.util.ArrayList;

import app.bgl.BglWord;
import offline.OfflineDictionary;
import task.AsyncTaskBase;

/**
 * Loads the list of imported offline dictionaries off the main thread and hands it, on the main
 * thread, to the listener and the callback. cancel() drops a result not yet delivered.
 */
public class DictionaryLoader extends AsyncTaskBase<Context, Void, ArrayList<BglWord>> {
    private Context context;
    private Listener listener;
    private ActionMode callback;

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
        execute(context);
    }

    @Override
    protected ArrayList<BglWord> doInBackground(Context context) {
        return OfflineDictionary.list(context);
    }

    @Override
    protected void onPostExecute(ArrayList<BglWord> dictionaries) {
        if (listener != null)
            listener.setDictionaries(dictionaries);
        if (callback != null)
            callback.onDictionariesLoaded(dictionaries);
    }

    public interface Listener {
        void setDictionaries(ArrayList<BglWord> dictionaries);
    }

    public interface ActionMode {
        void onDictionariesLoaded(ArrayList<BglWord> dictionaries);
    }
}
