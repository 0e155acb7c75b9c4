package errors;

/**
 * No user is signed in to Firebase Auth.
 */
public class NoUserException extends Exception {

    public NoUserException() {
    }
}
