/*
 * Calls SearchService.fetchPictureWords with a term, a country and a language, and its generic
 * signature declares List<DictionaryWord> as the result. The private constructor leaves of as the
 * only way to build params. The three fields are package-private strings that same-package code
 * can still reassign.
 */
package app.feed;

import app.model.DictionaryWord;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import java.util.List;
import remote.SearchService;

/**
 * Searches by term, country and language; the raw Observable return means the compiler does not
 * enforce the List<SearchResult> element type.
 */
public class PodcastListLoader extends BaseUseCase<List<DictionaryWord>, PodcastListLoader.PodcastListParams> {
  private SearchService searchService;

  public PodcastListLoader(SearchService searchService, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    super(executor, postExecutionThread);
    this.searchService = searchService;
  }

  @Override
  protected Observable buildObservable(PodcastListParams queryParams) {

    // Arguments go as term, country, language; all are Strings, so a change of order would still
    // compile, and null params throw NullPointerException.
    return searchService.fetchPictureWords(queryParams.term, queryParams.country, queryParams.language);
  }

  public static final class PodcastListParams {
    String term;
    String country;
    String language;

    private PodcastListParams(String term, String country, String language) {
      this.term = term;
      this.country = country;
      this.language = language;
    }

    public static PodcastListParams of(String term, String country, String language) {
      return new PodcastListParams(term, country, language);
    }
  }
}
