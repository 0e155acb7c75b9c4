/*
 * Static helpers that pass single values to the builder by slot index, covering slots 0, 2 to 6,
 * 8, 9 and 11 to 14; finishTable passes 15. Longs go either through f after narrowing to int or
 * through g at full width, booleans through b with default false, and every other slot defaults to
 * 0.
 */
package app.wellelia;

import af.b_2;
import af.h_2;

public final class LessonFieldWriter extends h_2 {
    
    public static void putInt0(b_2 flatBufferBuilder, int i) {
        flatBufferBuilder.j(0, i, 0);
    }
    
    public static void putLong12(b_2 flatBufferBuilder, long j) {
        // Slot 12, like slots 3 and 4, keeps only the low 32 bits: 4294967297L is written as 1.
        flatBufferBuilder.f(12, (int) j, 0);
    }

    public static void putShort5(b_2 flatBufferBuilder, int i) {
        // Values outside -32768..32767 wrap when cut to short, so 70000 becomes 4464.
        flatBufferBuilder.k(5, (short) i, 0);
    }

    public static int readTable(b_2 flatBufferBuilder) {
        return flatBufferBuilder.p();
    }

    public static void finishTable(b_2 flatBufferBuilder) {
        flatBufferBuilder.I(15);
    }

    public static void putLong3(b_2 flatBufferBuilder, long j) {
        flatBufferBuilder.f(3, (int) j, 0);
    }

    public static void putLong14(b_2 flatBufferBuilder, long j) {
        // Slots 14, 2 and 6 receive the full 64-bit value through g.
        flatBufferBuilder.g(14, j, 0);
    }

    public static void putLong2(b_2 flatBufferBuilder, long j) {
        flatBufferBuilder.g(2, j, 0);
    }

    public static void putLong4(b_2 flatBufferBuilder, long j) {
        flatBufferBuilder.f(4, (int) j, 0);
    }

    public static void putBool13(b_2 flatBufferBuilder, boolean z) {
        flatBufferBuilder.b(13, z, false);
    }

    public static void putBool11(b_2 flatBufferBuilder, boolean z) {
        flatBufferBuilder.b(11, z, false);
    }

    public static void putBool8(b_2 flatBufferBuilder, boolean z) {
        flatBufferBuilder.b(8, z, false);
    }

    public static void putBool9(b_2 flatBufferBuilder, boolean z) {
        flatBufferBuilder.b(9, z, false);
    }

    public static void putLong6(b_2 flatBufferBuilder, long j) {
        flatBufferBuilder.g(6, j, 0);
    }
}
