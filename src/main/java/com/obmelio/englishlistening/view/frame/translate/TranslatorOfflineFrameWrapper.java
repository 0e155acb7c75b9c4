/*
 * Looks up a phrase in the offline dictionaries on the device and lists the matches in a
 * RecyclerView, or shows an embedded dictionary manager when there is nothing to search.
 * createView binds the views and starts an OnlineTranslator. Its onDictionariesLoaded callback
 * stores and sorts the dictionary list, then replays any pendingSearch. performSearch cancels a
 * running SearchTask and starts a new one only when at least one dictionary is enabled. If the
 * list has not loaded yet, it restarts loading instead. SearchTask runs the lookups in the
 * background and publishes each enabled dictionary, followed by its matches, as progress items
 * that the adapter appends on the main thread.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.core.util.KeyboardUtils;
import com.obmelio.englishlistening.core.util.async.AsyncLoader;
import com.obmelio.englishlistening.core.util.dictionary.DictionaryInfo;
import com.obmelio.englishlistening.core.util.dictionary.ResultEntry;
import com.obmelio.englishlistening.core.util.lookup.DictionaryLookup;
import com.obmelio.englishlistening.core.util.lookup.LookupResult;

import java.util.ArrayList;
import java.util.Collections;

public class TranslatorOfflineFrameWrapper extends BaseTranslateFrame implements OnlineTranslator.TranslatorListener, OfflineDictionaryMangerFrame.Listener{

    private OfflineDictionaryMangerFrame offlineFrame;

    @BindView(R.id.avloading_translator_offline)
    View loadingIndicator;

    @BindView(R.id.txt_message_translator_offline)
    TextView txtMessage;

    @BindView(R.id.recycler_view_translator_offline)
    RecyclerView recyclerView;

    /**
     * Most results asked of each dictionary per lookup. With three enabled dictionaries the list
     * can hold up to 60 result rows plus one header row per dictionary.
     */
    private final int resultLimit = 20;
    private SearchTask searchTask;
    /**
     * Null until onDictionariesLoaded runs; performSearch treats null as "not loaded yet" and
     * restarts loading rather than searching.
     */
    private ArrayList<DictionaryInfo> dictionaries;
    private ResultsAdapter resultsAdapter;

    private OnlineTranslator translator;

    public TranslatorOfflineFrameWrapper(Context context) {
        super(context);
    }

    /**
     * Does nothing before createView has found offlineFrame. The listener is set again on every
     * call, and hiding the manager leaves txtMessage as it was.
     */
    private void showOfflineManager(boolean show) {
        if (offlineFrame != null) {
            offlineFrame.setListener(this);
            if (show) {
                txtMessage.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                offlineFrame.setVisibility(View.VISIBLE);
                offlineFrame.refresh();
            } else {
                offlineFrame.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

     @Override
    public View createView() {
        View view = View.inflate(getHostActivity(), R.layout.translator_offline, null);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // With no item animator, rows appended one by one during a search appear without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);

        loadingIndicator.setVisibility(View.GONE);

        offlineFrame = view.findViewById(R.id.offline_dictionary_manager_translator_offline);

        // Loading starts as soon as the view exists, so the dictionary list can be ready before
        // the first search.
        startTranslation();

        return view;
    }

    @Override
    public void onRefresh() {
        offlineFrame.reload();
    }


    @Override
    protected void showEmptyMessage() {
        // Shows the message when no search has created the adapter yet, or when the list is empty
        // and visible; it stays hidden while the manager covers the list.
        if(resultsAdapter == null || (resultsAdapter.getItemCount() == 0 && recyclerView.getVisibility() == View.VISIBLE)) {
            txtMessage.setText(R.string.no_word_to_translate);
            txtMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void performSearch(String phrase, String extraPhrase) {
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        KeyboardUtils.hideKeyboard((AppCompatActivity) getHostActivity());
        if (phrase != null && !phrase.equals("")) {
            txtMessage.setVisibility(View.GONE);
            // Stops a lookup that is still running before a new one starts; the new task clears
            // the shared adapter in onPreExecute.
            if (searchTask != null && !searchTask.isCancelled())
                searchTask.cancel();

            if (dictionaries != null) {
                // A loaded but empty list means nothing is installed, so the manager is opened for
                // the user to add dictionaries.
                if (dictionaries.size()==0) {
                    txtMessage.setText(R.string.no_dictionary_found);
                    txtMessage.setVisibility(View.VISIBLE);
                    showOfflineManager(true);
                    return;
                }

                // Search only if at least one dictionary is enabled
                boolean enabled = false;
                for (int i = 0; i < dictionaries.size(); i++) {
                    if (dictionaries.get(i).isEnabled()) {
                        enabled = true;
                        break;
                    }
                }

                if (enabled) {
                    searchTask = new SearchTask();
                    searchTask.execute(phrase);
                } 
                if (!enabled) {
                    txtMessage.setText(R.string.no_dictionary_found);
                    txtMessage.setVisibility(View.VISIBLE);
                }

            } else {
                // The list is still null here, so loading starts again.
                startTranslation();
            }
        } else{
            showEmptyMessage();
        }
    }

    public void createAdapter() {
        resultsAdapter = new ResultsAdapter(getHostActivity());
        // The adapter can be created before the views are bound; in that case only the field is
        // set.
        if (recyclerView != null) {
            recyclerView.setAdapter(resultsAdapter);
        }
    }

    public void startTranslation() {
        if(translator != null && !translator.isCancelled())
            translator.cancel();

        translator = new OnlineTranslator();
        translator.setContext(getHostActivity());
        translator.setListener(this);

        translator.start();
    }

    /**
     * Called by the manager when dictionaries change; reloading the list makes enable and disable
     * changes count for the next search.
     */
    @Override
    public void onChanged() {
        startTranslation();
    }

    public void toggleOfflineManager() {
        if (offlineFrame != null && offlineFrame.getVisibility() == View.VISIBLE){
            showOfflineManager(false);
        }else{
            showOfflineManager(true);
        }
    }

    @Override
    public void onDictionariesLoaded(ArrayList<DictionaryInfo> dictionaires) {
        // The new list replaces the old one. A SearchTask already running keeps the list it
        // captured.
        this.dictionaries = dictionaires;
        if(dictionaries.size() == 0)
            showOfflineManager(true); // No hay nada cargado para buscar

        // Uses the natural ordering of DictionaryInfo, which decides the order in which SearchTask
        // walks and shows the dictionaries.
        Collections.sort(dictionaries);
        String ph = pendingSearch;
        // Cleared before the search runs, so a reload started from inside performSearch cannot
        // replay the same phrase again.
        pendingSearch = null;
        if(ph != null)
            performSearch(ph, null);
    }

    private class SearchTask extends AsyncLoader<String, Object, Void>{

        // Taken on the main thread when the task is created, so a reload does not change the list
        // being walked.
        private final ArrayList<DictionaryInfo> dictionaries = TranslatorOfflineFrameWrapper.this.dictionaries;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The adapter is created on the first search; later searches empty it before new items
            // arrive.
            if (resultsAdapter==null)
                TranslatorOfflineFrameWrapper.this.createAdapter();
            else
                resultsAdapter.clear();
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Object item) {
            // The item is either a DictionaryInfo header or a ResultEntry row, in the order
            // doInBackground published them.
            resultsAdapter.addItem(item);
        }

        private DictionaryLookup createDictionary(String dictionaryId) {
            return new DictionaryLookup(getHostActivity(), dictionaryId);
        }

        @Override
        protected Void doInBackground(String word) {
            // Example: for [A enabled, B disabled], it publishes A, then up to 20 ResultEntry rows
            // from A. B gets a DictionaryLookup but is not searched.
            for (int i = 0; i < dictionaries.size(); i++) {
                DictionaryInfo dict = dictionaries.get(i);
                DictionaryLookup dictionary = createDictionary(dict.getId());
                if (dict.isEnabled()) {
                    publishProgress(dict);
                    ArrayList<LookupResult> results = dictionary.lookup(word, resultLimit);
                    // A null result list adds no rows, but the dictionary header is already
                    // published.
                    if (results != null) {
                        for (int r = 0; r < results.size(); r++) {
                            LookupResult res = results.get(r);
                            String dname = dict.getDictionaryName();
                            publishProgress(new ResultEntry(res.getText(), dname));
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void obj) {
            loadingIndicator.setVisibility(View.GONE);
            updateResults();
        }
    }
}
