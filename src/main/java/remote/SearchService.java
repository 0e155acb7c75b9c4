package remote;

import app.model.DictionaryWord;

import java.util.List;

/**
 * search returns a list. Suggestions and hints come back as single strings.
 */
public interface SearchService {
    io.reactivex.Observable<List<DictionaryWord>> search(String query, String categoryKey, String languageName);

    io.reactivex.Observable<String> getSuggestion(String key);

    io.reactivex.Observable<String> getSearchHint(String channelId);
}
