/*
 * Static helpers that pass one value each to the builder at slots 0 to 5 with a default of 0;
 * finishTable passes 7.
 */
package app.wellelia;

import af.b_2;
import af.h_2;

public final class RssEpisodeFieldWriter extends h_2 {

    public static void putLong5(b_2 flatBufferBuilder, long j) {
        // Narrowed to int, so a long above Integer.MAX_VALUE wraps: 2147483648L becomes
        // -2147483648.
        flatBufferBuilder.f(5, (int) j, 0);
    }

    public static void putInt2(b_2 flatBufferBuilder, int i) {
        flatBufferBuilder.j(2, i, 0);
    }

    public static void putInt1(b_2 flatBufferBuilder, int i) {
        flatBufferBuilder.j(1, i, 0);
    }

    public static void putInt4(b_2 flatBufferBuilder, int i) {
        flatBufferBuilder.j(4, i, 0);
    }

    public static void putInt3(b_2 flatBufferBuilder, int i) {
        // Slots 3 and 0 use m; slots 1, 2 and 4 use j.
        flatBufferBuilder.m(3, i, 0);
    }

    public static void putInt0(b_2 flatBufferBuilder, int i) {
        flatBufferBuilder.m(0, i, 0);
    }

    public static int readTable(b_2 flatBufferBuilder) {
        return flatBufferBuilder.p();
    }

    public static void finishTable(b_2 flatBufferBuilder) {
        flatBufferBuilder.I(7);
    }
}
