/*
 * Static helper that builds a FeedPresenter from its fifteen collaborators, giving code outside
 * this package access to the package-private constructor.
 */
package app.presenter;

import app.feed.EpisodeListLoader;
import app.feed.FilterLoader;
import app.feed.IndexedFetchUseCase;
import app.feed.ItemPageQueryUseCase;
import app.feed.ItemQueryUseCase;
import app.feed.PageLoader;
import app.feed.PairItemLoader;
import app.feed.PairLoader;
import app.feed.QueryLoader;
import app.feed.RangeLoader;
import app.feed.StateCountQueryUseCase;
import app.feed.StateItemQueryUseCase;
import app.mapper2.ArticleMapper;
import app.mapper2.EpisodeMapper;
import app.mapper2.ProgramDetailMapper;

public final class FeedPresenterFactory {
  /**
   * Arguments are passed through in the same order the constructor declares them; the returned
   * presenter has no view yet, so setView must follow before any load call.
   */
  public static FeedPresenter create(ProgramDetailMapper playlistMapper,
      RangeLoader feedUseCase, FilterLoader sectionUseCase,
      PageLoader categoryUseCase, IndexedFetchUseCase commentsUseCase,
      PairLoader messageUseCase, PairItemLoader replyUseCase,
      ItemQueryUseCase detailUseCase, QueryLoader playlistUseCase,
      ItemPageQueryUseCase settingsUseCase, EpisodeListLoader statusUseCase,
      ArticleMapper feedMapper, EpisodeMapper mediaMapper,
      StateItemQueryUseCase recordUseCase, StateCountQueryUseCase rssUseCase) {
    return new FeedPresenter(playlistMapper, feedUseCase, sectionUseCase, categoryUseCase, commentsUseCase, messageUseCase, replyUseCase, detailUseCase, playlistUseCase, settingsUseCase, statusUseCase, feedMapper, mediaMapper, recordUseCase, rssUseCase);
  }
}
