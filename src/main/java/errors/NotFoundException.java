package errors;

/**
 * The requested item does not exist.
 */
public class NotFoundException extends Exception {

    public NotFoundException() {
    }
}
