package app.feed;

/**
 * All overrides are empty; override onError or errors go unnoticed.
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

    }
}
