package errors;

/**
 * The operation needs a signed-in user and there is none.
 */
public class NotLoggedInException extends Exception {

    public NotLoggedInException() {
    }
}
