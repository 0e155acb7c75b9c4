package remote;

import app.model.Episode;
import app.model.Collection;

/**
 * RSS-episode collections: the episode reads are paged with a boolean flag. Adding, removing and
 * deleting return a String.
 */
public interface ExerciseService {
    io.reactivex.Observable<String> addEpisodeToCollection(String collectionId, Episode episode);

    io.reactivex.Observable<String> deleteCollection(String collectionId);

    io.reactivex.Observable<Collection> createCollection(String name);

    io.reactivex.Observable<Collection> fetchCollections();

    io.reactivex.Observable<Episode> fetchCollectionEpisodes(String collectionId, int page, boolean refresh);

    io.reactivex.Observable<String> removeEpisodeFromCollection(String collectionId, String episodeId);

    io.reactivex.Observable<Episode> fetchDownloadedEpisodes(int page, boolean refresh);

    io.reactivex.Observable<Episode> fetchHistoryEpisodes(int page, boolean refresh);
}
