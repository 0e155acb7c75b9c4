/*
 * Renders one Episode as a library row with its name, subscriber line and image, and reports
 * clicks to the shared ItemListener. The listeners are wired once in the constructor and read the
 * program field, so they act on whichever episode bind stored last. The adapter creates this
 * holder for every model that is not an Announcement.
 */
package library;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res2.Analytics;
import app.util.AppUtils;
import app.util.IconTheme;
import app.model.Episode;
import app.model.KeyedModel;

public class CategoryViewHolder extends CardViewHolder {

    private LibraryFragment.ItemListener listener;
    /**
     * Set only by bind. The click handlers read it, so bind must have run before a row can be
     * clicked.
     */
    private Episode program;
    private TextView nameView;
    private TextView descriptionView;
    private SimpleDraweeView imageView;

    public CategoryViewHolder(final ViewGroup container, final LibraryFragment.ItemListener listener) {
        super(container);

        this.listener = listener;
        nameView = (TextView) container.findViewById(R.id.txt_name_item_category_library);
        nameView.setTypeface(null, Typeface.BOLD);
        descriptionView = (TextView) container.findViewById(R.id.txt_description_item_category_library);
        imageView = (SimpleDraweeView) container.findViewById(R.id.img_item_category_library);
        container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(program);
                return true;
            }
        });
        // The item-opened event is logged before the listener runs, so each opened episode is
        // recorded even if the listener leaves the screen.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = program.getKey();
                String name = program.getName();
                Analytics.getInstance().logItemOpened(id, name);
                listener.onEpisodeClick(program);
            }
        });
    }

    @Override
    void bind(KeyedModel item) {
        // The cast assumes that every non-Announcement model the adapter routes here is an
        // Episode; any other model throws ClassCastException.
        program = (Episode) item;
        if (program != null) {
            // A premium episode gets the text formatCount(count) + " subscribes | Subscribed"; any
            // other gets only formatCount(count) + " subscribes".
            String premium = program.isPremium() ? " | Subscribed" : "";

            nameView.setText(program.getName());
            ColorDrawable drawable = new ColorDrawable(program.getImageColor());
            // The solid color from getImageColor is set as the placeholder, so the row shows that
            // color until the image at the resolved URI loads.
            imageView.getHierarchy().setPlaceholderImage(drawable);
            imageView.setImageURI(IconTheme.getInstance().resolveImageUri(program.getImage()));
            descriptionView.setText(AppUtils.formatCount(program.getSubscriberCount()) + " subscribes" + premium);
        }
    }
}
