package app.presenter;

import app.model.DictionaryWord;
import app.error.ErrorHandler;
import app.feed.CallbackSubscriber;
import app.feed.NameLoader;
import app.feed.NameLookupUseCase;
import app.feed.PodcastListLoader;
import app.mapper2.LinkMapper;
import app.model.NavLink;
import app.view.PictureDictionaryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class SearchPresenter {

    private LinkMapper mapper;
    private PodcastListLoader searchUseCase;
    private NameLookupUseCase wordUseCase;
    private NameLoader detailUseCase;
    private PictureDictionaryView view;
    private String lastTranscriptType;
    private String cachedLessonKey;
    // Results per transcript type, reset whenever the lesson changes
    private HashMap<String, List<NavLink>> cache = null;

    public SearchPresenter(LinkMapper mapper, PodcastListLoader searchUseCase,
                           NameLookupUseCase wordUseCase, NameLoader detailUseCase) {
        this.mapper = mapper;
        this.searchUseCase = searchUseCase;
        this.wordUseCase = wordUseCase;
        this.detailUseCase = detailUseCase;
    }

    /**
     * Results are cached per transcript type for the current lessonKey. A cache hit shows the stored list
     * without calling showLoading or issuing a request. A null transcript type clears the cache, lastTranscriptType
     * and cachedLessonKey, and still sends the request.
     */
    public void search(String lessonKey, String transcriptKey, String transcriptType) {
        if (transcriptType != null) {
            // WordsSubscriber keeps the transcript type it was created for as its cache key.
            lastTranscriptType = transcriptType;

            if (!Objects.equals(lessonKey, cachedLessonKey)) {
                cachedLessonKey = lessonKey;
                cache = new HashMap<>();

            } else if (cache != null && cache.get(transcriptType) != null) {
                view.showWords(cache.get(transcriptType));
                return;
            }
        } else {
            cache = null;
            lastTranscriptType = null;
            cachedLessonKey = null;
        }


        view.showLoading();

        searchUseCase.execute(new WordsSubscriber(transcriptType),
                PodcastListLoader.PodcastListParams.of(lessonKey, transcriptKey, transcriptType));
    }

    public void selectWord(String id) {
        wordUseCase.execute(new WordSubscriber(), NameLookupUseCase.NameLookupParams.of(id));
    }

    public void setView(PictureDictionaryView view) {
        this.view = view;
    }

    public void loadDetail(String input) {
        detailUseCase.execute(new ActionSubscriber(), NameLoader.NameKey.of(input));
    }


    /**
     * A result or error arriving after the view is gone is dropped. Results are cached only while
     * a cache exists, so never after a null-transcript-type search. An error shows an empty list and caches
     * nothing.
     */
    private class WordsSubscriber extends CallbackSubscriber<List<DictionaryWord>> {

        private final String key;
        private final HashMap<String, List<NavLink>> targetCache;

        WordsSubscriber(String key) {
            this.key = key;
            this.targetCache = cache;
        }

        @Override
        public void onResult(List<DictionaryWord> words) {
            if (view == null)
                return;
            List<NavLink> items = mapper.mapList(words);
            if (targetCache != null) {
                if (key != null)
                    targetCache.put(key, items);
            }
            if (!Objects.equals(key, lastTranscriptType))
                return;
            view.showWords(items);
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            if (view == null)
                return;
            view.showWords(new ArrayList<>());
            view.hideLoading();
        }

    }

    private class WordSubscriber extends CallbackSubscriber<String> {

        @Override
        public void onResult(String word) {
            view.filterWords(word);
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            if (view == null)
                return;
            view.hideLoading();
            view.showToast(ErrorHandler.getInstance().getErrorMessage(e));
        }
    }

    private class ActionSubscriber extends CallbackSubscriber<String> {

        @Override
        public void onResult(String response) {
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            if (view == null)
                return;
            view.hideLoading();
            view.showToast(ErrorHandler.getInstance().getErrorMessage(e));
        }
    }
}
