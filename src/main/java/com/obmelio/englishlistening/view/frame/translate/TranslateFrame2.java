/*
 * Shows a dictionary lookup for a typed query and lets the user save chosen parts of it as a memo.
 * performTranslation fetches a JSON response, TranslateTask parses it into a GlosbeTranslation,
 * and showTranslation flattens that into the ordered row list handed to TranslateAdapter. Saving
 * is a small state machine in onSaveRequested: it starts picking, cancels picking, or deletes an
 * existing memo, and the adapter's selection mode doubles as the saved flag. A MemoPresenter must
 * be in place before createInputView calls setView on it, and it reports memo state back through
 * the MemoView callbacks.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.presenter.MemoPresenter;

import app.res2.Analytics;
import app.res2.AppPreferences;
import app.res2.MetadataCache;
import app.res2.NetworkUtils;

import app.util.AppUtils;
import app.util.DownloadCache;
import app.util.LanguageDirection;
import app.util.ToastUtils;
import app.util.TranscriptFetcher;

import task.AsyncTaskBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.view.MemoView;

import holder.PhraseHolder;

import app.model.GlosbeDeclension;
import app.model.GlosbeExampleData;
import app.model.GlosbeMeaning;
import app.model.GlosbePhrase;
import app.model.GlosbePhraseFields;
import app.model.GlosbeSectionHeader;
import app.model.GlosbeSimilar;
import app.model.GlosbeSimpleItem;
import app.model.GlosbeSource;
import app.model.GlosbeSynonym;
import app.model.GlosbeTranslation;
import app.model.GlosbeTuc;

import okhttp3.Request;

import util.AppFolderUtils;
import util.Logger;

public class TranslateFrame2 extends TranslatorFrame implements TranslateAdapter.TranslateActionListener, MemoView {

    /**
     * Set when a save request had to wait for storage permission; refresh replays that request
     * once and then clears the flag.
     */
    private boolean pendingLoad;
    RecyclerView resultsView;
    private TranslateAdapter adapter;
    View loadingView;
    private Handler mainHandler;
    TextView messageView;
    MemoPresenter presenter;
    View saveButton;
    /**
     * Id counter used while parsing. It is reset to 0 before each parse, so every selectable piece
     * of one translation gets a distinct id, and the adapter's selection array is keyed by these
     * ids.
     */
    private int nextId;

    public TranslateFrame2(Context context) {
        super(context);
        LanguageDirection.ensureLoaded();
    }

    private void clearSelection() {
        // Ends picking: rows leave read-only mode, the rebind redraws them, and the save button is
        // hidden.
        adapter.setReadOnly(false);
        adapter.notifyDataSetChanged();
        saveButton.setVisibility(View.GONE);
    }

    @Override
    public void onSelectionChanged() {
        // The save button stays disabled until at least one piece is picked.
        if (adapter.getSelectedCount() > 0)
            saveButton.setEnabled(true);
        else
            saveButton.setEnabled(false);
    }

    @Override
    public void onMemoError() {
        ToastUtils.showShortToast(getContext2(), "Something error, please try again");
    }

    @Override
    public void onMemoSaved() {
        clearSelection();
    }

    @Override
    public void onMemoStateLoaded(boolean saved) {
        // Storing the flag in the adapter makes every later bind of the phrase row show it. The
        // loop only updates a phrase row that is already laid out, because
        // findViewHolderForAdapterPosition returns null for positions without a bound holder.
        adapter.setSelectionMode(saved);
        for (int i = 0; i < adapter.getItemCount(); ++i) {
            if (resultsView.findViewHolderForAdapterPosition(i) instanceof PhraseHolder) {
                ((PhraseHolder)resultsView.findViewHolderForAdapterPosition(i)).view.setIsSaved(saved);
                break;
            }
        }
    }

    private class TranslateTask extends AsyncTaskBase<String, Void, GlosbeTranslation> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new result starts outside picking mode, and ids restart at 0 for this parse.
            saveButton.setVisibility(View.GONE);
            adapter.setReadOnly(false);
            nextId = 0;
        }

        private GlosbeMeaning parseMeaning(JSONObject root) throws JSONException {
            // Each meaning takes the next id, so it can be picked on its own.
            GlosbeMeaning gm = new GlosbeMeaning(nextId++);
            gm.setLanguage(root.getString("language"));
            gm.setText(root.getString("text"));
            return gm;
        }

        private GlosbePhraseFields parseEntry(JSONObject phraseFieldsJson) throws JSONException {
            GlosbePhraseFields result = new GlosbePhraseFields();
            ArrayList<GlosbeSimpleItem> list = null;
            // Each optional array below goes through parseAudioList, so every entry, audio or not,
            // uses up one id.
            if (phraseFieldsJson.has("audio")) {
                list = parseAudioList(phraseFieldsJson.getJSONArray("audio"));
                // collapse the doubled slash after the port in audio URLs
                for (GlosbeSimpleItem item : list) {
                    if (item.getText() != null)
                        item.setText(item.getText().replace("80//", "80/"));
                }
                result.setAudio(list);
            }
            if (phraseFieldsJson.has("sampa")) {
                result.setSampa(parseAudioList(phraseFieldsJson.getJSONArray("sampa")));
            }
            if (phraseFieldsJson.has("partOfSpeech")) {
                result.setPartsOfSpeech(parseAudioList(phraseFieldsJson.getJSONArray("partOfSpeech")));
                // The part-of-speech and IPA lists are also kept as joined text, which
                // saveSelectedWords stores in the memo.
                result.setPartOfSpeechText(joinTexts(result.getPartsOfSpeech()));
            }
            if (phraseFieldsJson.has("ipa")) {
                result.setIpa(parseAudioList(phraseFieldsJson.getJSONArray("ipa")));
            }
            if (result.getIpa() != null && result.getIpa().size() > 0) {
                result.setIpaText(joinTexts(result.getIpa()));
            }
            if (result.getSampa() != null) {
                result.getSampa().size();
            }
            if (phraseFieldsJson.has("declension")) {
                ArrayList<GlosbeDeclension> declensions = new ArrayList<>();
                ArrayList<GlosbeSimpleItem> items = parseAudioList(phraseFieldsJson.getJSONArray("declension"));
                for (int i = 0; i < items.size(); i++) {
                    // Declensions get id -1 instead of a counter id, so they have no entry of
                    // their own in the selection array.
                    GlosbeDeclension declension = new GlosbeDeclension(-1);
                    GlosbeSimpleItem item = items.get(i);
                    declension.setText(item.getText());
                    declension.setAuthor(item.getAuthor());
                    declensions.add(declension);
                }
                result.setDeclensions(declensions);
            }
            return result;
        }

        /**
         * Builds one item per array element, each with an optional author id and optional text
         * under key T; an element without T is kept with no text.
         */
        private ArrayList<GlosbeSimpleItem> parseAudioList(JSONArray arr) throws JSONException {
            ArrayList<GlosbeSimpleItem> result = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                GlosbeSimpleItem item = new GlosbeSimpleItem(nextId++);
                JSONObject jo = arr.getJSONObject(i);
                if (jo.has("author"))
                    item.setAuthor(jo.getInt("author"));
                if (jo.has("T"))
                    item.setText(jo.getString("T"));
                result.add(item);
            }
            return result;
        }

        private String joinTexts(ArrayList<GlosbeSimpleItem> items) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                list.add(items.get(i).getText());
            }
            return AppFolderUtils.join(list);
        }

        /**
         * Any JSONException aborts the whole parse and returns null, which showTranslation turns
         * into an error message; for example a missing example "first", author "id" or author
         * "url" does this.
         */
        @Override
        protected GlosbeTranslation doInBackground(String response) {
            GlosbeTranslation result = new GlosbeTranslation();
            JSONObject jr;
            JSONObject val2;
            try {
                JSONObject root = new JSONObject(response);
                final HashMap<Integer, GlosbeSource> authorsMap = new HashMap<>();
                if (root.has("phrase")) {
                    result.setPhrase(root.getString("phrase"));
                }
                // Each key of the similar object becomes one item holding the key and the value's
                // string form.
                if (root.has("simmilar")) {
                    final ArrayList<GlosbeSimilar> list = new ArrayList<>();
                    jr = root.getJSONObject("simmilar");
                    final Iterator<String> keys1 = jr.keys();
                    while (keys1.hasNext()) {
                        final Object next = keys1.next();
                        final GlosbeSimilar simmilar = new GlosbeSimilar();
                        simmilar.setKey(next.toString());
                        simmilar.setValue(jr.get(next.toString()).toString());
                        list.add(simmilar);
                    }
                    result.setSimilar(list);
                }
                if (root.has("examples")) {
                    final JSONArray examplesArray = root.getJSONArray("examples");
                    final ArrayList<GlosbeExampleData> list2 = new ArrayList<>();
                    for (int i = 0; i < examplesArray.length(); ++i) {
                        jr = examplesArray.getJSONObject(i);
                        // Ids are taken in parse order: an example gets n, its first text n+1 and,
                        // when second is present, n+2.
                        GlosbeExampleData gp = new GlosbeExampleData(nextId++);
                        if (jr.has("author"))
                            gp.setAuthor(jr.getInt("author"));
                        gp.setFirst(new GlosbeSynonym(jr.getString("first"), nextId++));
                        // isNull is true both for a missing key and for a JSON null.
                        if (!jr.isNull("second"))
                            gp.setSecond(new GlosbeSynonym(jr.getString("second"), nextId++));
                        list2.add(gp);
                    }
                    result.setExamples(list2);
                }

                if (root.has("tuc")) {
                    final JSONArray tucArray = root.getJSONArray("tuc");
                    final ArrayList<GlosbeTuc> list2 = new ArrayList<>();

                    for (int i = 0; i < tucArray.length(); ++i) {
                        val2 = tucArray.getJSONObject(i);

                        GlosbeTuc tuc = new GlosbeTuc();
                        if (val2.has("phrase")) {
                            GlosbeMeaning phrase = parseMeaning(val2.getJSONObject("phrase"));
                            tuc.setPhrase(phrase);
                        }
                        if (val2.has("toPhraseFields")) {
                            GlosbePhraseFields toPhrase = parseEntry(val2.getJSONObject("toPhraseFields"));
                            tuc.setPhraseFields(toPhrase);
                        }
                        if (val2.has("meanings")) {
                            ArrayList<GlosbeMeaning> meanings = new ArrayList<>();
                            JSONArray meaningsArray = val2.getJSONArray("meanings");
                            for (int j = 0; j < meaningsArray.length(); j++) {
                                GlosbeMeaning gm = parseMeaning(meaningsArray.getJSONObject(j));
                                meanings.add(gm);
                            }
                            tuc.setMeanings(meanings);
                        }

                        // Author ids for this translation; they are looked up in the authors map
                        // that is built at the end.
                        if (val2.has("authors")) {
                            JSONArray authorsArray = val2.getJSONArray("authors");
                            ArrayList<Integer> list1 = new ArrayList<>();
                            for (int j = 0; j < authorsArray.length(); ++j) {
                                list1.add(authorsArray.getInt(j));
                            }
                            tuc.setAuthors(list1);
                        }

                        list2.add(tuc);
                    }
                    result.setTranslations(list2);
                }
                if (root.has("fromPhraseFields")) {
                    val2 = root.getJSONObject("fromPhraseFields");
                    GlosbePhraseFields fromPhrase = parseEntry(val2);
                    result.setPhraseFields(fromPhrase);
                }
                if (root.has("authors")) {
                    final JSONObject authorsJson = root.getJSONObject("authors");

                    Iterator<String> keys2 = authorsJson.keys();
                    while (keys2.hasNext()) {
                        final Object nextKey = keys2.next();
                        val2 = authorsJson.getJSONObject(nextKey.toString());

                        GlosbeSource author = new GlosbeSource();
                        author.setId(val2.getInt("id"));
                        if (val2.has("N"))
                            author.setName(val2.getString("N"));
                        if (val2.has("U"))
                            author.setUser(val2.getString("U"));
                        author.setUrl(val2.getString("url"));
                        // Keyed by the id field inside each record, not by the JSON key.
                        authorsMap.put(author.getId(), author);
                    }
                    result.setAuthors(authorsMap);
                }
                return result;
            } catch (JSONException exception) {
                Logger.logError(exception);
                return null;
            }
        }

        @Override
        protected void onPostExecute(GlosbeTranslation model) {
            super.onPostExecute(model);
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            showTranslation(model);
            // Runs on the null (error) result as well, so the superclass listener always hears
            // that loading ended.
            notifyListenerStop();
        }
    }

    @Override
    public View createInputView() {
        View inputView = View.inflate(getContext2(), R.layout.translator_glosbe, null);
        ((MainActivity)getContext2()).getEventComponent().inject(this);

        messageView = (TextView)inputView.findViewById(R.id.txt_message_translator_glosbe);
        resultsView = (RecyclerView)inputView.findViewById(R.id.recycler_view_translator_glosbe);
        loadingView = inputView.findViewById(R.id.avloading_translator_glosbe);
        saveButton = inputView.findViewById(R.id.btn_save_translator_glosbe);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSelectedWords();
            }
        });

        resultsView.setItemAnimator(null);
        // Must run after resultsView is found, because setupAdapter skips attaching the adapter
        // while resultsView is null.
        setupAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext2(), LinearLayoutManager.VERTICAL, false);
        this.resultsView.setLayoutManager(layoutManager);
        this.loadingView.setVisibility(View.GONE);
        this.messageView.setVisibility(View.GONE);
        this.saveButton.setVisibility(View.GONE);
        // Relies on presenter already being set, either by the injection above or by
        // TranslateFrameBinder.
        presenter.setView(this);
        return inputView;
    }

    @Override
    public void refresh() {
        if (pendingLoad) {
            onSaveRequested();
            pendingLoad = false;
        }
    }

    @Override
    public void onSaveRequested() {
        // Without storage permission, the request is parked in pendingLoad and replayed by
        // refresh.
        if (!AppUtils.hasStoragePermission(getContext2())) {
            AppUtils.requestStoragePermission((Activity)getContext2());
            pendingLoad = true;
        } else {
            // Not saved yet: the first press enters picking mode with a visible but disabled save
            // button and read-only rows; if the button is already visible, it is hidden instead.
            if (!this.adapter.isSelectionMode()) {
                this.adapter.setSelectionMode(true);
                if (this.saveButton.getVisibility() == View.VISIBLE) {
                    this.saveButton.setVisibility(View.GONE);
                } else {
                    this.saveButton.setVisibility(View.VISIBLE);
                    this.saveButton.setEnabled(false);
                    this.adapter.setReadOnly(true);
                }
            } else if (this.saveButton.getVisibility() == View.VISIBLE) {
                // Picking is in progress and nothing was saved yet, so just leave picking mode.
                this.adapter.setSelectionMode(false);
                clearSelection();
            } else {

                // Saved and not picking: the memo is removed, along with each cached audio file
                // whose text is listed in the phrase-fields row.
                DownloadCache cache = new DownloadCache(getContext2());
                ArrayList<GlosbeSimpleItem> relativeItems;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    Object item = adapter.getItem(i);
                    if (item instanceof GlosbePhraseFields) {
                        GlosbePhraseFields entry = (GlosbePhraseFields) item;
                        relativeItems = entry.getAudio();
                        if (relativeItems != null) {
                            for (int j = 0; j < relativeItems.size(); ++j) {
                                cache.deleteCached(relativeItems.get(j).getText());
                            }
                        }
                    }
                }
                this.adapter.setSelectionMode(false);
                this.presenter.deleteMemo(lastQuery);
                clearSelection();
            }
            // Rebinds every row so the phrase row and the selectable rows reflect the new mode.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void clearResult() {
        // The empty-query message appears only when nothing is shown; existing results are left in
        // place.
        if (this.adapter == null || this.adapter.getItemCount() == 0) {
            messageView.setText(R.string.no_word_to_translate);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void performTranslation(String query, String label) {
        AppUtils.hideKeyboard((AppCompatActivity)getContext2());
        // A null or empty query goes to clearResult instead of sending a request.
        if (query != null && !query.equals("")) {
            if (this.adapter != null) {
                this.adapter.clearItems();
                this.adapter.notifyDataSetChanged();
            }

            // The saved state is checked only when storage permission is granted; the presenter
            // answers through onMemoStateLoaded.
            if (AppUtils.hasStoragePermission(getContext2()))
                presenter.checkMemo(query);

            loadingView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
            AppPreferences settings = AppPreferences.getInstance();
            // The URL template is decoded from cached metadata and filled with the source
            // language, the target language and the encoded query, in that order.
            String url = String.format(AppFolderUtils.decode(MetadataCache.getInstance().getTranslateUrl()), settings.getSourceLanguage(), settings.getTargetLanguage(), Uri.encode(query));

            Request request = new Request.Builder().url(url).build();
            TranscriptFetcher.fetch(new TranscriptFetcher.FetchCallback() {
                @Override
                public void onFailure() {
                    // On failure the query is forgotten, and the loading view is replaced by an
                    // error text.
                    lastQuery = null;
                    showError();
                }

                @Override
                public void onSuccess(String response) {
                    TranslateTask translateTask = new TranslateTask();
                    // The response text is parsed by TranslateTask, not in this callback.
                    translateTask.execute(response);
                }
            }, request);
        } else {
            clearResult();
        }
    }

    /**
     * Walks every row and gathers picked pieces by their parse ids: selected audio entry texts go
     * into wordList, tuc phrase and meaning texts into wordContents, and example texts into
     * sentenceList. The short phrase, IPA text and part-of-speech text are taken from the phrase
     * and phrase-fields rows whether or not they were picked. The presenter reports the result
     * through onMemoSaved or onMemoError.
     */
    void saveSelectedWords() {
        List<String> wordList = new ArrayList<>();
        List<String> wordContents = new ArrayList<>();
        List<String> sentenceList = new ArrayList<>();
        String original = null;
        String shortPhrase = null;
        String longPhrase = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof GlosbePhrase) {
                GlosbePhrase model = (GlosbePhrase)item;
                shortPhrase = model.getPhrase();
            } else if (item instanceof GlosbePhraseFields) {
                GlosbePhraseFields model = (GlosbePhraseFields) item;
                // showTranslation adds at most one phrase-fields row, so these are set once at
                // most.
                original = model.getIpaText();
                longPhrase = model.getPartOfSpeechText();

                ArrayList<GlosbeSimpleItem> arr = model.getAudio();
                if (arr != null) {
                    for (int j = 0; j < arr.size(); j++) {
                        GlosbeSimpleItem simple = arr.get(j);
                        if (adapter.isSelected(simple.getId())) {
                            wordList.add(simple.getText());
                        }
                    }
                }
            } else if (item instanceof GlosbeTuc) {
                GlosbeTuc model = (GlosbeTuc) item;
                if (model.getPhrase() != null && adapter.isSelected(model.getPhrase().getId())) {
                    wordContents.add(model.getPhrase().getText());
                }

                ArrayList<GlosbeMeaning> arr = model.getMeanings();
                if (arr != null) {
                    for (int j = 0; j < arr.size(); j++) {
                        if (adapter.isSelected(arr.get(j).getId())) {
                            wordContents.add(arr.get(j).getText());
                        }
                    }
                }
            } else if (item instanceof GlosbeExampleData) {
                GlosbeExampleData example = (GlosbeExampleData)item;
                // The parser always sets first, so only second needs a null check.
                if (adapter.isSelected(example.getFirst().getId()))
                    sentenceList.add(example.getFirst().getText());
                if (example.getSecond() != null && adapter.isSelected(example.getSecond().getId())) {
                    sentenceList.add(example.getSecond().getText());
                }
            }
        }
        presenter.createMemo(shortPhrase, original, longPhrase, wordList, wordContents, sentenceList);
        Analytics.getInstance().logSavedPhrase(shortPhrase);
    }

    public void setupAdapter() {
        adapter = new TranslateAdapter(getContext2());
        adapter.setListener2(this);
        if (resultsView != null) {
            resultsView.setAdapter(adapter);
        }
    }

    private void showError() {
        if (!NetworkUtils.isConnected(getContext2()))
            messageView.setText(R.string.error_no_connection);
        else
            messageView.setText(R.string.error_generic);

        messageView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Row order is fixed: phrase, source phrase fields, translations, then the Examples, Similar
     * and Declension sections, each with a title row only when its list is non-empty. For example,
     * phrase fields plus 2 translations and 3 examples give 1+1+2+1+3 = 8 rows.
     */
    private void showTranslation(GlosbeTranslation model) {
        if (model != null) {
            ArrayList<Object> items = new ArrayList<>();
            GlosbePhrase shortPhrase = new GlosbePhrase();
            shortPhrase.setPhrase(model.getPhrase());
            items.add(shortPhrase);

            if (model.getPhraseFields() != null) {
                items.add(model.getPhraseFields());
            }
            if (model.getTranslations() != null) {
                for (int i = 0; i < model.getTranslations().size(); i++) {
                    items.add(model.getTranslations().get(i));
                }
            }
            if (model.getExamples() != null && model.getExamples().size() > 0) {
                GlosbeSectionHeader item = new GlosbeSectionHeader();
                item.setTitle("Examples");
                items.add(item);

                for (int i = 0; i < model.getExamples().size(); i++) {
                    items.add(model.getExamples().get(i));
                }
            }
            if (model.getSimilar() != null && model.getSimilar().size() > 0) {
                GlosbeSectionHeader item = new GlosbeSectionHeader();
                item.setTitle("Similar");
                items.add(item);

                for (int j = 0; j < model.getSimilar().size(); j++) {
                    items.add(model.getSimilar().get(j));
                }
            }

            if (model.getPhraseFields() != null && model.getPhraseFields().getDeclensions() != null && model.getPhraseFields().getDeclensions().size() > 0) {
                GlosbeSectionHeader item = new GlosbeSectionHeader();
                item.setTitle("Declension");
                items.add(item);

                for (int j = 0; j < model.getPhraseFields().getDeclensions().size(); j++) {
                    items.add(model.getPhraseFields().getDeclensions().get(j));
                }
            }
            loadingView.setVisibility(View.GONE);
            // setItems resets the selection, so nothing stays picked from the previous result.
            adapter.setItems(items, model.getAuthors());
            adapter.notifyDataSetChanged();
            resultsView.scrollToPosition(0);
        } else {
            showError();
        }
    }
}
