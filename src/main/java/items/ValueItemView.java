/*
 * Shows one BglWord as a bold header reading its definition followed by its example in
 * parentheses. A tap opens a list dialog of fixed character-set names; picking one stores that
 * name through setExample, redraws the text and reports the edited word to the listener when one
 * is set.
 */
package items;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import app.bgl.BglWord;
import app.util.IconTheme;
import ui.Charsets;

/**
 * The header row of one offline dictionary in the results: its name and the character set its
 * entries are read with. A tap picks another character set and reports it to the listener.
 */
public class ValueItemView extends TextView {
    /**
     * The dialog lists these in this order and the chosen position indexes straight back into this
     * array, so both must stay one list.
     */
    private static final String[] CHARSETS = {Charsets.UTF_8, Charsets.WINDOWS_1250, Charsets.WINDOWS_1251,
            Charsets.WINDOWS_1252, Charsets.WINDOWS_1253, Charsets.WINDOWS_1254, Charsets.WINDOWS_1255,
            Charsets.WINDOWS_1256, Charsets.WINDOWS_1257, Charsets.ISO_8859_2, Charsets.SHIFT_JIS};

    private BglWord value;
    private ValueItemListener listener;

    public ValueItemView(Context context) {
        super(context);
        setTextColor(IconTheme.getInstance().getTextColor());
        setTypeface(null, Typeface.BOLD);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCharset();
            }
        });
    }

    public void setValues(BglWord value) {
        this.value = value;
        setText(value.getDefinition() + " (" + value.getExample() + ")");
    }

    public void setListener(ValueItemListener listener) {
        this.listener = listener;
    }

    private void chooseCharset() {
        // Taps before setValues has run do nothing.
        if (value == null)
            return;
        new MaterialDialog.Builder(getContext())
                .items((CharSequence[]) CHARSETS)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Example: picking position 1 stores Charsets.WINDOWS_1250, and the header
                        // then shows that name in the parentheses.
                        value.setExample(CHARSETS[position]);
                        setValues(value);
                        if (listener != null)
                            listener.onValueEdited(value);
                    }
                })
                .show();
    }

    public interface ValueItemListener {
        void onValueEdited(BglWord value);
    }
}
