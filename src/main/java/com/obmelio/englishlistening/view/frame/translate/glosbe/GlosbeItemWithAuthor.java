/*
 * Base frame for Glosbe result rows. It inflates a layout with a values container and an author
 * line, fills the container with the view from the subclass's getValuesContent, and opens the
 * source URL when the author is tapped. bindValue puts the author's name on the author line and
 * stores the source as the line's tag.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;

import java.util.Map;

import app.model.GlosbeSource;
import app.util.IconTheme;

public abstract class GlosbeItemWithAuthor extends FrameLayout {

    TextView authorText;
    LinearLayout valuesContainer;

    public GlosbeItemWithAuthor(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(),
                R.layout.translator_glosbe_base_item_with_author, null);
        addView(view);

        valuesContainer = (LinearLayout) view
                .findViewById(R.id.view_container_values_glosbe_item_with_author);

        // Called from the constructor before subclass field initializers run, so an implementation
        // must not rely on its own initialized fields here.
        View mainView = getValuesContent();
        valuesContainer.addView(mainView);

        authorText = (TextView) view
                .findViewById(R.id.txt_author_glosbe_example_item);

        IconTheme prefs = IconTheme.getInstance();

        // The author text is 4 units smaller than the theme size, for example 12 when the theme
        // says 16.
        authorText.setTextSize((prefs.getTextSize() - 4));

        authorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The source comes from the tag that bindValue stores; before any bind the tag is
                // null and the tap does nothing.
                GlosbeSource source = (GlosbeSource) view.getTag();
                if (source != null) {
                    String url = source.getUrl();
                    if (url != null) {
                        try {
                            // Any exception from starting the viewer, such as no app able to open
                            // the URL, is ignored.
                            getContext().startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri
                                            .parse(url)));
                        } catch (Exception ex) {

                        }
                    }
                }
            }
        });
    }

    public void bindValue(int authorId, Map<Integer, GlosbeSource> authors) {

        // With a null or empty map, the author line keeps its previous text and tag.
        if (authors != null && authors.size() > 0) {
            GlosbeSource source = authors.get(authorId);
            authorText.setText(source.getAuthor());
            authorText.setTag(source);
        }
    }

    abstract View getValuesContent();

}
