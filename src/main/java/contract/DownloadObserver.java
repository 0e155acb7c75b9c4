package contract;

import app.model.Recording;
import app.model.Resource;
import app.model.Track;
import app.model.Upload;

/**
 * The playback service (ApplicationService), as ListeningController reports to it.
 */
public interface DownloadObserver {
    void onLessonSelected(Track lesson);

    void onRssSelected(Recording episode);

    /** The media (audio, transcript, video) of the current lesson. */
    void onMediaInfoReady(Resource mediaInfo);

    /** The current lesson's media could not be had. */
    void onDataError();

    void onQueueItemRemoved(Long updated);

    void addToQueue(Upload queue);

    void onListenStatsUpdated(String id);

    void onThumbnailChanged(String id, String value);

    void onVideoUrlChanged(String id, String value);

    void onSubtitleUrlChanged(String id, String value);

    void onCoverChanged(String id, String value);

    void showMessage(int messageRes);
}
