/*
 * Renders one Announcement as a library row with its name, subscriber line and image, and reports
 * clicks to the shared ItemListener. The adapter creates this holder for view type 1. The
 * listeners are set once in the constructor and read the program field stored by bind.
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
import app.model.Announcement;
import app.model.KeyedModel;

public class ProgramViewHolder extends CardViewHolder {

    private TextView nameView;
    private TextView descriptionView;
    private Announcement program;
    private SimpleDraweeView imageView;
    private LibraryFragment.ItemListener listener;

    public ProgramViewHolder(ViewGroup container, final LibraryFragment.ItemListener listener) {
        super(container);
        this.listener = listener;

        // The theme text color is applied once here rather than in bind, so a theme change only
        // reaches rows built after it.
        IconTheme theme = IconTheme.getInstance();
        imageView  = (SimpleDraweeView) container.findViewById(R.id.img_item_program_library);
        nameView = (TextView) container.findViewById(R.id.txt_name_item_program_library);
        descriptionView = (TextView) container.findViewById(R.id.txt_description_item_program_library);
        nameView.setTextColor(theme.getTextColor());
        nameView.setTypeface(null, Typeface.BOLD);

        container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Before bind has run this passes null, which the fragment's listener ignores.
                listener.onItemLongClick(program);
                return true;
            }
        });

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before bind does nothing, and nothing is logged.
                if (program != null) {
                    String id = program.getKey();
                    String name = program.getName();
                    Analytics.getInstance().logItemOpened(id, name);
                    listener.onAnnouncementClick(program);
                }
            }
        });
    }

    @Override
    public void bind(KeyedModel item) {
        // Models that are not Announcements are ignored, so the row keeps what it showed before.
        if (!(item instanceof Announcement)) return;
        program = (Announcement) item;
        if (program != null) {
            // A premium item shows formatCount(count) + " subscribes | Subscribed"; any other
            // shows only the count text and " subscribes".
            String premium = program.isPremium() ? " | Subscribed" : "";
            nameView.setText(program.getName());
            ColorDrawable drawable = new ColorDrawable(program.getImageColor());
            imageView.getHierarchy().setPlaceholderImage(drawable);
            imageView.setImageURI(IconTheme.getInstance().resolveImageUri(program.getImage()));
            descriptionView.setText(AppUtils.formatCount(program.getSubscriberCount()) + " subscribes" + premium);
        }
    }
}
