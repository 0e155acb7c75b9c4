// Stand-in for fetch2's NetworkType (com.tonyodev:fetch2 is not served). The stand-in Fetch does
// not watch the network: every download runs on whatever network there is.
package com.tonyodev.fetch2;

public enum NetworkType {
    ALL
}
