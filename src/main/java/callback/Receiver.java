/*
 * Functional interface taking one result of type R, so a lambda can implement it.
 */
package callback;

@FunctionalInterface
public interface Receiver<R> {
    void accept(R result);
}
