package errors;

/**
 * The server did not answer in time.
 */
public class TimeoutException extends Exception {

    public TimeoutException() {
    }
}
