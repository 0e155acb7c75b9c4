/*
 * Presenter for a members screen that starts two queries per action, one for member entities and
 * one for programs, and sends each result to its own part of a MembersView. loadMembers queries by
 * an EpisodeFilter and shows loading first; search queries by text. MembersObserver maps members
 * to Announcements, collects the keys of pinned ones and passes both the keys and the full list.
 * SearchObserver maps programs and shows them.
 */
package app.presenter;

import app.model.MemberEntity;
import app.model.ProgramModel;
import app.error.ErrorHandler;
import app.feed.CallbackSubscriber;
import app.feed.EpisodeFilter;
import app.feed.FilteredEpisodeIdsLoader;
import app.feed.FilteredEpisodesLoader;
import app.feed.ListFetchUseCase;
import app.feed.ListQueryUseCase;
import app.mapper2.ProgramMapper;
import app.mapper2.TrackMapper;
import app.model.Announcement;
import app.view.MembersView;
import java.util.ArrayList;
import java.util.List;

public class MembersPresenter {
    private FilteredEpisodesLoader memberUseCase;
    private ListFetchUseCase searchUseCase;
    private FilteredEpisodeIdsLoader tagUseCase;
    private ListQueryUseCase countUseCase;
    private TrackMapper listMapper;
    private ProgramMapper tagMapper;
    private MembersView view;

    public MembersPresenter(FilteredEpisodesLoader memberUseCase, FilteredEpisodeIdsLoader tagUseCase, ListQueryUseCase countUseCase, ListFetchUseCase searchUseCase, TrackMapper listMapper, ProgramMapper tagMapper) {
        this.memberUseCase = memberUseCase;
        this.tagUseCase = tagUseCase;
        this.listMapper = listMapper;
        this.tagMapper = tagMapper;
        this.searchUseCase = searchUseCase;
        this.countUseCase = countUseCase;
    }

    /**
     * Both queries start back to back and may finish in either order; each observer updates only
     * its own section.
     */
    public void loadMembers(EpisodeFilter key) {
        view.showLoading();
        memberUseCase.execute(new MembersObserver(), FilteredEpisodesLoader.FilteredEpisodesParams.create(key));
        tagUseCase.execute(new SearchObserver(), FilteredEpisodeIdsLoader.FilteredEpisodeIdsParams.create(key));
    }

    /**
     * No loading indicator is shown for a search, unlike loadMembers.
     */
    public void search(String query) {
        countUseCase.execute(new MembersObserver(), ListQueryUseCase.ListQueryParams.create(query));
        searchUseCase.execute(new SearchObserver(), ListFetchUseCase.ListFetchParams.create(query));
    }

    public void setView(MembersView view) {
        this.view = view;
    }

    private final class MembersObserver extends CallbackSubscriber<List<MemberEntity>> {

        @Override
        public void onNext(List<MemberEntity> rcList) {
            view.showEmpty();
            ArrayList<String> keys = new ArrayList<>();
            List<Announcement> items = listMapper.mapList(rcList);
            // For example, three items where only the second is pinned give a key list holding
            // just the second item's key, while showCategories still gets all three.
            for (int i = 0; i < items.size(); i++) {
                Announcement item = items.get(i);
                if (item.isPinned()) {
                    keys.add(item.getKey());
                }
            }
            if (view != null) {
                view.onListReceived(keys);
                view.showCategories(items);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The message comes from ErrorHandler; the program query's errors are handled
            // separately by SearchObserver.
            view.showError(ErrorHandler.getInstance().getMessage(e));
        }
    }

    private final class SearchObserver extends CallbackSubscriber<List<ProgramModel>> {

        @Override
        public void onNext(List<ProgramModel> tags) {
            if (view != null) {
                view.showEmpty();
                view.showPrograms(tagMapper.mapList(tags));
            }
        }

        @Override
        public void onError(Throwable e) {
            // Delegates to CallbackSubscriber's handling, so this presenter shows nothing for a
            // failed program query.
            super.onError(e);
        }
    }
}
