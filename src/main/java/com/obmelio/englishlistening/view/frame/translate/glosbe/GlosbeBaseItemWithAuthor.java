/*
 * Abstract list item that puts content from a subclass into a shared layout with an author label
 * below it. The constructor inflates the base layout, inserts the view returned by
 * getValuesContent, and then binds the fields. bindAuthor fills the label and stores the Author as
 * its tag, so a tap can open the author's URL.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.core.util.AppPreferences;
import com.obmelio.englishlistening.model.Author;

import java.util.Map;

public abstract class GlosbeBaseItemWithAuthor extends FrameLayout{

    LinearLayout container;

    @BindView(R.id.txt_author_glosbe_example_item)
    TextView txtAuthor;

    public GlosbeBaseItemWithAuthor(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = FrameLayout.inflate(getContext(), R.layout.translator_glosbe_base_item_with_author, null);
        addView(view);
        container = view.findViewById(R.id.view_container_values_glosbe_item_with_author);
        // Runs during the superclass constructor, before any subclass field initializers, so the
        // override can only rely on what it sets itself.
        View content = getValuesContent();
        container.addView(content);
        // Binding happens after the content is inserted, so the bindings for the concrete subclass
        // also find views inside that content.
        ButterKnife.bind(this, view);

        AppPreferences pref = AppPreferences.getInstance();
        // The author label is four units smaller than the base text size.
        txtAuthor.setTextSize(pref.getBaseTextSize() - 4);
        txtAuthor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Author author = (Author) v.getTag();
                if (author != null) {
                    String url = author.getUrl();
                    if (url != null){
                        try{
                            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }catch(Exception ignored){
                        }
                    }
                }
            }
        });
    }
    /**
     * Does nothing with a null or empty map. Otherwise the id must be a key of the map, because
     * the Author found is used without a null check.
     */
    public void bindAuthor(int id, Map<Integer,Author> authors){
        if(authors == null || authors.size() <= 0)
            return;
        Author author = authors.get(id);
        txtAuthor.setText(author.getName());
        txtAuthor.setTag(author);
    }

    abstract View getValuesContent();
}
