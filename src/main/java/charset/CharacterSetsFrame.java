/*
 * Builds a scrolling text view listing the value of each public static String field of
 * ui.Charsets, one per line; reflection finds them, so constants added there show without edits
 * here.
 */
package charset;

import android.content.Context;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.util.IconTheme;
import ui.Charsets;

/**
 * Lists the character sets an offline dictionary can be read with (the names in ui.Charsets).
 */
public class CharacterSetsFrame extends ScrollView {

    public CharacterSetsFrame(Context context) {
        super(context);
        StringBuilder names = new StringBuilder();
        for (Field field : Charsets.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                try {
                    // A newline goes before every name but the first, so no trailing line is left.
                    if (names.length() > 0)
                        names.append('\n');
                    // The null receiver works because the field is static.
                    names.append((String) field.get(null));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        TextView textView = new TextView(context);
        textView.setTextColor(IconTheme.getInstance().getTextColor());
        textView.setText(names);
        addView(textView);
    }
}
