/*
 * Shows one dictionary as a horizontal row: a checkbox, a column with a bold title and a status
 * line, and a delete button. setValues binds a BglWord: the headword becomes the title, and the
 * learned flag either enables the checkbox bound to the favorite flag or shows a red import-failed
 * status. During an import the host calls markWaiting and setImportPercent, then markImported
 * followed by refresh, which re-binds the same item so the imported state shows. Checkbox changes
 * and delete clicks go to the DictionaryRowListener set with setListener.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomImageButton;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;

import app.bgl.BglWord;
import com.mikepenz.iconics.IconicsDrawable;
import app.util.AppUtils;
import app.util.IconTheme;

public class DictionaryRowView extends LinearLayout {
    TextView titleView;
    TextView statusView;
    CheckBox checkBox;
    CustomImageButton deleteButton;
    /**
     * The item shown by this row; markImported and the checkbox listener change its learned and
     * favorite flags in place, so the object passed to setValues changes too.
     */
    private BglWord dictionary;
    private IconTheme theme;
    private DictionaryRowListener listener;
    /**
     * True from markWaiting until markImported; while true, setValues only updates the title, so
     * waiting and progress texts are not overwritten.
     */
    private boolean waiting;

    public DictionaryRowView(Context context) {
        super(context);
        buildLayout();
    }

    private void buildLayout() {
        theme = IconTheme.getInstance();
        setOrientation(HORIZONTAL);
        checkBox = (CheckBox) View.inflate(getContext(), R.layout.simple_checkbox, null);
        checkBox.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(checkBox);
        LinearLayout linearLayout = new LinearLayout(getContext());
        // Zero width with weight 1 lets the text column take all space left between the checkbox
        // and the delete button.
        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        llparams.weight = 1f;
        linearLayout.setOrientation(VERTICAL);
        linearLayout.setLayoutParams(llparams);
        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_small));
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setTextColor(theme.getTextColor());
        LinearLayout.LayoutParams tparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = AppUtils.dpToPx(getContext(), (int) getResources().getDimension(R.dimen.translator_frame_margin_a));
        tparams.rightMargin = margin;
        tparams.leftMargin = margin;
        // Vertical margins are a third of the side margin with integer division, e.g. a 30 px side
        // margin gives 10 px top and bottom.
        tparams.bottomMargin = tparams.topMargin = margin / 3;
        titleView.setLayoutParams(tparams);
        statusView = new TextView(getContext());
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_small));
        // The status line reuses the title's params object, so both texts get the same margins.
        statusView.setLayoutParams(tparams);
        titleView.setTextColor(theme.getTextColor());
        linearLayout.addView(titleView);
        linearLayout.addView(statusView);
        addView(linearLayout);
        deleteButton = new CustomImageButton(getContext());
        int size = AppUtils.dpToPx(getContext(), (int) getResources().getDimension(R.dimen.image_button_normal));
        LayoutParams params = new LayoutParams(size, size);
        deleteButton.setLayoutParams(params);
        deleteButton.setImage(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_delete)
                .sizeRes(R.dimen.icon_small).color(theme.getIconColor()));
        addView(deleteButton);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setListener must run before the
                // button can be pressed.
                listener.onDictionaryDeleted(DictionaryRowView.this, dictionary);
            }
        });
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Re-runs setValues on the current item so that flag changes made by markImported show;
     * setValues must have been called once before, or the item is null.
     */
    public void refresh() {
        setValues(dictionary);
    }

    public void showImportFailed() {
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(R.string.import_failed);
        statusView.setTextColor(Color.RED);
    }

    /**
     * Only changes state: it clears waiting and sets learned on the item but touches no view, so
     * callers follow it with refresh on the UI thread to show the enabled checkbox.
     */
    public void markImported() {
        waiting = false;
        this.dictionary.setLearned(true);
    }

    /**
     * Hides the delete button so a queued row cannot be removed, and sets waiting so that later
     * setValues calls leave this status text alone.
     */
    public void markWaiting() {
        waiting = true;
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(R.string.waiting_to_import);
        deleteButton.setVisibility(View.GONE);
    }

    public BglWord getDict() {
        return dictionary;
    }

    public void setImportPercent(int percent) {
        statusView.setVisibility(View.VISIBLE);
        // For example, 42 shows "Importing 42%"; the status colour is left as it was.
        statusView.setText("Importing " + percent + "%");
    }

    public void setListener(DictionaryRowListener listener) {
        this.listener = listener;
    }

    public void setValues(BglWord dictionary) {
        this.dictionary = dictionary;

        titleView.setText(dictionary.getHeadword());

        // While waiting for import the status text is left as it is.
        if (!waiting) {
            if (dictionary.isLearned()) {
                statusView.setTextColor(theme.getTextColor());
                statusView.setVisibility(View.GONE);
                checkBox.setEnabled(true);
                statusView.setText("");
                // The listener from an earlier setValues is removed before setChecked, so it
                // does not fire for the new dictionary.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(dictionary.isFavorite());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        // The new state is written into the bound item before notifying, so the
                        // listener sees the updated favorite flag.
                        DictionaryRowView.this.dictionary.setFavorite(checked);
                        if (checked) {
                            deleteButton.setVisibility(View.GONE);
                        } else {
                            deleteButton.setVisibility(View.VISIBLE);
                        }
                        listener.onDictionaryToggled(DictionaryRowView.this.dictionary);
                    }
                });
                // A favourite row hides its delete button, so it has to be unchecked before it can
                // be deleted.
                if (dictionary.isFavorite()) {
                    deleteButton.setVisibility(View.GONE);
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                }
            } else {
                // An item that is not learned is shown as a failed import: red status, disabled
                // checkbox, delete button shown.
                statusView.setTextColor(Color.RED);
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(R.string.import_failed);
                checkBox.setEnabled(false);
                // The listener is removed before unchecking, so this reset does not report a
                // toggle for the item.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(false);
                deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Implemented by the host: onDictionaryToggled comes after the item's favorite flag is
     * updated, and onDictionaryDeleted passes the row so the host can remove it.
     */
    public interface DictionaryRowListener {
        void onDictionaryToggled(BglWord dict);

        void onDictionaryDeleted(DictionaryRowView view, BglWord dict);
    }
}
