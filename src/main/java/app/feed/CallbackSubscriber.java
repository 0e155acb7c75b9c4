package app.feed;

/**
 * All overrides are empty; override onError or errors go unnoticed.
 */
public class CallbackSubscriber<T> extends uf.a_2<T> {
    @Override
    public void a() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void b(T t) {

    }
}
