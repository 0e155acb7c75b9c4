/*
 * Static helpers that each pass one value to the builder at a fixed slot index with a default of
 * 0; the put methods cover slots 0 through 8, nine in all, and finishTable passes 9. They differ
 * in which builder method they call and in whether the value is narrowed first.
 */
package app.wellelia;

import af.b_2;
import af.h_2;

public final class EsConfigFieldWriter extends h_2 {

    public static void putLong8(b_2 flatBufferBuilder, long j) {
        // The long is narrowed to int, keeping only its low 32 bits, so 4294967297L arrives as 1;
        // putLong3 does the same.
        flatBufferBuilder.f(8, (int) j, 0);
    }

    public static void putInt1(b_2 flatBufferBuilder, int i) {
        flatBufferBuilder.j(1, i, 0);

    }

    public static void putInt7(b_2 flatBufferBuilder, int i) {
        flatBufferBuilder.j(7, i, 0);
    }

    public static void putInt5(b_2 flatBufferBuilder, int i) {
        flatBufferBuilder.j(5, i, 0);
    }

    public static void putInt6(b_2 flatBufferBuilder, int i) {
        flatBufferBuilder.j(6, i, 0);
    }

    public static void putLong3(b_2 flatBufferBuilder, long j) {
        flatBufferBuilder.f(3, (int) j, 0);
    }

    public static void putInt4(b_2 flatBufferBuilder, int i) {
        // Slots 4 and 0 go through m, while the other int slots here use j.
        flatBufferBuilder.m(4, i, 0);
    }

    public static void putInt0(b_2 flatBufferBuilder, int i) {
        flatBufferBuilder.m(0, i, 0);
    }

    public static void putShort2(b_2 flatBufferBuilder, int i) {
        // The int is cut to short, so 70000 arrives as 4464.
        flatBufferBuilder.k(2, (short) i, 0);
    }

    public static int readTable(b_2 flatBufferBuilder) {
        return flatBufferBuilder.p();
    }

    public static void finishTable(b_2 flatBufferBuilder) {
        flatBufferBuilder.I(9);
    }
}
