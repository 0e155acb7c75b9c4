/*
 * Persists a fetched integrated transcript: onTranscript hands the episode's id, its integrated
 * key and the text to saveIntegratedData on the repository's transcriptStore.
 */
package app.data;

import app.model.Episode;

class IntegratedTranscriptCallback implements TranscriptRepository.TranscriptCallback {
    final TranscriptRepository repository;
    final Episode lessonId;
    IntegratedTranscriptCallback(TranscriptRepository repository, Episode lessonId) {
        this.repository = repository;
        this.lessonId = lessonId;
    }
    @Override
    public void onTranscript(String transcript) {
        repository.transcriptStore.saveIntegratedData(lessonId.getId(), lessonId.getIntegratedKey(), transcript);
    }
}
