package remote;

import app.data.SearchResult;

import java.util.List;

/**
 * search returns a list. Suggestions and hints come back as single strings.
 */
public interface SearchService {
    if_.c_2<List<SearchResult>> search(String query, String categoryKey, String languageName);

    if_.c_2<String> getSuggestion(String key);

    if_.c_2<String> getSearchHint(String channelId);
}
