package app.model;

public class TranscriptResult {

    private String completed;
    private String description;
    private String detail;
    private String error;
    private String name;
    private String title;
    private int transcriptUpdatedCount;
    private String value;

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setTranscriptUpdatedCount(int transcriptUpdatedCount) {
        this.transcriptUpdatedCount = transcriptUpdatedCount;
    }

}
