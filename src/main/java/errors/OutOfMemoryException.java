package errors;

/**
 * An upload could not be prepared for lack of memory.
 */
public class OutOfMemoryException extends Exception {

    public OutOfMemoryException() {
    }
}
