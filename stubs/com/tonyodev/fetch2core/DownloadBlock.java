// Stand-in for fetch2's DownloadBlock (com.tonyodev:fetch2 is not served). The stand-in Fetch
// downloads each file in one piece, so it hands out no blocks: onStarted gets an empty list and
// onDownloadBlockUpdated is never called.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
