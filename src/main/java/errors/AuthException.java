package errors;

/**
 * A request the server or Firebase refused or failed; also the fallback for failed remote calls.
 */
public class AuthException extends Exception {

    public AuthException() {
    }

    public AuthException(String message) {
        super(message);
    }
}
