/*
 * Presenter for an item list that can load, reload, add, delete and toggle items through separate
 * loaders, reporting results to an ItemView. Load and reload share LoadObserver, which drives the
 * loading indicator around a mapped Collection. Add and delete share ActionObserver, which adds
 * the mapped result without touching the indicator. Toggling goes to one of two loaders by the
 * item's visibility, and MessageObserver passes the returned string to onTitleChanged. setView
 * must be called first, as each method uses the view directly.
 */
package app.presenter;

import app.model.Collection;
import app.error.ErrorHandler;
import app.feed.CallbackSubscriber;
import app.feed.HeaderLoader;
import app.feed.HeaderLoaderAlt;
import app.feed.NameFetchUseCase;
import app.feed.PodcastByIdLoader;
import app.feed.PodcastLoader;
import app.feed.TagFetchUseCase;
import app.mapper2.CategoryMapper;
import app.model.Section;
import app.view.ItemView;

public class ItemPresenter {
    private HeaderLoader loadUseCase;
    private HeaderLoaderAlt reloadUseCase;
    private TagFetchUseCase unlikeUseCase;
    private NameFetchUseCase likeUseCase;
    private PodcastByIdLoader addUseCase;
    private PodcastLoader deleteUseCase;
    private CategoryMapper itemMapper;
    private ItemView view;

    public ItemPresenter(HeaderLoader loadUseCase, HeaderLoaderAlt reloadUseCase, TagFetchUseCase unlikeUseCase, NameFetchUseCase likeUseCase, PodcastByIdLoader addUseCase, PodcastLoader deleteUseCase, CategoryMapper itemMapper) {
        this.loadUseCase = loadUseCase;
        this.reloadUseCase = reloadUseCase;
        this.unlikeUseCase = unlikeUseCase;
        this.likeUseCase = likeUseCase;
        this.addUseCase = addUseCase;
        this.deleteUseCase = deleteUseCase;
        this.itemMapper = itemMapper;
    }

    /**
     * Passes null parameters; reloadItems differs only in the loader used, and both finish through
     * LoadObserver.
     */
    public void loadItems() {
        view.showLoading();
        loadUseCase.execute(new LoadObserver(), null);
    }

    public void reloadItems() {
        view.showLoading();
        reloadUseCase.execute(new LoadObserver(), null);
    }

    /**
     * The key is wrapped in PodcastParams; the resulting Collection is mapped and added to the
     * view, and errors only show a toast.
     */
    public void deleteItem(String key) {
        deleteUseCase.execute(new ActionObserver(), new PodcastLoader.PodcastParams(key));
    }

    public void addItem(String key) {
        addUseCase.execute(new ActionObserver(), new PodcastByIdLoader.PodcastIdParams(key));
    }

    /**
     * A visible item goes to likeUseCase and a hidden one to unlikeUseCase, both with the item's
     * key; the returned string updates the title.
     */
    public void toggleItem(Section item) {
        if (item.isVisible()) {
            likeUseCase.execute(new MessageObserver(), new NameFetchUseCase.NameFetchParams(item.getKey()));
        } else {
            unlikeUseCase.execute(new MessageObserver(), new TagFetchUseCase.TagFetchParams(item.getKey()));
        }
    }

    public void setView(ItemView view) {
        this.view = view;
    }

    private class LoadObserver extends CallbackSubscriber<Collection> {

        @Override
        public void onNext(Collection items) {
            // A Collection with a null key is not added, but hideLoading still runs so the
            // indicator always clears.
            if (items.getKey() != null) {
                view.addItem(itemMapper.map(items));
            }
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            // The indicator is hidden before the toast so a failed load does not leave it
            // spinning.
            view.hideLoading();
            view.showToast(ErrorHandler.getInstance().getMessage(e));
        }
    }

    private class ActionObserver extends CallbackSubscriber<Collection> {

        @Override
        public void onNext(Collection items) {
            // Unlike LoadObserver, every emission is mapped and added with no key check.
            view.addItem(itemMapper.map(items));
        }

        @Override
        public void onError(Throwable e) {
            view.showToast(ErrorHandler.getInstance().getMessage(e));
        }
    }

    private class MessageObserver extends CallbackSubscriber<String> {

        @Override
        public void onNext(String result) {
            view.onTitleChanged(result);
        }

        @Override
        public void onError(Throwable e) {
            view.showToast(ErrorHandler.getInstance().getMessage(e));
        }
    }
}
