/*
 * Shows a language list in a RecyclerView from an inflated layout and reports which code the user
 * picked. loadLanguages stores the current code and starts a background task that reads a
 * tab-separated asset file chosen by type. When the task finishes, it installs a LanguageAdapter
 * that gets the items and the current code. Until then getSelectedCode returns null.
 */
package app.ui.language;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LanguageAdapter;

import com.obmelio.englishlistening.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import task.AsyncTaskBase;

import app.language.LanguageItem;

import util.Logger;

public class LanguageSelectDialog extends FrameLayout {

    RecyclerView recyclerView;
    private String currentCode;

    public LanguageSelectDialog(Context context ) {
        super(context);
        inflateView();
    }
    private void inflateView() {
        // Inflated without a parent and then added, so the layout becomes the only child of this
        // frame.
        View root = View.inflate(getContext(), R.layout.select_language_dialog, null);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view_select_language_dialog);
        addView(root);
    }

    public void loadLanguages( int type, String currentCode) {
        LoadLanguagesTask loadLanguagesTask = new LoadLanguagesTask();
        // The task reads this field only when it finishes, so if loadLanguages is called again
        // before that, both results use the latest code.
        this.currentCode = currentCode;
        loadLanguagesTask.execute(type);
    }

    public String getSelectedCode() {
        if (recyclerView.getAdapter() != null) {
            return ((LanguageAdapter)recyclerView.getAdapter()).getSelectedKey();
        }

        return null;
    }


    private class LoadLanguagesTask extends AsyncTaskBase<Integer, Void, ArrayList<LanguageItem>> {
        /**
         * Each line must be "code<TAB>name"; a line with no tab makes fields[1] throw, and only
         * IOException is caught here. On an IOException the items read so far are returned.
         */
        private ArrayList<LanguageItem> readLanguageFile(String path) {
            ArrayList<LanguageItem> tmpList = new ArrayList<LanguageItem>();
            BufferedReader in = null;
            try {
                in = new BufferedReader(new InputStreamReader(getContext().getAssets().open(path), "UTF-8"));
                String line;
                while ((line = in.readLine()) != null) {
                    LanguageItem item = new LanguageItem();
                    String[] fields = line.split("\t");
                    item.setCode(fields[0]);
                    item.setName(fields[1]);
                    tmpList.add(item);
                }
            } catch (IOException e) {
                Logger.log(e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e2) {
                        Logger.log(e2);
                    }
                }
            }

            return tmpList;
        }

        private ArrayList<LanguageItem> loadIsoLanguages() {
            return readLanguageFile("iso");
        }

        private ArrayList<LanguageItem> loadIso2Languages() {
            return readLanguageFile("iso2");
        }

        @Override

        protected ArrayList<LanguageItem> doInBackground(Integer params) {
            int type = params.intValue();
            switch (type) {
                case 0: {
                    return loadIsoLanguages();
                }
                case 1: {
                    return loadIso2Languages();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<LanguageItem> languageItems) {
            super.onPostExecute(languageItems);
            LanguageAdapter languageAdapter = new LanguageAdapter(languageItems, currentCode);
            // Turning off the item animator keeps selection changes from animating; the layout
            // manager and adapter are replaced on every load.
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(languageAdapter);
        }
    }

}
