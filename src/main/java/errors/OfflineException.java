package errors;

/**
 * The operation needs the network and none is available.
 */
public class OfflineException extends Exception {

    public OfflineException() {
    }
}
