/*
 * Shows a phrase's IPA and part of speech in a label kept as child 0, followed by one
 * GlosbeSpeechItem row per audio item. showEntry binds a GlosbePhraseFields or hides the whole
 * frame for null, and setAudios wraps plain audio strings as items. Both go through fillRows,
 * which adds missing rows with AppUtils.repeatChildren and then binds the items by index.
 * updateRowsPlayback passes the playback mode and listener to every row.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.frame.translate.glosbe.GlosbeSelectionListener;
import com.obmelio.englishlistening.view.frame.translate.glosbe.GlosbeSpeechItem;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.IconTheme;
import app.model.GlosbePhraseFields;
import app.model.GlosbeSimpleItem;
import util.Logger;

public class PhraseFieldsFrame extends FlowLayout {
    TextView ipaTypeView;

    public PhraseFieldsFrame(Context context) {
        super(context);
        init();
    }

    private void init() {
        ipaTypeView = new TextView(getContext());
        MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text_small size is reused as the label's right margin in pixels.
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.text_small);
        ipaTypeView.setLayoutParams(params);
        IconTheme theme = IconTheme.getInstance();
        ipaTypeView.setTextSize(theme.getTextSize());
        addView(ipaTypeView);
    }

    // Child 0 is the IPA/type label; the rows for the items follow it.
    private void fillRows(final ArrayList<GlosbeSimpleItem> items, final SparseBooleanArray selections) {
        // Rows still missing after the label: e.g. 3 items with 2 children (the label plus one
        // row) need 2 more; the value is negative when there are more rows than items.
        int needed = items.size() - (getChildCount() - 1);
        final int spacing = AppUtils.dpToPx(getContext(), 5);

        try {
            AppUtils.repeatChildren(this, needed, new AppUtils.ViewGroupAction() {
                @Override
                public void apply(ViewGroup item) {
                    GlosbeSpeechItem child = new GlosbeSpeechItem(getContext());
                    item.addView(child);
                    // After it is added, a row gets 5 dp right padding only while the group's rows
                    // beyond its first child number fewer than items.size(), so the row that
                    // reaches that count is left unpadded.
                    if (item.getChildCount() - 1 < items.size()) {
                        child.setPadding(0, 0, spacing, 0);
                    }
                }
            });
        } catch (Exception e) {
            // A failure while adding rows is only logged; binding goes on over the rows that
            // exist.
            Logger.error(e);
        }

        for (int i = 1; i < getChildCount(); i++) {
            // Child i shows item i - 1; rows beyond the item count are not rebound and keep their
            // earlier content.
            if (i - 1 >= items.size()) {
                break;
            }

            ((GlosbeSpeechItem) getChildAt(i)).bindItem(items.get(i - 1), selections);
        }
    }

    public void showEntry(GlosbePhraseFields entry, SparseBooleanArray selections) {
        if (entry != null) {
            setVisibility(VISIBLE);
            showIpaAndType(entry.getIpaText(), entry.getPartOfSpeechText());
            ArrayList<GlosbeSimpleItem> items = entry.getAudio();
            if (items != null) {
                fillRows(items, selections);
            } else {
                // A missing audio list still runs fillRows, with no items and no selections.
                fillRows(new ArrayList<GlosbeSimpleItem>(), null);
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void showIpaAndType(String ipa, String type) {
        String label = "";

        if (ipa != null) {
            label = label + "IPA: " + ipa;
        }

        if (type != null) {
            label = label + "\nType: " + type;
        }

        // trim drops the leading newline when only the type is set, e.g. null IPA and "noun" give
        // "Type: noun"; with both null the label is hidden.
        label = label.trim();

        if (label.equals("")) {
            ipaTypeView.setVisibility(View.GONE);
        } else {
            ipaTypeView.setVisibility(View.VISIBLE);
            ipaTypeView.setText(label);
        }
    }

    public void updateRowsPlayback(boolean playbackMode, GlosbeSelectionListener onItemPlayed) {
        // Starts at 1 to skip the label; every later child is cast to GlosbeSpeechItem.
        for (int i = 1; i < getChildCount(); i++) {
            ((GlosbeSpeechItem) getChildAt(i)).setSelectionMode(playbackMode, onItemPlayed);
        }
    }

    public void setAudios(List<String> audiosArr) {
        ArrayList<GlosbeSimpleItem> items = new ArrayList<GlosbeSimpleItem>();

        if (audiosArr != null) {
            for (int i = 0; i < audiosArr.size(); i++) {
                // Each audio string is wrapped in its own item, and a null list gives no items.
                GlosbeSimpleItem item = new GlosbeSimpleItem(-1);
                item.setAudio(audiosArr.get(i));
                items.add(item);
            }
        }

        fillRows(items, null);
    }

    public PhraseFieldsFrame(Context context, AttributeSet attrs) {
        // The XML constructor also runs init, so child 0 is the label with either constructor.
        super(context, attrs);
        init();
    }
}
