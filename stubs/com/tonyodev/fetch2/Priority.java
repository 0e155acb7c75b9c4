// Stand-in for fetch2's Priority (com.tonyodev:fetch2 is not served). The stand-in Fetch starts
// downloads in the order they were enqueued, whatever their priority.
package com.tonyodev.fetch2;

public enum Priority {
    NORMAL,
    HIGH
}
