/*
 * Observer base that stores its subscription once in an atomic reference and calls onStart only
 * after that first store succeeds. dispose() disposes whatever the reference holds.
 */
package observable;

import if_.Observer;

import java.util.concurrent.atomic.AtomicReference;

import jf.Disposable;
import mf.DisposableHelper;
import tf.EndConsumerHelper;

public abstract class DisposableObserver<T> implements Observer<T>, Disposable {
    final AtomicReference<Disposable> r = new AtomicReference();

    protected void onStart() {
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.r);
    }

    @Override
    public final void onSubscribe(Disposable subscription) {
        // onStart runs only when setOnce reports that this subscription was stored.
        if (EndConsumerHelper.setOnce(this.r, subscription, getClass())) {
            onStart();
        }
    }
}
