package errors;

/**
 * Nothing is cached and the network is unavailable.
 */
public class NoCacheException extends Exception {

    public NoCacheException() {
    }
}
