/*
 * A checkbox row whose title is the unseen_only string; the layout, state snapshot and enabling
 * all come from CheckboxTitleRow.
 */
package com.obmelio.englishlistening.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obmelio.englishlistening.R;

public class UnseenFilter extends CheckboxTitleRow {
    public UnseenFilter(Context context) {
        super(context);
    }
    public UnseenFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected int getTitleStringRes() {
        return R.string.unseen_only;
    }
}
