/*
 * Provides the public way to build a ListeningController, whose constructor is package-private. It
 * takes every mapper and loader the controller needs and passes them straight through. No argument
 * is checked or defaulted, and the controller comes back without a view, so setView must be called
 * before any of its requests deliver results. The argument order must match the constructor's,
 * which puts the three mappers first and ItemByIdUseCase last.
 */
package com.obmelio.englishlistening;

import app.feed.AllPodcastsLoader;
import app.feed.ConfigLoader;
import app.feed.DetailLoader;
import app.feed.EnabledCheckUseCase;
import app.feed.EpisodeByIdLoader;
import app.feed.FilteredItemsUseCase;
import app.feed.IntQueryLoader;
import app.feed.ItemByIdUseCase;
import app.feed.ItemNameFetchUseCase;
import app.feed.ListLoader;
import app.feed.ListLoaderAlt;
import app.feed.NamedQueryLoader;
import app.feed.PageLoader2;
import app.feed.PodcastSearchLoader;
import app.feed.StringQueryLoader;
import app.feed.SubscribedQueryLoader;
import app.feed.SummaryLoader;
import app.feed.ToggleLoader;

import app.mapper2.ArticleMapper;
import app.mapper2.PlaylistMapper;
import app.mapper2.ProgramDetailMapper;
import app.mapper2.SubjectMapper;

public final  class ListeningControllerFactory {

  /**
   * Each argument is forwarded unchanged. A null argument is stored as is, and it fails with a
   * NullPointerException only when the controller first calls execute on that loader.
   */
  public static ListeningController newInstance(
      SubjectMapper subjectMapper,
      ArticleMapper articleMapper,
      ProgramDetailMapper programDetailMapper,
      StringQueryLoader stringQueryLoader,
      ItemNameFetchUseCase itemNameFetchUseCase,
      IntQueryLoader intQueryLoader,
      SubscribedQueryLoader subscribedQueryLoader,
      NamedQueryLoader namedQueryLoader,
      EnabledCheckUseCase enabledCheckUseCase,
      PageLoader2 pageLoader,
      FilteredItemsUseCase filteredItemsUseCase,
      ListLoader listLoader,
      ListLoaderAlt listLoaderAlt,
      SummaryLoader summaryLoader,
      DetailLoader detailLoader,
      ToggleLoader toggleLoader,
      AllPodcastsLoader allPodcastsLoader,
      EpisodeByIdLoader episodeByIdLoader,
      PodcastSearchLoader podcastSearchLoader,
      ConfigLoader configLoader,
      PlaylistMapper playlistMapper,
      ItemByIdUseCase itemByIdUseCase) {
    // The parameters named with a UseCase suffix here land in the controller's shorter-named
    // fields (itemNameFetch, enabledCheck, filteredItems and itemById). The call depends on
    // argument position, not on names.
    return new ListeningController(
          subjectMapper,
            articleMapper,
            programDetailMapper,
      stringQueryLoader,
        itemNameFetchUseCase,
        intQueryLoader,
        subscribedQueryLoader,
          namedQueryLoader,
            enabledCheckUseCase,
            pageLoader,
            filteredItemsUseCase,
            listLoader,
            listLoaderAlt,
            summaryLoader,
            detailLoader,
            toggleLoader,
            allPodcastsLoader,
            episodeByIdLoader,
            podcastSearchLoader,
            configLoader,
            playlistMapper,
            itemByIdUseCase);
  }
}
