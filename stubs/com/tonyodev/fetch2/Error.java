// Stand-in for fetch2's Error (com.tonyodev:fetch2 is not served): why a download of the stand-in
// Fetch failed.
package com.tonyodev.fetch2;

public enum Error {
    /** A download with the same url and file is still queued, running or paused. */
    REQUEST_ALREADY_EXIST,
    /** The target file or its folder could not be made or written. */
    FILE_NOT_CREATED,
    UNKNOWN_HOST,
    CONNECTION_TIMED_OUT,
    HTTP_NOT_FOUND,
    /** The server answered with a status other than 2xx and 404. */
    REQUEST_NOT_SUCCESSFUL,
    UNKNOWN
}
