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
    private String lastQuery;
    private String cachedLessonKey;
    // Results per input, reset whenever the lesson changes
    private HashMap<String, List<NavLink>> cache = null;

    public SearchPresenter(LinkMapper mapper, PodcastListLoader searchUseCase,
                           NameLookupUseCase wordUseCase, NameLoader detailUseCase) {
        this.mapper = mapper;
        this.searchUseCase = searchUseCase;
        this.wordUseCase = wordUseCase;
        this.detailUseCase = detailUseCase;
    }

    /**
     * Results are cached per input for the current lessonKey. A cache hit shows the stored list
     * without calling showLoading or issuing a request. A null input clears the cache, lastQuery
     * and cachedLessonKey, and still sends the request.
     */
    public void search(String lessonKey, String transcriptKey, String input) {
        if (input != null) {
            // WordsSubscriber keeps the input it was created for as its cache key.
            lastQuery = input;

            if (!Objects.equals(lessonKey, cachedLessonKey)) {
                cachedLessonKey = lessonKey;
                cache = new HashMap<>();

            } else if (cache != null && cache.get(input) != null) {
                view.showWords(cache.get(input));
                return;
            }
        } else {
            cache = null;
            lastQuery = null;
            cachedLessonKey = null;
        }


        view.showLoading();

        searchUseCase.execute(new WordsSubscriber(input),
                PodcastListLoader.PodcastListParams.of(lessonKey, transcriptKey, input));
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
     * a cache exists, so never after a null-input search. An error shows an empty list and caches
     * nothing.
     */
    private class WordsSubscriber extends CallbackSubscriber<List<DictionaryWord>> {

        private final String key;
        private final HashMap<String, List<NavLink>> target;

        WordsSubscriber(String key) {
            this.key = key;
            this.target = cache;
        }

        @Override
        public void onResult(List<DictionaryWord> words) {
            if (view == null)
                return;
            List<NavLink> items = mapper.mapList(words);
            if (target != null) {
                if (key != null)
                    target.put(key, items);
            }
            if (!Objects.equals(key, lastQuery))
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
