/*
 * Builds the library list from two separately delivered lists. Each Announcement becomes a header
 * row followed by the episodes whose program key matches it, sorted by name. Rows are only built
 * once both setPrograms and setCategories have supplied a list, in either order. Announcements use
 * the program-row layout and every other model uses the category-row layout. Paging, ads, the
 * header and the footer come from PagedAdAdapter.
 */
package library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.adapter.BaseAdAdapter;
import app.adapter.PagedAdAdapter;
import app.model.Announcement;
import app.model.Episode;
import app.model.KeyedModel;

public class LibraryAdapter extends PagedAdAdapter {

    private LibraryFragment.ItemListener listener;
    /**
     * Matched episodes are removed from this list while rows are built, so only episodes with no
     * matching category are left afterward.
     */
    private List<Episode> programs;

    private List<Announcement> categories;

    public LibraryAdapter(Context context, LibraryFragment.ItemListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Example: categories [A, B] and episodes [z(A), y(B), x(A)] give the rows A, x, z, B, y.
     */
    private void rebuildItems() {

        if (categories != null && programs != null) {
            List<Episode> items = new ArrayList<>();

            for (int i = 0; i < categories.size(); i++) {
                // One buffer is reused and emptied at the start of each category.
                items.clear();
                Announcement category = categories.get(i);
                addItem(category);
                for (int j = 0; j < programs.size(); j++) {
                    Episode program = programs.get(j);
                    if (program.getProgramKey().equals(category.getKey())) {
                        // Each episode takes its premium flag from its category, and the row text
                        // then shows it.
                        program.setPremium(category.isPremium());
                        items.add(program);
                        // Removing shifts the next episode down to index j, so j-- keeps the loop
                        // from skipping it.
                        programs.remove(program);
                        j--;
                    }
                }

                Collections.sort(items, new Comparator<Episode>() {
                    @Override
                    public int compare(Episode o1, Episode o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });

                addItems(items);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getDataViewType(KeyedModel model) {
        if (model instanceof Announcement)
            return 1;
        return 2;
    }

    @Override
    protected void bindDataItem(RecyclerView.ViewHolder holder, int position) {
        // Holders from the default case are not CardViewHolders, and positions with no item are
        // left unbound.
        if (holder instanceof CardViewHolder) {
            KeyedModel item = getItemAt(position);
            if (item != null)
                ((CardViewHolder) holder).bind(item);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_library, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ProgramViewHolder(view, listener);
            }
            case 2: {
                ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_library, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new CategoryViewHolder(view, listener);
            }
            // Any other type gets an empty placeholder view, so an unknown type never returns
            // null.
            default:
                return new RecyclerView.ViewHolder(new View(context)) {
                };
        }
    }

    @Override
    protected BaseAdAdapter.AdPlacement defaultAdPlacement() {
        return BaseAdAdapter.AdPlacement.None;
    }

    @Override
    protected int getTypeOffset() {
        return 123;
    }

    public void setPrograms(List<Episode> items) {
        programs = items;
        rebuildItems();
    }

    public void setCategories(List<Announcement> items) {
        categories = items;
        rebuildItems();
    }

    /**
     * Both lists are emptied and set to null, so no rows are rebuilt until both setters are called
     * again. Because the lists are cleared in place, any caller still holding them sees them
     * emptied. This method does not notify the list; reload does that itself.
     */
    public void clearItems() {
        onAdConfigChanged();
        if (categories != null) {
            categories.clear();
            categories = null;
        }
        if (programs != null) {
            programs.clear();
            programs = null;
        }
    }
}
