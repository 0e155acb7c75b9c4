/*
 * Holds four lookup tables that turn a DownloadState into a small case number (1, 2 or 3), indexed
 * by the constant's ordinal; any constant a table does not list reads 0. Each table is sized from
 * values().length, so every ordinal is in bounds. Tables share constants: QUEUED sits in the first
 * two, ADDED in the second and third, FAILED in the third and fourth.
 */
package app.switchmap;

import download.DownloadState;

public final class DownloadStateSwitchMap {
    public static final int[] $SwitchMap$download$DownloadState = new int[DownloadState.values().length];
    public static final int[] $SwitchMap$download$DownloadState$;
    public static final int[] $SwitchMap$download$DownloadState$$;
    public static final int[] $SwitchMap$download$DownloadState$$$;

    static {
        // Only the first table is allocated in its field initializer; the other three are created
        // inside this block before their first write, because each final static field must be
        // assigned exactly once.
        $SwitchMap$download$DownloadState[DownloadState.DOWNLOADING.ordinal()] = 1;
        DownloadState queued = DownloadState.QUEUED;
        $SwitchMap$download$DownloadState[queued.ordinal()] = 2;
        $SwitchMap$download$DownloadState$ = new int[DownloadState.values().length];
        DownloadState added = DownloadState.ADDED;
        $SwitchMap$download$DownloadState$[added.ordinal()] = 1;
        $SwitchMap$download$DownloadState$[queued.ordinal()] = 2;
        $SwitchMap$download$DownloadState$[DownloadState.PAUSED.ordinal()] = 3;
        $SwitchMap$download$DownloadState$$ = new int[DownloadState.values().length];
        $SwitchMap$download$DownloadState$$[added.ordinal()] = 1;
        DownloadState failed = DownloadState.FAILED;
        $SwitchMap$download$DownloadState$$[failed.ordinal()] = 2;
        $SwitchMap$download$DownloadState$$[DownloadState.CANCELLED.ordinal()] = 3;
        $SwitchMap$download$DownloadState$$$ = new int[DownloadState.values().length];
        $SwitchMap$download$DownloadState$$$[DownloadState.COMPLETED.ordinal()] = 1;
        $SwitchMap$download$DownloadState$$$[DownloadState.NONE.ordinal()] = 2;
        $SwitchMap$download$DownloadState$$$[failed.ordinal()] = 3;
    }
}
