package app.presenter;

import app.feed.CallbackSubscriber;
import app.feed.ItemLoader;
import app.feed.ItemLoaderAlt;
import app.feed.PairItemLoader;
import app.feed.PairLoader;

import app.mapper2.ArticleMapper;
import app.mapper2.ProgramDetailMapper;

import app.model.Recording;
import app.model.Track;

import app.error.ErrorHandler;

import app.view.CommentView;

/**
 * Adds lessons and episodes to collections and takes them out again for a CommentView. setView
 * must be called before any result arrives, because the subscribers dereference view.
 */
public class CommentPresenter {

    /*
     * Fields
     * */

    private CommentView view;

    /*
     * UseCase
     * */

    private ItemLoader addLessonUseCase;
    private ItemLoaderAlt addEpisodeUseCase;
    private PairItemLoader removeEpisodeUseCase;
    private PairLoader removeLessonUseCase;
    private ProgramDetailMapper lessonMapper;
    private ArticleMapper programMapper;

    /*
     * Constructor
     * */

    public CommentPresenter(ItemLoader addLessonUseCase,
                            ItemLoaderAlt addEpisodeUseCase,
                            ProgramDetailMapper mapper,
                            ArticleMapper programMapper,
                            PairItemLoader removeEpisodeUseCase,
                            PairLoader removeLessonUseCase) {
        this.addLessonUseCase = addLessonUseCase;
        this.addEpisodeUseCase = addEpisodeUseCase;
        this.removeLessonUseCase = removeLessonUseCase;
        this.removeEpisodeUseCase = removeEpisodeUseCase;
        this.lessonMapper = mapper;
        this.programMapper = programMapper;
    }

    /*
     * Public Methods
     * */

    public void addLessonToCollection(Track lesson, String collectionKey) {

        // The lesson is mapped to its entity form before it is sent. Both additions report
        // back through onCollectionCreated.
        ItemLoader.ItemKey itemKey = new ItemLoader.ItemKey(lessonMapper.toEntity(lesson), collectionKey);
        addLessonUseCase.execute(new AddSubscriber(), itemKey);
    }

    public void addEpisodeToCollection(Recording article, String collectionKey) {
        ItemLoaderAlt.ItemAltKey itemAltKey = new ItemLoaderAlt.ItemAltKey(programMapper.toEntity(article), collectionKey);
        addEpisodeUseCase.execute(new AddSubscriber(), itemAltKey);
    }

    /**
     * The collection key is passed as the second value of CreateAccountParams. Both removals
     * share RemoveSubscriber, so both end in onCollectionRemoved.
     */
    public void removeLessonFromCollection(String lessonKey, String collectionKey) {
        PairLoader.CreateAccountParams params = new PairLoader.CreateAccountParams(lessonKey, collectionKey);
        removeLessonUseCase.execute(new RemoveSubscriber(), params);
    }

    public void removeEpisodeFromCollection(String episodeKey, String collectionKey) {
        PairItemLoader.LoginParams loginParams = new PairItemLoader.LoginParams(episodeKey, collectionKey);
        removeEpisodeUseCase.execute(new RemoveSubscriber(), loginParams);
    }

    public void setView(CommentView view) {
        this.view = view;
    }

    /*
     * Callbacks
     * */

    private class AddSubscriber extends CallbackSubscriber<String> {

        @Override
        public void onNext(String commentId) {
            view.onCollectionCreated(commentId);
        }

        @Override
        public void onError(Throwable throwable) {
            view.showToast(ErrorHandler.getInstance().getMessageRes(throwable));
        }

    }

    private class RemoveSubscriber extends CallbackSubscriber<String> {

        @Override
        public void onNext(String uid) {
            view.onCollectionRemoved(uid);
        }

        @Override
        public void onError(Throwable throwable) {
            view.showToast(ErrorHandler.getInstance().getMessageRes(throwable));
        }

    }

}
