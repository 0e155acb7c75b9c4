/*
 * Base row for Glosbe values that can be picked: a horizontal line made of a hidden checkbox, a 6
 * dp spacer and a main view built by the subclass. bindModel ties the row to a SelectableValue and
 * sets the checkbox from a sparse array of selected ids. setSelectionMode shows or hides the
 * checkbox and sets the listener that receives the value's id when the checkbox is clicked.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Space;

import com.obmelio.englishlistening.R;

import app.model.SelectableValue;
import app.util.AppUtils;
import app.util.IconTheme;

public abstract class GlosbeSelectableItem extends LinearLayout implements View.OnClickListener {

    /**
     * Set first in init so that createMainView implementations can read it.
     */
    protected IconTheme prefs;

    private View mainView;
    private Space space;
    private CheckBox checkBox;
    private SelectableValue selectableModel;
    private GlosbeSelectionListener selectionListener;

    public GlosbeSelectableItem(Context context) {
        super(context);
        init();
    }

    public GlosbeSelectableItem(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    /**
     * Runs from the constructor, so createMainView is called before subclass fields are
     * initialized. A subclass may replace the layout params set here from inside createMainView.
     */
    private void init() {
        prefs = IconTheme.getInstance();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        checkBox = (CheckBox) View.inflate(getContext(),
                R.layout.simple_checkbox, null);
        addView(checkBox);
        checkBox.setVisibility(GONE);
        checkBox.setOnClickListener(this);

        space = new Space(getContext());
        space.setLayoutParams(new LayoutParams(AppUtils.dpToPx(getContext(), 6),
                LayoutParams.MATCH_PARENT));
        addView(space);

        mainView = createMainView();
        addView(mainView);
    }

    protected abstract View createMainView();

    public View getMainView() {
        return mainView;
    }

    public SelectableValue getSelectableModel() {
        return selectableModel;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * The checkbox is checked only if selectedValues maps the value's id to true; a null value
     * leaves the checkbox as it was but still clears the model. Example: with {3: true}, a value
     * with id 3 is checked and one with id 4 is unchecked.
     */
    public void bindModel(SelectableValue value, SparseBooleanArray selectedValues) {
        if (value != null) {
            if (selectedValues != null
                    && selectedValues.get(value.getId())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
        selectableModel = value;
    }

    public void setSelectionMode(boolean value, GlosbeSelectionListener listener) {
        this.selectionListener = listener;
        if (value) {
            checkBox.setVisibility(VISIBLE);
        } else {
            checkBox.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (selectableModel != null) {
            selectionListener.onValueSelected(selectableModel.getId());
        }
    }

    /**
     * Replaces the spacer's width in pixels; for example, 0 puts the main view right next to the
     * checkbox.
     */
    protected void setSpaceWithCheckbox(int width) {
        space.setLayoutParams(new LayoutParams(width,
                LayoutParams.MATCH_PARENT));
    }
}
