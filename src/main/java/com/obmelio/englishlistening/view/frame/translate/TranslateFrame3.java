/*
 * Looks up a typed word in the offline dictionaries and streams the results into a list, or shows
 * the dictionary manager when there is nothing to search. createInputView builds the layout and
 * starts a DictionaryLoader, whose result arrives in setDictionaries and replays a pending query.
 * performTranslation cancels a running search and starts a DictionarySearchTask, which walks the
 * favorite dictionaries in doInBackground and publishes each dictionary's BglWord and its BglEntry
 * rows into TranslateAdapter2. The adapter is made on the first search and cleared on later ones,
 * and importing a dictionary reloads the list.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;

import java.util.ArrayList;
import java.util.Collections;

import task.AsyncTaskBase;
import app.bgl.BglEntry;
import app.bgl.BglWord;
import offline.DictionaryWord;
import offline.OfflineDictionary;
import app.util.AppUtils;

public class TranslateFrame3 extends TranslatorFrame implements
        DictionaryLoader.Listener, OfflineDictionaryMangerFrame.ImportListener {

    /**
     * Upper bound passed to each dictionary's search, so one dictionary adds at most 20 entry rows
     * per query.
     */
    private final int maxResults = 20;

    /**
     * Null until the first load finishes; performTranslation treats null as not loaded yet and
     * starts a load instead of searching.
     */
    private ArrayList<BglWord> dictionaries;
    RecyclerView recyclerView;
    View loadingView;
    private DictionaryLoader dictionaryLoader;
    TextView messageText;

    private TranslateAdapter2 adapter;

    private OfflineDictionaryMangerFrame offlineManager;
    private DictionarySearchTask searchTask;

    public TranslateFrame3(Context context) {
        super(context);
    }

    /**
     * Returns early before createInputView has found the manager view. Showing the manager hides
     * the message and the result list and reloads its dictionaries. Hiding it shows the list again
     * but leaves the message as it is.
     */
    private void setOfflineManagerVisible(boolean visible) {
        if (offlineManager == null) {
            return;
        }

        offlineManager.setListener(this);
        if (visible) {
            messageText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            offlineManager.setVisibility(View.VISIBLE);
            offlineManager.loadDictionaries();
        } else {
            offlineManager.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createInputView() {
        View output = View.inflate(getContext2(),
                R.layout.translator_offline, null);

        loadingView = output
                .findViewById(R.id.avloading_translator_offline);
        messageText = (TextView) output
                .findViewById(R.id.txt_message_translator_offline);

        recyclerView = (RecyclerView) output
                .findViewById(R.id.recycler_view_translator_offline);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getContext2());
        linearLayoutManager.setOrientation(
                LinearLayoutManager.VERTICAL);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(linearLayoutManager);

        loadingView.setVisibility(View.GONE);

        offlineManager = (OfflineDictionaryMangerFrame) output
                .findViewById(R.id.offline_dictionary_manager_translator_offline);

        // Loading starts as soon as the views exist; setDictionaries later replays any query left
        // in lastQuery.
        loadDictionaries();

        return output;
    }

    @Override
    public void refresh() {
        offlineManager.onPermissionGranted();
    }

    @Override
    protected void clearResult() {

        // The empty-input message appears only when there is no adapter yet, or when the adapter
        // is empty while the list, not the manager, is visible.
        if (adapter == null
                || (adapter.getItemCount() == 0 && recyclerView
                .getVisibility() == View.VISIBLE)) {

            messageText.setText(R.string.no_word_to_translate);
            messageText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void performTranslation(String inputValue, String language) {

        AppUtils.hideKeyboard((AppCompatActivity) getContext2());

        if (inputValue == null || inputValue.equals("")) {
            clearResult();
            return;
        }

        messageText.setVisibility(View.GONE);

        // An unfinished earlier search is cancelled before a new one may start, so the results of
        // two queries do not mix.
        if (searchTask != null && !searchTask.isFinished()) {
            searchTask.cancel();
        }

        // The dictionaries are not loaded yet, so this starts a load and stops here.
        // setDictionaries runs the query when loading ends, if lastQuery holds it.
        if (dictionaries == null) {
            loadDictionaries();
            return;
        }

        if (dictionaries.size() == 0) {
            messageText.setText(R.string.no_dictionary_found);
            messageText.setVisibility(View.VISIBLE);
            setOfflineManagerVisible(true);
        } else {

            // The loop only checks that at least one dictionary is a favorite; the task itself
            // then goes through all of them. With no favorite, the not-found message appears and
            // the manager is left as it is.
            boolean found = false;
            for (int i = 0; i < dictionaries.size(); i++) {
                if (dictionaries.get(i).isFavorite()) {
                    searchTask = new DictionarySearchTask();
                    searchTask.execute(inputValue);
                    found = true;
                    break;
                }
            }

            if (!found) {
                messageText.setText(R.string.no_dictionary_found);
                messageText.setVisibility(View.VISIBLE);
            }
        }
    }

    public void createAdapter() {
        adapter = new TranslateAdapter2(getContext2());
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * An unfinished loader is cancelled before a new one replaces it; the new loader reports to
     * setDictionaries with this frame as its listener.
     */
    public void loadDictionaries() {
        if (dictionaryLoader != null && !dictionaryLoader.isFinished()) {
            dictionaryLoader.cancel();
        }

        dictionaryLoader = new DictionaryLoader();
        dictionaryLoader.setContext(getContext2());
        dictionaryLoader.setListener(this);
        dictionaryLoader.start();
    }

    /**
     * When the manager is missing, this takes the show branch, where setOfflineManagerVisible
     * returns at once.
     */
    public void toggleOfflineManager() {
        if (offlineManager == null || offlineManager.getVisibility() != View.VISIBLE) {
            setOfflineManagerVisible(true);
        } else {
            setOfflineManagerVisible(false);
        }
    }

    @Override
    public void onDictionaryImported() {
        loadDictionaries();
    }

    @Override
    public void setDictionaries(ArrayList<BglWord> values) {
        dictionaries = values;
        if (dictionaries.size() == 0) {
            setOfflineManagerVisible(true);
        }
        Collections.sort(dictionaries);
        String query = lastQuery;
        lastQuery = null;
        if (query != null) {
            performTranslation(query, null);
        }
    }

    /**
     * Call order: onPreExecute prepares the adapter and shows the spinner, doInBackground
     * publishes rows, and onPostExecute hides the spinner and tells the listener the translation
     * stopped.
     */
    private class DictionarySearchTask extends AsyncTaskBase<String, Object, Void> {

        // Copied on the main thread when the task is created, so the background loop never reads
        // a list that setDictionaries replaces or sorts.
        private final ArrayList<BglWord> searchDictionaries = new ArrayList<>(dictionaries);

        private OfflineDictionary createTranslator(String headword) {
            return new OfflineDictionary(getContext2(), headword);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The first search creates and attaches the adapter; later searches clear it so the
            // results of earlier queries disappear.
            if (adapter == null) {
                createAdapter();
            } else {
                adapter.clearItems();
            }
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Object value) {
            adapter.addItem(value);
        }

        @Override
        protected Void doInBackground(String value) {

            for (int index = 0; index < searchDictionaries.size(); index++) {

                BglWord dictItem = searchDictionaries.get(index);

                OfflineDictionary translator = createTranslator(dictItem.getHeadword());
                if (dictItem.isFavorite()) {
                    publishProgress(dictItem);
                    ArrayList<DictionaryWord> words = translator.search(value, maxResults);
                    if (words != null) {
                        for (int i = 0; i < words.size(); i++) {
                            DictionaryWord dictionaryWord = words.get(i);
                            String encoding = dictItem.getExample();
                            BglEntry entry = new BglEntry(dictionaryWord.getWord(), encoding);
                            publishProgress(entry);
                        }
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loadingView.setVisibility(View.GONE);
            notifyListenerStop();
        }
    }
}
