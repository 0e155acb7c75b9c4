package values;

/**
 * A value read on demand.
 */
public abstract class BaseValue<T> {

    public abstract T get();

    public String describe() {
        return getClass().getSimpleName();
    }
}
