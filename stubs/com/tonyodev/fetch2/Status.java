// Stand-in for fetch2's Status (com.tonyodev:fetch2 is not served): the states a download of the
// stand-in Fetch goes through.
package com.tonyodev.fetch2;

public enum Status {
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    REMOVED
}
