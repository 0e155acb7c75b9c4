/*
 * Shows an example pair as two selectable text rows plus its author, hiding the second row when
 * the example has none. Both rows take their checked state from the shared selection array and
 * report taps to the listener given in setSelectionMode.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;

import com.obmelio.englishlistening.R;

import java.util.Map;

import app.model.GlosbeExampleData;
import app.model.GlosbeSource;

public class GlosbeExampleItem extends GlosbeItemWithAuthor {

    GlosbeTextSelectableItem firstText;
    GlosbeTextSelectableItem secondText;

    public GlosbeExampleItem(Context context) {
        super(context);
    }

    public void bindExample(GlosbeExampleData example,
                            Map<Integer, GlosbeSource> sources,
                            SparseBooleanArray selectedValues) {

        firstText.bindSynonym(example.getFirst(), selectedValues);
        // When the second text is missing, its row is hidden and keeps whatever model and text it
        // had before.
        if (example.getSecond() != null) {
            secondText.bindSynonym(example.getSecond(), selectedValues);
            secondText.setVisibility(VISIBLE);
        } else {
            secondText.setVisibility(GONE);
        }

        super.bindValue(example.getIndex(), sources);
    }

    /**
     * Also reaches the second row while it is hidden, so that row is ready if a later bind shows
     * it.
     */
    public void setSelectionMode(boolean value, GlosbeSelectionListener listener) {
        firstText.setSelectionMode(value, listener);
        secondText.setSelectionMode(value, listener);
    }

    @Override
    View getValuesContent() {

        View view = View.inflate(getContext(),
                R.layout.translator_glosbe_example_item, null);

        // Assigned during the superclass constructor through getValuesContent, which is why these
        // fields have no initializers.
        firstText = (GlosbeTextSelectableItem) view.findViewById(R.id.txt_first_glosbe_example_item);
        secondText = (GlosbeTextSelectableItem) view.findViewById(R.id.txt_second_glosbe_example_item);

        return view;
    }
}
