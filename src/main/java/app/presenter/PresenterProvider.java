/*
 * Builds MainPresenter instances on demand for a javax.inject setup. It keeps eleven Provider
 * references, one for each loader or mapper that MainPresenter needs. Each get() call resolves all
 * of them and passes the values to createPresenter, which hands them to the MainPresenter
 * constructor in a fixed order. The static create method mirrors the constructor, so the provider
 * can be built without calling new.
 */
package app.presenter;

import app.feed.ArchivedLoader;
import app.feed.BooleanQueryLoader;
import app.feed.EnabledLoader;
import app.feed.FeatureLoader;
import app.feed.GroupLoader;
import app.feed.ItemFetchUseCase;
import app.mapper2.ChannelMapper;
import app.mapper2.EpisodeMapper;
import app.mapper2.PlaybackMapper;
import app.mapper2.ProgramMapper;
import app.mapper2.TrackMapper;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() overrides an Object-returning method with the
 * narrower MainPresenter return type.
 */
public final class PresenterProvider implements Provider {

    /**
     * Fields are assigned by name in the constructor, so declaration order need not match
     * parameter order; the EnabledLoader provider is declared last but comes second as a
     * parameter.
     */
    private final Provider<ArchivedLoader> appStateProvider;

    private final Provider<FeatureLoader> countsProvider;

    private final Provider<ItemFetchUseCase> dueProvider;

    private final Provider<GroupLoader> learningProvider;

    private final Provider<BooleanQueryLoader> newProvider;

    private final Provider<ChannelMapper> sessionProvider;

    private final Provider<EpisodeMapper> reviewProvider;

    private final Provider<ProgramMapper> statsProvider;

    private final Provider<TrackMapper> userProvider;

    private final Provider<PlaybackMapper> memoProvider;

    private final Provider<EnabledLoader> cardsProvider;

    /**
     * Only stores the providers. Nothing is resolved until get() runs, so dependencies are fetched
     * separately for each presenter built.
     */
    public PresenterProvider(
                             Provider<ArchivedLoader> appStateProvider, Provider<EnabledLoader> cardsProvider,
                             Provider<FeatureLoader> countsProvider, Provider<ItemFetchUseCase> dueProvider,
                             Provider<GroupLoader> learningProvider, Provider<BooleanQueryLoader> newProvider,
                             Provider<ChannelMapper> sessionProvider, Provider<EpisodeMapper> reviewProvider,
                             Provider<ProgramMapper> statsProvider, Provider<TrackMapper> userProvider,
                             Provider<PlaybackMapper> memoProvider) {

        this.appStateProvider = appStateProvider;
        this.cardsProvider = cardsProvider;
        this.countsProvider = countsProvider;
        this.dueProvider = dueProvider;
        this.learningProvider = learningProvider;
        this.newProvider = newProvider;
        this.sessionProvider = sessionProvider;
        this.reviewProvider = reviewProvider;
        this.statsProvider = statsProvider;
        this.userProvider = userProvider;
        this.memoProvider = memoProvider;
    }

    /**
     * Forwards its arguments unchanged, in the same order, to the constructor.
     */
    public static PresenterProvider create(
                                           Provider<ArchivedLoader> appStateProvider, Provider<EnabledLoader> cardsProvider,
                                           Provider<FeatureLoader> countsProvider, Provider<ItemFetchUseCase> dueProvider,
                                           Provider<GroupLoader> learningProvider, Provider<BooleanQueryLoader> newProvider,
                                           Provider<ChannelMapper> sessionProvider, Provider<EpisodeMapper> reviewProvider,
                                           Provider<ProgramMapper> statsProvider, Provider<TrackMapper> userProvider,
                                           Provider<PlaybackMapper> memoProvider) {
        return new PresenterProvider(
                appStateProvider, cardsProvider, countsProvider, dueProvider, learningProvider, newProvider, sessionProvider,
                reviewProvider, statsProvider, userProvider, memoProvider);
    }

    /**
     * Builds one MainPresenter directly from already-resolved dependencies and needs no Provider
     * at all, so it can be called on its own.
     */
    public static MainPresenter createPresenter(
                                                ArchivedLoader appState, EnabledLoader cards, FeatureLoader counts,
                                                ItemFetchUseCase due, GroupLoader learning, BooleanQueryLoader newCards,
                                                ChannelMapper session, EpisodeMapper review, ProgramMapper stats,
                                                TrackMapper user, PlaybackMapper memo) {
        return new MainPresenter(
                appState, cards, counts, due, learning, newCards, session, review, stats, user, memo);
    }

    /**
     * Each call asks every stored provider for a value and constructs a new MainPresenter, so a
     * caller that needs one shared presenter must keep the returned instance itself.
     */
    @Override
    public MainPresenter get() {
        return createPresenter(
                appStateProvider.get(), cardsProvider.get(), countsProvider.get(), dueProvider.get(),
                learningProvider.get(), newProvider.get(), sessionProvider.get(), reviewProvider.get(),
                statsProvider.get(), userProvider.get(), memoProvider.get());
    }
}
