/*
 * Feeds a RecyclerView with the mixed list of translation rows that TranslateFrame2 builds. Each
 * row object is mapped by its class to a numeric view type. onCreateViewHolder builds the matching
 * view and holder, and onBindViewHolder pushes the model and the shared state into it. Selection
 * state lives here: a SparseBooleanArray keyed by the ids the parser gave to selectable pieces,
 * plus a running count, and both are reset whenever the items are replaced. Row views report
 * toggles through onValueSelected, and the phrase row reports its save button through
 * onSaveClicked; both go on to the TranslateActionListener, which must be set before any row is
 * tapped.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.view.activity.MainActivity;
import com.obmelio.englishlistening.view.frame.translate.glosbe.GlosbeDeclensionItem;
import com.obmelio.englishlistening.view.frame.translate.glosbe.GlosbeExampleItem;
import com.obmelio.englishlistening.view.frame.translate.glosbe.GlosbePhraseFrame;
import com.obmelio.englishlistening.view.frame.translate.glosbe.GlosbeSelectionListener;
import com.obmelio.englishlistening.view.frame.translate.glosbe.GlosbeSimilarItem;
import com.obmelio.englishlistening.view.frame.translate.glosbe.GlosbeTucItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import holder.DeclensionHolder;
import holder.ExampleHolder;
import holder.HeaderHolder;
import holder.PhraseFieldsHolder;
import holder.PhraseHolder;
import holder.SimilarHolder;
import holder.TucHolder;

import app.util.IconTheme;

import app.model.GlosbeDeclension;
import app.model.GlosbeExampleData;
import app.model.GlosbePhrase;
import app.model.GlosbePhraseFields;
import app.model.GlosbeSectionHeader;
import app.model.GlosbeSimilar;
import app.model.GlosbeSource;
import app.model.GlosbeTuc;

public class TranslateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GlosbePhraseFrame.SaveListener, GlosbeSelectionListener {
    private RecyclerView.LayoutParams itemLayoutParams;
    private boolean readOnly;
    private TranslateActionListener listener;
    /**
     * Author records keyed by author id, passed to the tuc, example and declension rows. This is
     * the caller's own map object, so clearItems empties the map held by the last translation
     * result.
     */
    private Map<Integer, GlosbeSource> authorsMap = null;
    /**
     * Doubles as the saved flag: it is bound into the phrase row through setIsSaved, and
     * TranslateFrame2 sets it from the memo state, which also steers its save flow.
     */
    private boolean selectionMode;
    private MainActivity activity;
    /**
     * Number of ids currently true in selectedItems; it is changed only by onValueSelected and is
     * reset with the items.
     */
    private int selectedCount;
    private List<Object> items = new ArrayList<Object>();

    /**
     * Keyed by ids assigned while parsing, not by adapter positions; a missing key reads as false.
     */
    private SparseBooleanArray selectedItems;

    public TranslateAdapter(Context context) {
        this.activity = (MainActivity) context;
        this.itemLayoutParams = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.selectedItems = new SparseBooleanArray();
        this.selectedCount = 0;
    }

    @Override
    public void onSaveClicked() {
        listener.onSaveRequested();
    }

    @Override
    public void onValueSelected(int position) {
        // Toggles the flag. SparseBooleanArray.get returns false for an unknown key, so the first
        // toggle of id 7 stores true and raises the count from 0 to 1; a second toggle stores
        // false and lowers it back to 0.
        boolean isChecked = this.selectedItems.get(position);
        this.selectedItems.put(position, !isChecked);
        if (!isChecked)
            this.selectedCount++;
        else
            this.selectedCount--;
        // Lets the frame enable its save button once the count is above zero.
        listener.onSelectionChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // These numbers must match the branches in onBindViewHolder and onCreateViewHolder; an
        // object of any other class yields -1, which has no branch in either method.
        Object item = items.get(position);
        if (item instanceof GlosbePhrase)
            return 0;
        if (item instanceof GlosbePhraseFields)
            return 1;
        if (item instanceof GlosbeTuc)
            return 2;
        if (item instanceof GlosbeExampleData)
            return 3;
        if (item instanceof GlosbeSimilar)
            return 4;
        if (item instanceof GlosbeDeclension)
            return 5;
        if (item instanceof GlosbeSectionHeader)
            return 6;
        return -1;
    }

    public void setItems(List<Object> items, Map<Integer, GlosbeSource> map) {
        // Clearing first drops the old selection, so ids from the previous translation, which also
        // start at 0, cannot mark rows of the new one.
        clearItems();
        authorsMap = map;
        this.items.addAll(items);
    }

    public void clearItems() {
        if (authorsMap != null)
            authorsMap.clear();
        if (items != null) {
            this.items.clear();
            this.selectedItems.clear();
            this.selectedCount = 0;
        }
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public boolean isSelected(int index) {
        return selectedItems.get(index);
    }

    public void setSelectionMode(boolean val) {
        selectionMode = val;
    }

    public void setListener2(TranslateActionListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object data = items.get(position);
        int type = getItemViewType(position);
        if (type == 0) {
            PhraseHolder h = (PhraseHolder) holder;
            GlosbePhrase model = (GlosbePhrase)data;
            h.view.setPhrase(model.getPhrase());
            // The phrase row takes its saved look from selectionMode, not from readOnly.
            h.view.setIsSaved(selectionMode);
        } else if (type == 1) {
            PhraseFieldsHolder h = (PhraseFieldsHolder)holder;
            GlosbePhraseFields model = (GlosbePhraseFields) data;
            // Row views get the shared selection array to draw checked states and this adapter as
            // listener, so their taps come back to onValueSelected; readOnly is what
            // TranslateFrame2 sets while the user picks pieces to save.
            h.view.showEntry(model, selectedItems);
            h.view.updateRowsPlayback(readOnly, this);
        } else if (type == 2) {
            TucHolder h = (TucHolder) holder;
            GlosbeTuc model = (GlosbeTuc)data;
            h.view.bindData(model, authorsMap, selectedItems);
            h.view.updateSelection(readOnly, this);
        }  else if (type == 3) {
            ExampleHolder h = (ExampleHolder) holder;
            GlosbeExampleData gePorModel = (GlosbeExampleData)data;
            h.view.bindExample(gePorModel, authorsMap, selectedItems);
            h.view.setSelectionMode(readOnly, this);
        } else if (type == 4) {
            SimilarHolder h = (SimilarHolder) holder;
            h.view.setSimmilar((GlosbeSimilar)data);
        } else if (type == 5) {
            DeclensionHolder h = (DeclensionHolder) holder;
            h.view.bindDeclension((GlosbeDeclension) data, authorsMap);
        } else if (type == 6) {
            HeaderHolder h = (HeaderHolder) holder;
            GlosbeSectionHeader dataHeader = (GlosbeSectionHeader)data;
            h.view.setText(dataHeader.getTitle());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            GlosbePhraseFrame frame = new GlosbePhraseFrame(this.activity);
            // Routes the phrase row's save button through onSaveClicked to the listener.
            frame.setListener(this);
            holder = new PhraseHolder(frame);

        } else if (viewType == 1) {
            PhraseFieldsFrame frame = new PhraseFieldsFrame(activity);
            frame.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            holder = new PhraseFieldsHolder(frame);
        } else if (viewType == 2) {
            GlosbeTucItemView view = new GlosbeTucItemView(activity);
            view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            holder = new TucHolder(view);
        } else if (viewType == 3) {
            GlosbeExampleItem view = new GlosbeExampleItem(activity);
            view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            holder = new ExampleHolder(view);
        } else if (viewType == 4) {
            GlosbeSimilarItem view = new GlosbeSimilarItem(activity);
            view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            holder = new SimilarHolder(view);
        } else if (viewType == 5) {
            GlosbeDeclensionItem view = new GlosbeDeclensionItem(activity);
            view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            holder = new DeclensionHolder(view);
        } else if (viewType == 6) {
            TextView view = new TextView(activity);
            IconTheme theme = IconTheme.getInstance();
            // setTextSize(float) takes scaled pixels, so a theme size of 14 gives section titles
            // 20sp.
            view.setTextSize(theme.getFontSize() + 6.0F);
            view.setTextColor(theme.getTextColor());
            view.setTypeface(null, Typeface.BOLD);
            view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            holder = new HeaderHolder(view);
        }
        return holder;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }


    interface TranslateActionListener {

        void onSaveRequested();

        void onSelectionChanged();
    }
}
