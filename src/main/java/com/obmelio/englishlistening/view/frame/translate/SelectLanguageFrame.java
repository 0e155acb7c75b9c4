/*
 * Shows a list of languages in a RecyclerView so the user can pick one code. loadLanguages stores
 * the code to preselect and starts a LanguageLoader. The loader reads a tab-separated asset in
 * doInBackground, then in onPostExecute builds a LanguageListAdapter over that list and the stored
 * code and installs it. getSelectedCode reads the choice back from that adapter, so it returns
 * null until a load has finished.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.model.LanguageItem;
import com.obmelio.englishlistening.core.adapter.LanguageListAdapter;
import com.obmelio.englishlistening.core.util.task.AsyncLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SelectLanguageFrame extends FrameLayout {
  /**
   * Set by loadLanguages before the loader starts and read later in onPostExecute as the row to
   * preselect.
   */
  private String selectedCode;

  @BindView(R.id.recycler_view_select_language_dialog)
  RecyclerView recyclerView;

  public SelectLanguageFrame(Context context) {
    super(context);
    initView();
  }

  private void initView() {
    // Inflated without a parent, bound, and only then added to this frame, so recyclerView is set
    // before the view joins the layout.
    View rootView = FrameLayout.inflate(getContext(), R.layout.select_language_dialog, null);
    ButterKnife.bind(this, rootView);
    addView(rootView);
  }

  private class LanguageLoader extends AsyncLoader<Integer, Void, ArrayList<LanguageItem>> {
    private ArrayList<LanguageItem> loadIsoLanguages() {
      return readLanguagesFromAsset("iso");
    }

    private ArrayList<LanguageItem> loadIso2Languages() {
      return readLanguagesFromAsset("iso2");
    }

    // Each asset line holds a language code and its name, separated by a tab.
    private ArrayList<LanguageItem> readLanguagesFromAsset(String name) {
      ArrayList<LanguageItem> list = new ArrayList<>();
      BufferedReader reader = null;
      try {
        reader = new BufferedReader(
            new InputStreamReader(getContext().getAssets().open(name), "UTF-8"));
        String mLine;
        while ((mLine = reader.readLine()) != null) {
          LanguageItem item = new LanguageItem();
          // Each line must contain a tab. With none, split yields one element and temp[1] throws
          // ArrayIndexOutOfBoundsException, which the IOException handler does not catch. Extra
          // tab-separated fields are ignored, so "en\tEnglish\tx" gives code "en" and name
          // "English".
          String[] temp = mLine.split("\t");
          item.setCode(temp[0]);
          item.setName(temp[1]);
          list.add(item);
        }
      } catch (IOException e) {
        // After a read failure, the items read before it are still returned.
        d.c.a.f_2.e(e);
      } finally {
        // reader stays null if opening the asset failed, and the close is then skipped.
        if (reader != null) {
          try {
            reader.close();
          } catch (IOException e) {
            d.c.a.f_2.e(e);
          }
        }
      }

      return list;
    }

    @Override
    protected ArrayList<LanguageItem> doInBackground(Integer type) {
      // Type 0 reads the "iso" asset and type 1 reads "iso2". Any other value yields null, which
      // onPostExecute hands to the adapter unchanged.
      switch (type) {
        case 0:
          return loadIsoLanguages();
        case 1:
          return loadIso2Languages();
      }
      return null;
    }

    @Override
    protected void onPostExecute(ArrayList<LanguageItem> languageItems) {
      super.onPostExecute(languageItems);
      LanguageListAdapter adapter = new LanguageListAdapter(languageItems, selectedCode);
      // The layout manager and adapter are replaced on every load, so calling loadLanguages again
      // rebuilds the list from scratch.
      recyclerView.setItemAnimator(null);
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      recyclerView.setAdapter(adapter);
    }
  }

  public void loadLanguages(int type, String selectedCode) {
    AsyncLoader<Integer, Void, ArrayList<LanguageItem>> loader = new LanguageLoader();
    this.selectedCode = selectedCode;
    loader.execute(type);
  }

  public String getSelectedCode() {
    // Before onPostExecute has installed an adapter there is no selection to read.
    if (recyclerView.getAdapter() != null) {
      return ((LanguageListAdapter) recyclerView.getAdapter()).getSelectedCode();
    }
    return null;
  }
}
