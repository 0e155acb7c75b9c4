package app.feed;

/**
 * The callbacks do nothing unless overridden, and onNext hands each value to onResult; override
 * onError or errors go unnoticed.
 */
public class CallbackSubscriber<T> extends io.reactivex.observers.DisposableObserver<T> {
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    /**
     * Receives each value, unless onNext is overridden.
     */
    public void onResult(T t) {

    }

    /**
     * Stops this subscriber: later results no longer reach it.
     */
    public void onCompleted() {
        dispose();
    }
}
