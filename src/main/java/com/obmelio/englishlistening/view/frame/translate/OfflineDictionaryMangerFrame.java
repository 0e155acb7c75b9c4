/*
 * Lists offline dictionaries as DictionaryRowView rows and imports .bgl files the user picks.
 * loadDictionaries fills the list from DictionaryLoader. The add button checks storage permission,
 * opens a file picker and adds one queued row per picked path. importNextPending then starts a
 * single ImportTask for the first row that is not learned. The task reads the file with BglReader
 * and writes the word and its resources to an OfflineDictionary; on finish, duplicate or failure
 * it marks the row learned and calls importNextPending again on the UI thread. Only one import
 * runs at a time, and its state lives in the importingRow, importTask, dictionaryName,
 * dictionaryPath and dictionaryWriter fields.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomImageButton;
import com.obmelio.englishlistening.view.widget.CustomTextButton;

import java.io.File;
import java.util.ArrayList;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.bgl.BglReader;
import app.bgl.BglResource;
import app.bgl.BglWord;
import app.util.AppUtils;
import app.util.IconTheme;
import app.util.ToastUtils;
import task.AsyncTaskBase;
import offline.OfflineDictionary;
import ui.Charsets;
import util.Logger;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.github.angads25.filepicker.controller.DialogSelectionListener;

public class OfflineDictionaryMangerFrame extends FrameLayout implements DictionaryRowView.DictionaryRowListener {
    LinearLayout dictionaryContainer;
    CustomTextButton addButton;
    TextView messageView;
    CustomImageButton helpButton;
    TextView helpText;

    /**
     * Set when a permission request is made, so onPermissionGranted reopens the picker only for a
     * request started here.
     */
    private boolean waitingForPermission;
    private ImportTask importTask;
    /**
     * Name reported by the reader's onFieldText; cleared in onPreExecute before each import.
     */
    private String dictionaryName;
    /**
     * Word reported by the reader's onEntry, used as the imported row's new headword; cleared in
     * onPreExecute.
     */
    private String dictionaryPath;
    /**
     * Store written by the running import; opened in doInBackground, and saved or cleared and then
     * closed on finish, failure or duplicate.
     */
    private OfflineDictionary dictionaryWriter;
    private ImportListener importListener;
    /**
     * Row the running import reports to; importNextPending sets it to the first row that is not
     * learned, or to null when there is none.
     */
    private DictionaryRowView importingRow;

    public OfflineDictionaryMangerFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void loadDictionaries() {
        DictionaryLoader dictionaryLoader = new DictionaryLoader();
        dictionaryLoader.setCallback(new DictionaryLoader.ActionMode() {
            @Override
            public void onDictionariesLoaded(ArrayList<BglWord> dictionaries) {
                // An empty result only shows the message; rows already in the container stay.
                if (dictionaries.size() == 0) {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(R.string.no_dictionary_found);
                } else {
                    // Replaces every existing row, including rows still queued for import.
                    dictionaryContainer.removeAllViews();
                    for (int i = 0; i < dictionaries.size(); i++) {
                        DictionaryRowView view = new DictionaryRowView(getContext());
                        view.setValues(dictionaries.get(i));
                        view.setListener(OfflineDictionaryMangerFrame.this);
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        dictionaryContainer.addView(view);
                    }
                    messageView.setVisibility(View.GONE);
                }
            }
        });
        dictionaryLoader.setContext(getContext());
        dictionaryLoader.start();
    }

    /**
     * LinkMovementMethod makes links in the help text clickable; it is set again each time the
     * text is shown.
     */
    void toggleHelp() {
        if (helpText.getVisibility() == View.VISIBLE) {
            helpText.setVisibility(View.GONE);
        } else {
            helpText.setText(R.string.help_import_dictionary);
            helpText.setMovementMethod(LinkMovementMethod.getInstance());
            helpText.setVisibility(VISIBLE);
        }
    }

    /**
     * Only one import at a time: a running task blocks a new pick with a toast. Without storage
     * permission the request is recorded and passed to the Activity, so the context must be an
     * Activity.
     */
    void startAddDictionary() {
        if (AppUtils.hasStoragePermission(getContext())) {
            if (importTask != null && importTask.isRunning()) {
                Toast.makeText(getContext(), R.string.importing, Toast.LENGTH_SHORT).show();
                return;
            }

            DialogProperties config = new DialogProperties();
            config.selection_mode = 1;
            config.selection_type = 0;
            // Both spellings of the extension are listed so that the picker shows upper- and
            // lower-case file names.
            config.extensions = new String[]{"bgl", "BGL"};
            FilePickerDialog pickerDialog = new FilePickerDialog(getContext(), config);
            pickerDialog.setTitle("Select a dictionary");
            pickerDialog.setDialogSelectionListener(new DialogSelectionListener() {
                @Override
                public void onSelectedFilePaths(String[] paths) {
                    // Picked paths become queued rows; cancelling the dialog does nothing.
                    addDictionaryRows(paths);
                }

                public void onCancelled() {

                }
            });
            pickerDialog.show();
        } else {
            waitingForPermission = true;
            AppUtils.requestStoragePermission((Activity) getContext());
        }
    }

    /**
     * Each path becomes a placeholder item whose headword holds the file path and whose favorite
     * flag is set; importNextPending picks it up while it is not learned, and the leading slash of
     * the path marks it for import.
     */
    private void addDictionaryRows(String[] dictionaries) {
        for (int i = 0; i < dictionaries.length; i++) {
            DictionaryRowView dictionaryRowView = new DictionaryRowView(getContext());
            BglWord item = new BglWord();
            item.setHeadword(dictionaries[i]);
            item.setFavorite(true);
            // setValues runs before markWaiting: with waiting still false it disables the
            // checkbox, then markWaiting replaces the status text and hides the delete button, and
            // later setValues calls keep that state.
            dictionaryRowView.setValues(item);
            dictionaryRowView.markWaiting();
            dictionaryRowView.setListener(this);
            dictionaryRowView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dictionaryContainer.addView(dictionaryRowView);
            messageView.setVisibility(GONE);
        }
        // Starts the queue with the first row that is not learned, which may be a row added
        // earlier than this batch.
        importNextPending();
    }

    // Starts importing the first row that is not imported yet; rows without a file path are skipped.
    private void importNextPending() {
        // Reset first, so that a finished row is not used again when nothing is pending.
        importingRow = null;
        for (int i = 0; i < dictionaryContainer.getChildCount(); i++) {
            // Rows are scanned in container order, so imports go top to bottom; rows from
            // loadDictionaries that are not learned are picked as well.
            if (!((DictionaryRowView) dictionaryContainer.getChildAt(i)).getDict().isLearned()) {
                importingRow = (DictionaryRowView) dictionaryContainer.getChildAt(i);
                break;
            }
        }
        if (importingRow != null) {
            // A task object that is no longer running is cancelled before it is replaced; a
            // running one is left alone.
            if (importTask != null && !importTask.isRunning()) {
                importTask.cancel();
            }
            DictionaryRowView pendingDict = importingRow;
            String path = pendingDict.getDict().getHeadword();
            // For example, "/sdcard/en-vi.bgl" is imported, while a row whose headword is already
            // a dictionary name is marked learned and the scan repeats. Each skip sets learned, so
            // the recursion makes at most one call per row.
            if (path.startsWith("/")) {
                importTask = new ImportTask();
                importTask.setContext(getContext());
                // The file path is the task's only parameter.
                importTask.execute(path);
            } else {
                pendingDict.markImported();
                importNextPending();
            }
        }
    }

    private void initViews() {
        // The layout is inflated without a parent and then added as this frame's child.
        View rootView = View.inflate(getContext(), R.layout.offline_dictionary_manager, null);
        addButton = ((CustomTextButton) rootView.findViewById(R.id.btn_add_dictionary_offline_dictionary));
        messageView = rootView.findViewById(R.id.txt_message_offline_dictionary_manager);
        dictionaryContainer = rootView.findViewById(R.id.view_container_dictionary_offline_dictionary_manage);
        helpButton = rootView.findViewById(R.id.btn_help_import_offline_dictionary_manager);
        helpText = rootView.findViewById(R.id.txt_help_import_offline_dictionary_manager);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddDictionary();
            }
        });

        helpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleHelp();
            }
        });
        addButton.setText(R.string.btn_add_dictionary);
        addButton.setTextStyle(Typeface.BOLD);
        IconTheme theme = IconTheme.getInstance();
        helpButton.setImage(theme.getHelpIcon());
        helpText.setVisibility(View.GONE);
        addView(rootView);
    }

    /**
     * Called by the host after a permission result; it only reopens the picker if
     * startAddDictionary asked for the permission.
     */
    public void onPermissionGranted() {
        if (waitingForPermission) {
            startAddDictionary();
        }
    }

    public void setListener(ImportListener listener) {
        this.importListener = listener;
    }

    @Override
    public void onDictionaryToggled(BglWord dict) {
        // A favorite change is persisted by reopening the stored dictionary under the row's
        // headword. importListener must be set, as it is called without a null check.
        OfflineDictionary d = new OfflineDictionary(getContext(), dict.getHeadword());
        d.open();
        d.setFavorite(dict.isFavorite());
        d.save();
        importListener.onDictionaryImported();
    }

    @Override
    public void onDictionaryDeleted(DictionaryRowView view, BglWord dict) {
        // Clears the stored data for this headword, then drops the row from the list.
        OfflineDictionary d = new OfflineDictionary(getContext(), dict.getHeadword());
        d.clear();
        dictionaryContainer.removeView(view);
    }

    public interface ImportListener {
        void onDictionaryImported();
    }

    /**
     * Takes a path and reports progress as a percentage. doInBackground always returns null, so
     * all completion work happens in the reader callbacks.
     */
    private class ImportTask extends AsyncTaskBase<String, Integer, BglWord> {
        BglReader reader;
        private Context context;
        /**
         * Record written to the store in onEntry, carrying the charset, the word and the name.
         */
        private BglWord dictionary;

        // Guesses the text encoding from the dictionary's name; null when no language matches.
        private String detectLanguage(String detect) {
            // Lower-casing the name and each pattern makes the search case-insensitive. Patterns
            // are tried in a fixed order and the first substring hit wins, e.g. "english-german"
            // misses every earlier group and returns WINDOWS_1252.
            detect = detect.toLowerCase();
            String pattern = "(ev|viet|vn)";
            Pattern r = Pattern.compile(pattern.toLowerCase());

            Matcher m = r.matcher(detect);
            if (m.find()) {
                return Charsets.UTF_8;
            }
            pattern = "(jp|japanese|ej)";
            r = Pattern.compile(pattern.toLowerCase());

            m = r.matcher(detect);
            if (m.find()) {
                return Charsets.WINDOWS_932;
            }

            pattern = "(Bulgarian|Byelorussian|Macedonian|Russian|Serbian|Ukrainian)";
            r = Pattern.compile(pattern.toLowerCase());
            m = r.matcher(detect);
            if (m.find()) {
                return Charsets.WINDOWS_1251;
            }
            pattern = "(ko|Korean)";
            r = Pattern.compile(pattern.toLowerCase());

            m = r.matcher(detect);
            if (m.find()) {
                return Charsets.WINDOWS_949;
            }

            pattern = "(Chinese|cn)";
            r = Pattern.compile(pattern.toLowerCase());

            m = r.matcher(detect);
            if (m.find()) {
                return Charsets.WINDOWS_950;
            }

            pattern = "(Latvian|Lithuanian|Estonian)";
            r = Pattern.compile(pattern.toLowerCase());

            m = r.matcher(detect);
            if (m.find()) {
                return Charsets.WINDOWS_1257;
            }

            pattern = "(Afrikaans|Basque|Catalan|Danish|Dutch|Faeroese|Finnish|French|Galician|German|Icelandic|Irish|Italian|Norwegian|Portuguese|Spanish|Swedish)";
            r = Pattern.compile(pattern.toLowerCase());

            m = r.matcher(detect);
            if (m.find()) {
                return Charsets.WINDOWS_1252;
            }

            pattern = "(Czech|Hungarian|Polish|Romanian|Croatian|Slovak|Slovene)";
            r = Pattern.compile(pattern.toLowerCase());

            m = r.matcher(detect);
            if (m.find()) {
                return Charsets.ISO_8859_2;
            }

            // Short codes match anywhere in the name. A name containing "turkish" stops here, so
            // the later group that also lists Turkish never applies to it.
            pattern = "(Turkish|tr)";
            r = Pattern.compile(pattern.toLowerCase());

            m = r.matcher(detect);
            if (m.find()) {
                return Charsets.WINDOWS_1254;
            }

            pattern = "(Hebrew|iw)";
            r = Pattern.compile(pattern.toLowerCase());

            m = r.matcher(detect);
            if (m.find()) {
                return Charsets.WINDOWS_1255;
            }


            pattern = "(Greek|el)";
            r = Pattern.compile(pattern.toLowerCase());

            m = r.matcher(detect);
            if (m.find()) {
                return Charsets.WINDOWS_1253;
            }


            pattern = "(Arabic|ar|Persian|Turkish|Maltese|Urdu|Kurdish|Bosnian|Kazakh|Bengali|Hindi|Malay|Maldivian|Indonesian|Pashto|Punjabi|Tagalog|Sindhi|Hausa)";
            r = Pattern.compile(pattern.toLowerCase());

            m = r.matcher(detect);
            if (m.find()) {
                return Charsets.WINDOWS_1256;
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer progress) {
            super.onProgressUpdate(progress);
            // Progress is forwarded only while a row is being imported.
            if (importingRow != null) {
                importingRow.setImportPercent(progress);
            }
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Values from the previous import are cleared before this one starts, and the row
            // starts at 0%.
            dictionaryPath = null;
            dictionaryName = null;
            if (importingRow != null) {
                importingRow.setImportPercent(0);
            }
        }

        @Override
        protected BglWord doInBackground(String dictoPath) {
            File dictFile = new File(dictoPath);
            dictionary = new BglWord();
            // The store is keyed by the file name without its extension, e.g. "/sdcard/en-vi.bgl"
            // gives "en-vi"; the name must contain a dot, since lastIndexOf returning -1 makes
            // substring throw.
            dictionaryWriter = new OfflineDictionary(context, dictFile.getName().substring(0, dictFile.getName().lastIndexOf(".")));
            dictionaryWriter.open();
            reader = new BglReader();
            reader.setListener(new BglReader.BglListener() {
                @Override
                public void onProgress(int percent) {
                    publishProgress(percent);
                }

                @Override
                public void onFieldText(String text) {
                    // The name is kept for the record built in onEntry and is also written to the
                    // store at once.
                    dictionaryName = text;
                    if (dictionaryWriter != null) {
                        dictionaryWriter.setName(dictionaryName);
                    }
                }

                @Override
                public void onFinished() {
                    // The store is marked complete, saved and closed, and the row is set learned
                    // inside this callback; refresh and the next import are posted to the UI
                    // thread because they touch views.
                    reader.clearCache();
                    if (dictionaryWriter != null) {
                        dictionaryWriter.setComplete(true);
                        dictionaryWriter.save();
                        dictionaryWriter.close();
                        dictionaryWriter.setPath(dictionaryPath);
                    }
                    if (importingRow != null) {
                        importingRow.markImported();
                    }
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (importingRow != null) {
                                importingRow.refresh();
                            }
                            importNextPending();
                        }
                    });
                    // Hosts are told straight from the reader callback, not through the UI thread,
                    // and importListener must be set.
                    importListener.onDictionaryImported();
                }

                @Override
                public void onResource(BglResource res) {
                    if (dictionaryWriter == null) {
                        return;
                    }
                    dictionaryWriter.addResource(res);
                }

                @Override
                public void onEntry(String word, String language) {
                    // The reported word becomes both the dictionary path and the row's headword.
                    dictionaryPath = word;
                    // Charset choice: the guess from the name, else the reader's language, else
                    // WINDOWS_1252.
                    String lang = detectLanguage(word);
                    if (lang == null) {
                        if (language != null) {
                            lang = language;
                        } else {
                            lang = Charsets.WINDOWS_1252;
                        }
                    }
                    // A dictionary with this name is already listed: drop the new import.
                    for (int i = 0; i < dictionaryContainer.getChildCount(); i++) {
                        // Compares the word with every row's headword. On a match the reader is
                        // stopped, and the partly written store is cleared and closed.
                        if (((DictionaryRowView) dictionaryContainer.getChildAt(i)).getDict().getHeadword().equals(word)) {
                            reader.cancel();
                            reader.clearCache();
                            dictionaryWriter.clear();
                            dictionaryWriter.close();

                            if (importingRow != null) {
                                // Marking the row learned keeps importNextPending from picking it
                                // again before it is removed on the UI thread.
                                importingRow.markImported();
                            }

                            ((Activity) context).runOnUiThread(new TimerTask() {
                                @Override
                                public void run() {
                                    if (dictionaryContainer != null) {
                                        dictionaryContainer.removeView(importingRow);
                                    }
                                    ToastUtils.showShortToast(getContext(), getResources().getString(R.string.dictionaries_imported));
                                    importNextPending();
                                }
                            });
                            return;
                        }
                    }
                    if (importingRow != null) {
                        // The row's headword switches from the file path to the word, so it no
                        // longer starts with "/" and refresh shows the new title.
                        importingRow.getDict().setHeadword(dictionaryPath);
                    }
                    ((Activity) context).runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            if (importingRow != null) {
                                importingRow.refresh();
                            }
                        }
                    });
                    // Record fields: example holds the charset, headword and phonetics hold the
                    // word, and definition holds the name from onFieldText, which is still null if
                    // that callback has not run yet.
                    dictionary.setExample(lang);
                    dictionary.setHeadword(dictionaryPath);
                    dictionary.setPhonetics(dictionaryPath);
                    dictionary.setDefinition(dictionaryName);
                    dictionary.setFavorite(true);
                    dictionaryWriter.addWord(dictionary);
                }
            });
            try {
                reader.load(dictFile);
            } catch (Exception e) {
                // On a load failure whatever was written is saved and closed. Then, on the UI
                // thread, the row shows the failed status and is set learned so the queue moves
                // past it.
                Logger.error(e);
                if (dictionaryWriter != null) {
                    dictionaryWriter.save();
                    dictionaryWriter.close();
                }
                ((Activity) context).runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        if (importingRow != null) {
                            importingRow.showImportFailed();
                            importingRow.getDict().setLearned(true);
                        }
                        importNextPending();
                    }
                });
            }
            // The result is not used; onPostExecute only calls the base class.
            return null;
        }

        @Override
        protected void onPostExecute(BglWord result) {
            super.onPostExecute(result);
        }
    }
}
