/*
 * Persists a transcript fetched for an episode: onTranscript passes the episode's id, its at1 key
 * and the transcript text to saveAt1Data on the repository's store.
 */
package app.data;

import app.model.Episode;

class At1TranscriptCallback implements TranscriptRepository.TranscriptCallback {
    final TranscriptRepository repository;
    final Episode lessonId;
    At1TranscriptCallback(TranscriptRepository repository, Episode lessonId) {
        this.repository = repository;
        this.lessonId = lessonId;
    }
    @Override
    public void onTranscript(String transcript) {
        repository.transcriptStore.saveAt1Data(lessonId.getId(), lessonId.getAt1Key(), transcript);
    }
}
