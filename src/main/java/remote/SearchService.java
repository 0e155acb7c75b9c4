package remote;

import app.model.DictionaryWord;

import java.util.List;

/**
 * fetchPictureWords returns a list. saveWord and unsaveWord emit the word id back as a string.
 */
public interface SearchService {
    io.reactivex.Observable<List<DictionaryWord>> fetchPictureWords(String lessonKey, String transcriptKey, String transcriptType);

    io.reactivex.Observable<String> saveWord(String wordId);

    io.reactivex.Observable<String> unsaveWord(String wordId);
}
