/*
 * Persists a fetched transcript: onTranscript passes the episode's id, its getAt1Key() value and
 * the text to saveAt2Data on the repository's transcriptStore field.
 */
package app.data;

import app.model.Episode;

class At3TranscriptCallback implements TranscriptRepository.TranscriptCallback {
    final TranscriptRepository repository;
    final Episode lessonId;
    At3TranscriptCallback(TranscriptRepository repository, Episode lessonId) {
        this.repository = repository;
        this.lessonId = lessonId;
    }
    @Override
    public void onTranscript(String transcript) {
        repository.transcriptStore.saveAt2Data(lessonId.getId(), lessonId.getAt1Key(), transcript);
    }
}
