/*
 * Lazily built list screen that shows Section collections in a swipe-to-refresh RecyclerView,
 * backed by an injected ItemPresenter that calls back through the ItemView methods. createView has
 * to run first: it injects the presenter, binds this frame as its view and creates the adapter, so
 * most other methods null-check adapter or presenter. Loading goes through refreshCollections,
 * which resets the adapter and asks the presenter to load or reload depending on editable.
 * hideLoading then puts a no-item footer in the list if it stayed empty. A tap goes to the
 * ItemSelectListener in selection mode, otherwise to the main activity, and a long press asks for
 * confirmation before calling presenter.toggleItem.
 */
package app.lesson.ui;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obmelio.englishlistening.R;

import java.util.List;

import app.adapter.CollectionAdapter;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import app.model.Section;
import app.presenter.ItemPresenter;
import app.util.AppUtils;
import app.util.LanguageDirection;
import app.view.ItemView;
import fragments.LazyFragment;

public class CollectionListFrame extends LazyFragment implements ItemView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Package-private so that CollectionListFrameInjector can set it; it stays null until the
     * injection call inside createView.
     */
    ItemPresenter presenter;
    /**
     * Decides which presenter call refreshCollections and submitCollectionName make; the
     * one-argument constructor leaves it false.
     */
    private boolean editable;
    private CollectionAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private ItemSelectListener itemSelectListener;
    /**
     * Read once when createView builds the adapter and again on each item click, so it must be set
     * before createView for the adapter to get it too.
     */
    private boolean selectionMode;

    public CollectionListFrame(Context context, boolean editable) {
        super(context);
        this.editable = editable;
    }

    public CollectionListFrame(Context context) {
        super(context);
    }

    private boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Enables the OK button only when the text has something besides whitespace; "  " trims to
     * empty and disables it, while "news" enables it. Because the dialog uses
     * alwaysCallInputCallback, this runs on every keystroke.
     */
    private static void updateConfirmButton(MaterialDialog dialog, CharSequence name) {
        if (name.toString().trim().toLowerCase().equals("")) {
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        } else {
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
        }
    }

    /**
     * Trims the text again; an empty name does nothing and leaves the dialog open. Otherwise the
     * name goes to the presenter, with editable choosing between deleteItem and addItem, and the
     * dialog is dismissed.
     */
    private void submitCollectionName(MaterialDialog dlg, DialogAction button) {
        String collectionName = dlg.getInputEditText().getText().toString().trim();
        if (!collectionName.equals("")) {
            if (editable) {
                presenter.deleteItem(collectionName);
            } else {
                presenter.addItem(collectionName);
            }
            dlg.dismiss();
        }
    }

    /**
     * The adapter gets onAdConfigChanged and notifyDataSetChanged before the presenter is asked
     * for data, so new results arrive in a reset list. editable picks reloadItems, otherwise
     * loadItems. Before createView either reference may be null, and that half is skipped.
     */
    private void refreshCollections() {
        if (adapter != null) {
            adapter.onAdConfigChanged();
            adapter.notifyDataSetChanged();
        }
        if (presenter != null) {
            if (editable) {
                presenter.reloadItems();
            } else {
                presenter.loadItems();
            }
        }
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return recyclerView;
    }

    @Override
    public void showLoading() {
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Loads only when the adapter holds no rows, so coming back to a filled list does not fetch
     * again; a pull-to-refresh goes through onRefresh instead.
     */
    @Override
    public void loadData() {
        if (adapter != null) {
            if (adapter.getDataCount() == 0) {
                refreshCollections();
            }
        }
    }

    /**
     * Presenter callback; the adapter must already exist, so createView has to have run.
     */
    @Override
    public void addItem(Section item) {
        adapter.addItem(item);
    }

    /**
     * This and the next two setters do nothing until the adapter exists, so values passed before
     * createView are not kept.
     */
    public void setSearchQuery(String query) {
        if (adapter != null) {
            adapter.select(query);
        }
    }

    public void setSortKey(String orderTag) {
        if (adapter != null) {
            adapter.deselect(orderTag);
        }
    }

    public void setTagFilter(List<String> tagList) {
        if (adapter != null)
            adapter.setSelectedKeys(tagList);
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Needs a signed-in user; without one, the login dialog is shown instead. The dialog is not
     * cancelable, so it closes only through Cancel or an OK with a non-empty name.
     */
    public void showAddCollectionDialog() {
        if (getMainActivity().getCurrentUser() != null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                    .title(R.string.add_collection_title)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .theme(LanguageDirection.theme)
                    .alwaysCallInputCallback()
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .cancelable(false)
                    .input(0, 0, (dialog, name) -> updateConfirmButton(dialog, name))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog1, DialogAction button) {
                            dialog1.dismiss();
                        }
                    })
                    .onPositive((dialog, button) -> submitCollectionName(dialog, button));
            builder.show();
        } else {
            getMainActivity().getAccountView().showLoginDialog();
        }
    }

    @Override
    public void onTitleChanged(String key) {
        if (adapter != null) {
            adapter.removeByKey(key);
        }
    }

    /**
     * When the adapter exists, the message resource id goes to its footer instead of a toast, so
     * hideLoading's empty-list notice appears inside the list.
     */
    @Override
    public void showToast(int message) {
        if (adapter != null) {
            adapter.setFooterCount(message);
        } else {
            super.showToast(message);
        }
    }

    @Override
    public void onRefresh() {
        refreshCollections();
    }

    /**
     * Sends an outside refresh request down the same path as a pull-to-refresh.
     */
    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    protected View createView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.collection_list_frame_layout, null);

        // Injection must come before setView, because presenter is null until the component fills
        // it.
        getMainActivity().getRssComponent().inject(this);
        presenter.setView(this);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh_collection_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_collection_list);

        swipeRefresh.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
            }
        });
        // With no item animator, changes to the list are drawn without animation.
        recyclerView.setItemAnimator(null);

        // Selection mode is read only once, here; a later setSelectionMode changes how clicks are
        // routed but not the flag given to the adapter.
        adapter = new CollectionAdapter(getContext(), isSelectionMode());
        adapter.setListener(new CollectionAdapter.CollectionListener() {
            @Override
            public void onItemClick(Section group) {
                if (isSelectionMode()) {
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelected(group);
                    }
                } else {
                    getMainActivity().onObjectSelected(group);
                }
            }

            @Override
            public void onItemLongClick(final Section section) {
                AppUtils.showConfirmDialog(getContext(), R.string.confirm_delete_message, new AppUtils.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.toggleItem(section);
                    }
                });
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * The null checks allow this to run before createView. If the list is still empty after
     * loading, showToast puts the no_item message in the adapter footer.
     */
    @Override
    public void hideLoading() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (adapter != null) {
            if (adapter.getDataCount() == 0) {
                showToast(R.string.no_item);
            }
        }
    }

    /**
     * Gets tapped sections while selection mode is on, in place of the main activity.
     */
    public interface ItemSelectListener {
        void onItemSelected(Section item);
    }
}
