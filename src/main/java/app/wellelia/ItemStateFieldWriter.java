/*
 * Static helpers that each hand one value to the builder at a fixed slot with default 0, using
 * slots 0 to 5 and 7; finishTable passes 9.
 */
package app.wellelia;

import af.b_2;
import af.h_2;

public final class ItemStateFieldWriter extends h_2 {

    public static void putLong0(b_2 flatBufferBuilder, long j) {
        // Unlike putLong2, this narrows to int, so only the low 32 bits reach slot 0.
        flatBufferBuilder.f(0, (int) j, 0);
    }

    public static void putLong2(b_2 flatBufferBuilder, long j) {
        flatBufferBuilder.g(2, j, 0);
    }

    public static void putInt5(b_2 flatBufferBuilder, int i) {
        // Slots 5, 4 and 7 use m; slots 1 and 3 use j.
        flatBufferBuilder.m(5, i, 0);
    }

    public static void putInt4(b_2 flatBufferBuilder, int i) {
        flatBufferBuilder.m(4, i, 0);
    }

    public static void putInt1(b_2 flatBufferBuilder, int i) {
        flatBufferBuilder.j(1, i, 0);
    }

    public static void putInt3(b_2 flatBufferBuilder, int i) {
        flatBufferBuilder.j(3, i, 0);
    }

    public static void putInt7(b_2 flatBufferBuilder, int i) {
        flatBufferBuilder.m(7, i, 0);
    }

    public static int readTable(b_2 flatBufferBuilder) {
        return flatBufferBuilder.p();
    }

    public static void finishTable(b_2 flatBufferBuilder) {
        flatBufferBuilder.I(9);
    }

}
