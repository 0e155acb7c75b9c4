// Stand-in for Firebase's com.google.firebase.Timestamp (firebase-firestore is not served):
// a point in time as seconds and nanoseconds since the epoch, with the members the app calls.
package com.google.firebase;

public final class Timestamp {
    private final long seconds;
    private final int nanoseconds;

    public Timestamp(long seconds, int nanoseconds) {
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }

    /** The current time, to the millisecond. */
    public static Timestamp now() {
        long millis = System.currentTimeMillis();
        return new Timestamp(millis / 1000, (int) (millis % 1000) * 1000000);
    }

    public long getSeconds() {
        return seconds;
    }

    public int getNanoseconds() {
        return nanoseconds;
    }
}
