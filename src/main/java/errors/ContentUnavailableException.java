package errors;

/**
 * The requested content cannot be played or shown.
 */
public class ContentUnavailableException extends Exception {

    public ContentUnavailableException() {
    }
}
