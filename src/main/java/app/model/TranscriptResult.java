/*
 * Holds the outcome of a transcript update: completed, detail and error as strings and an int
 * count of updated transcripts, each with a getter and setter.
 */
package app.model;

public class TranscriptResult {

    private String completed;
    private String detail;
    private String error;
    /**
     * transcriptUpdatedCount is 0 until set, which reads the same as a result that updated
     * nothing.
     */
    private int transcriptUpdatedCount;

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getTranscriptUpdatedCount() {
        return transcriptUpdatedCount;
    }

    public void setTranscriptUpdatedCount(int transcriptUpdatedCount) {
        this.transcriptUpdatedCount = transcriptUpdatedCount;
    }

}
