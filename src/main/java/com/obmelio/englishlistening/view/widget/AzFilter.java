/*
 * Supplies the az_filter string resource as the title of a CheckboxTitleRow by overriding
 * getTitleStringRes; both constructors only pass their arguments to the base class.
 */
package com.obmelio.englishlistening.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obmelio.englishlistening.R;

public class AzFilter extends CheckboxTitleRow {

    public AzFilter(Context context) {
        super(context);
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.az_filter;
    }

    public AzFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
