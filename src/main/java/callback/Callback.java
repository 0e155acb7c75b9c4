/*
 * Functional callback that receives one result of type R; usable as a lambda.
 */
package callback;

@FunctionalInterface
public interface Callback<R> {
    void accept(R result);
}
