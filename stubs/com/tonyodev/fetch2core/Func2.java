// Stand-in for fetch2's Func2 (com.tonyodev:fetch2 is not served): a callback whose result may be
// null.
package com.tonyodev.fetch2core;

public interface Func2<R> {
    void call(R result);
}
