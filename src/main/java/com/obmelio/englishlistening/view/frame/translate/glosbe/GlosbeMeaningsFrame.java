/*
 * Vertical list of GlosbeMeaningItem rows that reuses its existing children on each setMeanings
 * call. Rows already present are rebound, and the difference in count is passed to
 * AppUtils.repeatChildren together with an action that appends and binds one new row.
 * setSelectionMode pushes the mode to every current row.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.model.GlosbeMeaning;
import app.util.AppUtils;

public class GlosbeMeaningsFrame extends LinearLayout {

    public GlosbeMeaningsFrame(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    public void setMeanings(
            final ArrayList<GlosbeMeaning> meanings,
            final SparseBooleanArray selectedValues) {

        // A null or empty list removes every row.
        if (meanings == null || meanings.size() <= 0) {
            removeAllViews();
            return;
        }

        // At most 30 meanings are shown. The passed list itself is trimmed, so the caller also
        // sees the shorter list.
        int meaningCountSettings = 30;

        if (meanings.size() > meaningCountSettings) {
            // drop from the end so that exactly the first meanings remain
            for (int i = meanings.size() - 1; i >= meaningCountSettings; i--) {
                meanings.remove(i);
            }
        }
        // gap is the number of rows to add when positive and the number of rows too many when
        // negative. Example: 5 meanings and 8 rows give a gap of -3, so 5 rows are rebound; 12
        // meanings and 8 rows give a gap of 4, so 8 rows are rebound and 4 are left to the action.
        int gap = meanings.size() - getChildCount();
        int updatableCount;
        if (gap >= 0) {
            updatableCount = getChildCount();
        } else {
            updatableCount = gap + getChildCount();
        }
        int index = 0;
        while (index < updatableCount) {
            ((GlosbeMeaningItem) getChildAt(index)).bindMeaning(
                    meanings.get(index),
                    selectedValues);
            index++;
        }

        AppUtils.repeatChildren(
                GlosbeMeaningsFrame.this,
                gap,
                new AppUtils.ViewGroupAction() {
                    @Override
                    public void apply(ViewGroup viewGroup) {
                        // Each new row binds the meaning at its own position, childCount - 1 right
                        // after addView, so new rows continue from the last rebound index.
                        GlosbeMeaningItem tempItem = new GlosbeMeaningItem(getContext());
                        viewGroup.addView(tempItem);
                        tempItem.bindMeaning(meanings.get(viewGroup.getChildCount() - 1),
                                selectedValues);
                    }
                }

        );
    }

    public void setSelectionMode(boolean value, GlosbeSelectionListener listener) {
        for (int index = 0; index < getChildCount(); index++) {
            GlosbeMeaningItem item = (GlosbeMeaningItem) getChildAt(index);
            item.setSelectionMode(value, listener);
        }
    }
}
