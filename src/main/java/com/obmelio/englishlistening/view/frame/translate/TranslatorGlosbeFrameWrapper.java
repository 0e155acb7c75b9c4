/*
 * Looks up a word through a network translation service and shows the result as a list the user
 * can pick parts of and save. translate builds the request URL from the stored from and to
 * languages. On success, TranslateTask parses the JSON into a GlosbeResult, and displayResult
 * flattens it into an ordered list of view-model objects for the adapter. toggleEditMode moves
 * between normal, picking and saved states using the adapter's saved flag and the save button's
 * visibility. onSaveClick collects the picked texts by id and hands them to WordPresenter.
 * onCreateView must run before translate, because it binds the views, injects the presenter and
 * creates the adapter.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.englishlistening.AnalyticsTracker;
import com.obmelio.englishlistening.AppConfig;
import com.obmelio.englishlistening.FrameUtils;
import com.obmelio.englishlistening.PreferenceManager;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.common.util.DialogTheme;
import com.obmelio.englishlistening.common.util.KeyboardHelper;
import com.obmelio.englishlistening.common.util.MessageUtils;
import com.obmelio.englishlistening.common.util.NetworkHelper;
import com.obmelio.englishlistening.common.util.TextCollector;
import com.obmelio.englishlistening.common.util.task.AsyncLoader;
import com.obmelio.englishlistening.listener.SavedStateListener;
import com.obmelio.englishlistening.model.AudioItem;
import com.obmelio.englishlistening.model.Author;
import com.obmelio.englishlistening.model.Declension;
import com.obmelio.englishlistening.model.Example;
import com.obmelio.englishlistening.model.ExampleText;
import com.obmelio.englishlistening.model.GlosbeResult;
import com.obmelio.englishlistening.model.Meaning;
import com.obmelio.englishlistening.model.PhraseHeader;
import com.obmelio.englishlistening.model.SectionHeader;
import com.obmelio.englishlistening.model.Similar;
import com.obmelio.englishlistening.model.ToPhraseFields;
import com.obmelio.englishlistening.model.TucData;
import com.obmelio.englishlistening.presenter.WordPresenter;
import com.obmelio.englishlistening.view.activity.MainActivity;
import com.obmelio.englishlistening.view.frame.translate.holder.WordViewHolder;

import j.z;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shared.core.util.Logger;
import shared.core.util.StringUtils;

public class TranslatorGlosbeFrameWrapper extends BaseTranslateFrame
    implements TranslationAdapter.SelectionListener, SavedStateListener {

  @BindView(R.id.avloading_translator_glosbe)
  View loadingIndicatorView;
  @BindView(R.id.txt_message_translator_glosbe)
  TextView txtMessage;
  @BindView(R.id.recycler_view_translator_glosbe)
  RecyclerView recyclerView;
  @BindView(R.id.btn_save_translator_glosbe)
  View btnSave;

  private TranslationAdapter adapter;
  private Handler handler;
  /**
   * Next id given to each parsed Meaning, AudioItem, Example and ExampleText. It is reset to 0 in
   * onPreExecute, so ids are unique within one result, and the adapter's id-based selection only
   * refers to the result currently shown.
   */
  private int idCounter;

  /**
   * Not assigned in this class; onCreateView calls inject(this) and then attachView on it, so it
   * is used only after onCreateView.
   */
  WordPresenter wordPresenter;

  /**
   * Set when toggleEditMode had to ask for permission, so onResume repeats that call exactly once.
   */
  private boolean awaitingPermission;

  public TranslatorGlosbeFrameWrapper(Context context){
    super(context);

    DialogTheme.init();

  }

  /**
   * Leaves picking mode and hides the save button without touching the adapter's saved flag.
   */
  private void resetUi() {
    adapter.setSelectionMode(false);
    adapter.notifyDataSetChanged();
    btnSave.setVisibility(View.GONE);
  }

  /**
   * Builds the list in a fixed order: phrase header, fromPhraseFields, each tuc, then the
   * Examples, Similar and Declension sections, each with its header. A section whose list is null
   * or empty adds no header. Example: a phrase with fromPhraseFields, two tucs and one example
   * gives six items: header, fields, tuc, tuc, "Examples", example. A null result (parse failure)
   * shows the error message instead.
   */
  private void displayResult(GlosbeResult result) {
    if (result != null) {
      ArrayList<Object> viewModels = new ArrayList<>();
      PhraseHeader phraseHeader = new PhraseHeader();
      phraseHeader.setPhrase(result.getPhrase());
      viewModels.add(phraseHeader);
      
      if (result.getFromPhraseFields() != null) {
        viewModels.add(result.getFromPhraseFields());
      }

      if (result.getTucs() != null) {
        for (int i = 0; i < result.getTucs().size(); i++) {
          viewModels.add(result.getTucs().get(i));
        }
      }

      if (result.getExamples() != null && result.getExamples().size() > 0) {
        SectionHeader examples = new SectionHeader();
        examples.setTitle("Examples");
        viewModels.add(examples);
        for (int i = 0; i < result.getExamples().size(); i++) {
          viewModels.add(result.getExamples().get(i));
        }
      }

      if (result.getSimilars() != null && result.getSimilars().size() > 0) {
        SectionHeader similars = new SectionHeader();
        similars.setTitle("Similar");
        viewModels.add(similars);
        for (int i = 0; i < result.getSimilars().size(); i++) {
          viewModels.add(result.getSimilars().get(i));
        }
      }

      // Declensions are read from the same fromPhraseFields object that was already added above,
      // so it appears both as one item and as this section.
      if (result.getFromPhraseFields() != null && result.getFromPhraseFields().getDeclensions() != null &&
          result.getFromPhraseFields().getDeclensions().size() > 0) {
        SectionHeader declenssion = new SectionHeader();
        declenssion.setTitle("Declension");
        viewModels.add(declenssion);
        for (int i = 0; i < result.getFromPhraseFields().getDeclensions().size(); i++) {
          viewModels.add(result.getFromPhraseFields().getDeclensions().get(i));
        }
      }
      loadingIndicatorView.setVisibility(View.GONE);
      // The authors map goes to the adapter with the items, so the rows can resolve author ids; it
      // may be null if the JSON had no authors.
      adapter.setItems(viewModels, result.getAuthors());
      adapter.notifyDataSetChanged();
      recyclerView.l1(0);
    } else {
      showError();
    }
  }

  /**
   * The message is chosen by connectivity at the moment of failure: "no connection" when offline,
   * otherwise a generic error.
   */
  private void showError() {
    if (!FrameUtils.isNetworkAvailable(getContext())) {
      txtMessage.setText(R.string.error_no_connection);
    } else {
      txtMessage.setText(R.string.error_generic);
    }
    txtMessage.setVisibility(View.VISIBLE);
    loadingIndicatorView.setVisibility(View.GONE);
  }

  /**
   * Order matters here. inject must come before attachView, and bind must come before initAdapter,
   * because initAdapter only attaches the adapter when recyclerView is already bound. The item
   * animator is removed, and the loading view, message and save button all start hidden.
   */
  @Override
  public View onCreateView() {
    View view = View.inflate(getContext(), R.layout.translator_glosbe, null);
    ((MainActivity) getContext()).getComponent().inject(this);
    ButterKnife.bind(this, view);

    recyclerView.setItemAnimator(null);
    initAdapter();

    LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(manager);

    loadingIndicatorView.setVisibility(View.GONE);
    txtMessage.setVisibility(View.GONE);
    btnSave.setVisibility(View.GONE);

    wordPresenter.attachView(this);
    return view;
  }

  // Retries the edit action that was postponed until permission was granted
  @Override
  public void onResume() {
    if (awaitingPermission) {
      toggleEditMode();
      awaitingPermission = false;
    }
  }

  /**
   * Without the keyboard helper's permission it only requests it and defers, and onResume repeats
   * the call once the user returns. Otherwise it picks one of three branches, using
   * adapter.isSaved() together with the save button's visibility as the state.
   */
  @Override
  public void toggleEditMode() {
    if (!KeyboardHelper.hasPermission(getContext())) {
      KeyboardHelper.requestPermission(((Activity) getContext()));
      awaitingPermission = true;
      return;
    }

    // Not yet saved: the saved flag is set. If the save button is hidden, picking mode starts with
    // the button shown but disabled until something is selected; if the button is already visible,
    // it is hidden.
    if (!adapter.isSaved()) {
      adapter.setSaved(true);
      if (btnSave.getVisibility() == View.VISIBLE) {
        btnSave.setVisibility(View.GONE);

      } else {
        btnSave.setVisibility(View.VISIBLE);
        btnSave.setEnabled(false);
        adapter.setSelectionMode(true);
      }
    } else if (btnSave.getVisibility() == View.VISIBLE) {
      // Picking is in progress and nothing was saved yet, so just leave picking mode.
      adapter.setSaved(false);
      resetUi();
    } else {
      TextCollector collector = new TextCollector(getContext());
      for (int i = 0; i < adapter.getItemCount(); i++) {
        Object dataItem = adapter.getItem(i);
        if (dataItem instanceof ToPhraseFields) {
          ArrayList<AudioItem> pronunciations = ((ToPhraseFields) dataItem).getAudios();
          if (pronunciations != null) {
            for (int j = 0; j < pronunciations.size(); j++) {
              collector.add(pronunciations.get(j).getText());
            }
          }

        }
      }
      // Saved and not picking: the presenter removes currentWord, and the flag and UI return to
      // normal.
      adapter.setSaved(false);
      wordPresenter.removeWord(currentWord);
      resetUi();
    }
    // Runs after every branch except the permission request, so rows redraw with the new saved and
    // selection state.
    adapter.notifyDataSetChanged();
  }


  /**
   * Parses the response JSON in doInBackground and shows it in onPostExecute. Any JSONException,
   * such as a missing required key, discards the whole result and returns null, which
   * displayResult turns into the error message. Ids are drawn in key order: examples first, then
   * tuc entries, then fromPhraseFields.
   */
  private class TranslateTask extends AsyncLoader<String, Void, GlosbeResult> {

    @Override
    protected GlosbeResult doInBackground(String jsonString) {
      GlosbeResult glosbeResult = new GlosbeResult();
      try {
        JSONObject jsonObject = new JSONObject(jsonString);
        HashMap<Integer, Author> authorsMap = new HashMap<>();

        if (jsonObject.has("phrase")) {
          glosbeResult.setPhrase(jsonObject.getString("phrase"));
        }

        // This object maps each similar phrase, as the key, to its translation, as the value; each
        // pair becomes one Similar.
        if (jsonObject.has("simmilar")) {
          ArrayList<Similar> similars = new ArrayList<>();
          JSONObject similarsObject = jsonObject.getJSONObject("simmilar");
          Iterator<?> similarKeys = similarsObject.keys();
          while (similarKeys.hasNext()) {
            Object similarKey = similarKeys.next();
            Similar similar = new Similar();
            similar.setPhrase(similarKey.toString());
            similar.setTranslation(similarsObject.get(similarKey.toString()).toString());
            similars.add(similar);
          }
          glosbeResult.setSimilars(similars);
        }

        if (jsonObject.has("examples")) {
          JSONArray examplesArray = jsonObject.getJSONArray("examples");
          ArrayList<Example> examples = new ArrayList<>();
          for (int i = 0; i < examplesArray.length(); i++) {
            JSONObject exampleJsonObject = examplesArray.getJSONObject(i);
            // Each example uses one id for itself, one for its first text and one for an optional
            // second. Starting at 0, the first example takes 0 and 1, plus 2 if it has a second
            // text, so the next example starts at 3.
            Example example = new Example(idCounter++);
            if (exampleJsonObject.has("author")) {
              example.setAuthor(exampleJsonObject.getInt("author"));
            }
            example.setFirst(new ExampleText(
                exampleJsonObject.getString("first"),
                idCounter++
            ));

            // isNull is true both when "second" is absent and when it is JSON null, so either case
            // leaves second unset; "first" is required.
            if (!exampleJsonObject.isNull("second")) {
              example.setSecond(new ExampleText(exampleJsonObject.getString("second"), idCounter++));
            }
            examples.add(example);
          }
          glosbeResult.setExamples(examples);
        }


        // Each tuc may carry a phrase, its own phrase fields, meanings and author ids; a missing
        // key just leaves that part unset.
        if (jsonObject.has("tuc")) {
          JSONArray tucArray = jsonObject.getJSONArray("tuc");
          ArrayList<TucData> tucs = new ArrayList<>();
          for (int i = 0; i < tucArray.length(); i++) {
            JSONObject tucJsonObject = tucArray.getJSONObject(i);
            TucData tuc = new TucData();
            if (tucJsonObject.has("phrase")) {
              tuc.setPhrase(parseWord(tucJsonObject.getJSONObject("phrase")));
            }

            if (tucJsonObject.has("toPhraseFields")) {
              tuc.setPhraseFields(parsePhraseFields(tucJsonObject.getJSONObject("toPhraseFields")));
            }

            if (tucJsonObject.has("meanings")) {
              ArrayList<Meaning> meanings = new ArrayList<>();
              JSONArray meaningsJsonArray = tucJsonObject.getJSONArray("meanings");
              for (int j = 0; j < meaningsJsonArray.length(); j++) {
                meanings.add(
                    parseWord(meaningsJsonArray.getJSONObject(j))
                );
              }
              tuc.setMeanings(meanings);
            }

            if (tucJsonObject.has("authors")) {
              JSONArray authors = tucJsonObject.getJSONArray("authors");
              ArrayList<Integer> integerArrayList = new ArrayList<>();
              for (int j = 0; j < authors.length(); j++) {
                integerArrayList.add(authors.getInt(j));
              }
              tuc.setAuthors(integerArrayList);
            }

            tucs.add(tuc);
          }
          glosbeResult.setTucs(tucs);
        }

        if (jsonObject.has("fromPhraseFields")) {
          JSONObject fromFhraseObject = jsonObject.getJSONObject("fromPhraseFields");
          glosbeResult.setFromPhraseFields(parsePhraseFields(fromFhraseObject));
        }

        // Authors arrive as an object keyed by strings, but the map is keyed by each entry's "id"
        // value. "id" and "url" are required; the name and user keys are optional.
        if (jsonObject.has("authors")) {
          JSONObject authorsObj = jsonObject.getJSONObject("authors");
          Iterator authorKeys = authorsObj.keys();
          while (authorKeys.hasNext()) {
            JSONObject authorJson = authorsObj.getJSONObject((String) authorKeys.next());
            Author author = new Author();
            author.setId(authorJson.getInt("id"));
            if (authorJson.has("N")) {
              author.setName(authorJson.getString("N"));
            }
            if (authorJson.has("U")) {
              author.setUser(authorJson.getString("U"));
            }
            author.setUrl(authorJson.getString("url"));
            authorsMap.put(author.getId(), author);
          }
          glosbeResult.setAuthors(authorsMap);
        }
        return glosbeResult;
      } catch (JSONException e) {
        Logger.log(e);
      }
      return null;
    }

    /**
     * Audio, sampa, part-of-speech, ipa and declension lists all share parseAudioList's item
     * shape. The joined part-of-speech and ipa texts are what onSaveClick later reads as langFrom
     * and secondPhrase.
     */
    private ToPhraseFields parsePhraseFields(JSONObject phraseFieldJsonObject) throws JSONException {
      ToPhraseFields toPhraseFields = new ToPhraseFields();
      if (phraseFieldJsonObject.has("audio")) {
        ArrayList<AudioItem> audios = parseAudioList(phraseFieldJsonObject.getJSONArray("audio"));
        // Collapse the doubled slash after the port in audio URLs
        for (AudioItem audio : audios) {
          if (audio.getText() != null) {
            audio.setText(audio.getText().replace("80//", "80/"));
          }
        }
        toPhraseFields.setAudios(audios);
      }

      if (phraseFieldJsonObject.has("sampa")) {
        toPhraseFields.setSampa(parseAudioList(phraseFieldJsonObject.getJSONArray("sampa")));
      }

      if (phraseFieldJsonObject.has("partOfSpeech")) {
        toPhraseFields.setPartsOfSpeech(parseAudioList(phraseFieldJsonObject.getJSONArray("partOfSpeech")));
        toPhraseFields.setPartOfSpeechText(joinPronunciations(toPhraseFields.getPartsOfSpeech()));
      }

      if (phraseFieldJsonObject.has("ipa")) {
        toPhraseFields.setIpa(parseAudioList(phraseFieldJsonObject.getJSONArray("ipa")));
      }

      // The ipa text is only built when the list has entries, so an empty ipa array leaves the
      // text null rather than an empty join.
      if (toPhraseFields.getIpa() != null && toPhraseFields.getIpa().size() > 0) {
        toPhraseFields.setIpaText(joinPronunciations(toPhraseFields.getIpa()));
      }

      if (toPhraseFields.getSampa() != null) {
        toPhraseFields.getSampa().size();
      }
      if (phraseFieldJsonObject.has("declension")) {
        ArrayList<Declension> declenssions = new ArrayList<>();
        ArrayList<AudioItem> audios = parseAudioList(phraseFieldJsonObject.getJSONArray("declension"));
        for (int i = 0; i < audios.size(); i++) {
          // Declensions get the fixed id -1 instead of a counter value, so they all share one id
          // and do not advance idCounter; each one uses the text and author of an already-parsed
          // item.
          Declension declension = new Declension(-1);
          AudioItem audio = audios.get(i);
          declension.setText(audio.getText());
          declension.setAuthor(audio.getAuthor());
          declenssions.add(declension);
        }
        toPhraseFields.setDeclensions(declenssions);
      }
      return toPhraseFields;
    }

    /**
     * Each entry uses one id, even when it has neither "T" nor "author". An entry without "T"
     * keeps a null text, which later joins and the audio URL rewrite must tolerate.
     */
    private ArrayList<AudioItem> parseAudioList(JSONArray audioItemsArray) throws JSONException {
      ArrayList<AudioItem> audioItems = new ArrayList<>();
      for (int i = 0; i < audioItemsArray.length(); i++) {
        AudioItem audioItem = new AudioItem(idCounter++);
        JSONObject audioJsonObject = audioItemsArray.getJSONObject(i);
        if (audioJsonObject.has("author")) {
          audioItem.setAuthor(audioJsonObject.getInt("author"));
        }
        if (audioJsonObject.has("T")) {
          audioItem.setText(audioJsonObject.getString("T"));
        }
        audioItems.add(audioItem);
      }
      return audioItems;
    }

    /**
     * Both "language" and "text" are required; a missing one throws and discards the whole result.
     */
    private Meaning parseWord(JSONObject meaningJsonObject) throws JSONException {
      Meaning meaning = new Meaning(idCounter++);
      meaning.setLanguage(meaningJsonObject.getString("language"));
      meaning.setText(meaningJsonObject.getString("text"));
      return meaning;
    }

    private String joinPronunciations(ArrayList<AudioItem> audioItems) {
      List<String> strings = new ArrayList<>();
      for (int i = 0; i < audioItems.size(); i++) {
        strings.add(audioItems.get(i).getText());
      }
      return StringUtils.join(strings);
    }

    /**
     * Runs on the UI side before parsing: it closes any picking state left from the previous word
     * and restarts ids at 0.
     */
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      btnSave.setVisibility(View.GONE);
      adapter.setSelectionMode(false);
      idCounter = 0;
    }

    @Override
    protected void onPostExecute(GlosbeResult glosbeResult) {
      super.onPostExecute(glosbeResult);
      if (handler == null) {
        handler = new Handler(Looper.getMainLooper());
      }
      // onTranslationShown is called even when the result was null and the error message is
      // showing.
      displayResult(glosbeResult);
      onTranslationShown();
    }
  }

  /**
   * Only shows the hint when nothing is listed, so an earlier result stays visible when the input
   * is empty.
   */
  @Override
  protected void showNoWordMessage() {
    if (adapter == null || adapter.getItemCount() == 0) {
      txtMessage.setText(R.string.no_word_to_translate);
      txtMessage.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The toString argument is not read here; both languages come from PreferenceManager. The
   * saved-state check only runs when the keyboard helper already has permission.
   */
  @Override
  protected void translate(String fromString, String toString) {
    KeyboardHelper.hideKeyboard((androidx.appcompat.app.e_2) getContext());
    // A null or empty word stops before the list is cleared or a request is made.
    if (fromString == null || fromString.equals("")) {
      showNoWordMessage();
      return;
    }

    if (adapter != null) {
      adapter.clear();
      adapter.notifyDataSetChanged();
    }

    if (KeyboardHelper.hasPermission(getContext())) {
      wordPresenter.checkSaved(fromString);
    }

    loadingIndicatorView.setVisibility(View.VISIBLE);
    txtMessage.setVisibility(View.GONE);

    final PreferenceManager prefs = PreferenceManager.getInstance();
    // The decoded template is filled in this order: from-language, to-language, then the word.
    // Uri.encode percent-encodes the word, so "ice cream" is sent as "ice%20cream".
    final String url = String.format(StringUtils.decode(AppConfig.getInstance().getTranslateUrl()),
        prefs.getFromLanguage(), prefs.getToLanguage(), Uri.encode(fromString));

    NetworkHelper.execute(new NetworkHelper.Callback() {
      @Override
      public void onFailure() {
        // Clearing currentWord means a later remove in toggleEditMode has no word from this failed
        // lookup.
        currentWord = null;
        showError();
      }

      @Override
      public void onSuccess(String json) {
        new TranslateTask().execute(json);
      }
    }, new z.a_2().j(url).b());
  }

  /**
   * recyclerView is null-checked because this can run before views are bound; the adapter is still
   * created and its listener registered.
   */
  public void initAdapter() {
    adapter = new TranslationAdapter(getContext());
    adapter.setSelectionListener(this);
    if (recyclerView != null) {
      recyclerView.setAdapter(adapter);
    }
  }

  /**
   * The save button is enabled exactly when at least one item is selected.
   */
  @Override
  public void onSelectionChanged() {
    if (adapter.getSelectedCount() > 0) {
      btnSave.setEnabled(true);
    } else {
      btnSave.setEnabled(false);
    }
  }

  /**
   * Walks the shown list and keeps only selected items, matched by their parsed ids. firstPhrase
   * comes from the phrase header. secondPhrase (ipa text) and langFrom (part-of-speech text) come
   * from the ToPhraseFields item, which displayResult adds only for fromPhraseFields, so both stay
   * null without it. Tuc phrases and meanings go to meaningTexts, and example sentences to
   * exampleTexts. Similars and declensions are never collected.
   */
  @OnClick(R.id.btn_save_translator_glosbe)
  void onSaveClick() {
    List<String> audioTexts = new ArrayList<>();
    List<String> meaningTexts = new ArrayList<>();
    List<String> exampleTexts = new ArrayList<>();

    String firstPhrase = null;
    String secondPhrase = null;
    String langFrom = null;

    for (int i = 0; i < adapter.getItemCount(); i++) {
      Object dataItem = adapter.getItem(i);
      if (dataItem instanceof PhraseHeader) {
        firstPhrase = ((PhraseHeader) dataItem).getPhrase();
      } else if (dataItem instanceof ToPhraseFields) {
        ToPhraseFields phraseFields = (ToPhraseFields) dataItem;
        secondPhrase = phraseFields.getIpaText();
        langFrom = phraseFields.getPartOfSpeechText();

        final ArrayList<AudioItem> pronunciations = phraseFields.getAudios();
        if (pronunciations != null) {
          for (int j = 0; j < pronunciations.size(); j++) {
            final AudioItem audioItem = pronunciations.get(j);
            // Only audio entries with a matching selected id contribute; their text may be null
            // when the entry had no "T".
            if (adapter.isSelected(audioItem.getId())) {
              audioTexts.add(audioItem.getText());
            }
          }
        }
      } else if (dataItem instanceof TucData) {
        TucData tucData = (TucData) dataItem;
        if (tucData.getPhrase() != null && adapter.isSelected(tucData.getPhrase().getId())) {
          meaningTexts.add(tucData.getPhrase().getText());
        }


        ArrayList<Meaning> meaningArrayList = tucData.getMeanings();
        if (meaningArrayList != null) {
          for (int j = 0; j < meaningArrayList.size(); j++) {
            if (adapter.isSelected(meaningArrayList.get(j).getId())) {
              meaningTexts.add(meaningArrayList.get(j).getText());
            }
          }
        }
      } else if (dataItem instanceof Example) {
        Example example = (Example) dataItem;
        if (adapter.isSelected(example.getFirst().getId())) {
          exampleTexts.add(example.getFirst().getText());
        }

        if (example.getSecond() != null && adapter.isSelected(example.getSecond().getId())) {
          exampleTexts.add(example.getSecond().getText());
        }
      }
    }

    wordPresenter.saveWord(firstPhrase, secondPhrase, langFrom, audioTexts, meaningTexts, exampleTexts);
    AnalyticsTracker.getInstance().trackWordSaved(firstPhrase);
  }

  @Override
  public void onError() {
    MessageUtils.showMessage(getContext(), "Something error, please try again");
  }

  @Override
  public void onTranslateDone() {
    resetUi();
  }

  /**
   * Updates the adapter's flag, then only the first position whose lookup yields a WordViewHolder,
   * because the loop breaks after one update.
   */
  @Override
  public void setSavedState(boolean isSaved) {
    adapter.setSaved(isSaved);
    for (int i = 0; i < adapter.getItemCount(); i++) {
      if (recyclerView.Y(i) instanceof WordViewHolder) {
        ((WordViewHolder) recyclerView.Y(i)).wordView.setIsSaved(isSaved);
        break;
      }
    }
  }
}
