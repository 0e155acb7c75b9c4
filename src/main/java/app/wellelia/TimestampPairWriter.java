/*
 * Runs a fixed call sequence on the builder and returns the int that x() yields.
 */
package app.wellelia;

import af.b_2;
import af.g_2;

public final class TimestampPairWriter extends g_2 {
    public static int buildTimestampPair(b_2 flatBufferBuilder, long sec, long nanosecs) {
        flatBufferBuilder.z(8, 16);
        // nanosecs goes in first at full width; sec follows, narrowed to int.
        flatBufferBuilder.D(nanosecs);
        flatBufferBuilder.y(4);
        flatBufferBuilder.C((int) sec);
        return flatBufferBuilder.x();
    }
}
