/*
 * Persists a fetched customized transcript: onTranscript hands the episode's id, its customized
 * key and the text to saveCustomizedData on the repository's transcriptStore.
 */
package app.data;

import app.model.Episode;

class CustomizedTranscriptCallback implements TranscriptRepository.TranscriptCallback {
    final TranscriptRepository repository;
    final Episode lessonId;
    CustomizedTranscriptCallback(TranscriptRepository repository, Episode lessonId) {
        this.repository = repository;
        this.lessonId = lessonId;
    }
    @Override
    public void onTranscript(String transcript) {
        repository.transcriptStore.saveCustomizedData(lessonId.getId(), lessonId.getCustomizedKey(), transcript);
    }
}
