/*
 * Renders one BglEntry as a single TextView in the theme text color, with the word on its first
 * line and the definition below.
 */
package items;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.bgl.BglEntry;
import app.util.IconTheme;

/**
 * One offline dictionary entry: the word, its phonetics and its definition.
 */
public class MeaningItemView extends TextView {

    public MeaningItemView(Context context) {
        super(context);
        setTextColor(IconTheme.getInstance().getTextColor());
        // 8 dp in pixels; at density 2.0 this is 16 px on the sides and 8 px top and bottom.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    public void setValues(BglEntry entry) {
        StringBuilder text = new StringBuilder();
        text.append(entry.displayWord != null ? entry.displayWord : entry.headWord);
        // Example: headWord "run", phonetics "rʌn", definition "to move" gives "run [rʌn]" then
        // "to move" on the next line; empty parts are skipped.
        if (!TextUtils.isEmpty(entry.phonetics))
            text.append(" [").append(entry.phonetics).append(']');
        if (!TextUtils.isEmpty(entry.definition))
            text.append('\n').append(entry.definition);
        setText(text);
    }
}
