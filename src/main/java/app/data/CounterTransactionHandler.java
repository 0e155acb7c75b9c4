package app.data;

import app.util.Logger;

import com.google.firebase.database.a_2;
import com.google.firebase.database.f_2;
import com.google.firebase.database.h_2;

import wa.b_2;

/**
 * Transaction handler that increments a counter, or decrements it while it is above zero.
 */
public class CounterTransactionHandler implements h_2.b_2 {

    private boolean increment;

    public CounterTransactionHandler(boolean increment) {
        this.increment = increment;
    }

    /**
     * When incrementing, a missing value counts as zero, so the first increment stores 1. A
     * decrement changes only values above zero, so 3 becomes 2 while 0 or a missing value stays as
     * it is.
     */
    @Override
    public h_2.c_2 b(f_2 mutableData) {
        // Returns before any read, so the casts below never see null mutableData.
        if (mutableData == null) {
            return h_2.a();
        }
        if (this.increment) {
            if (mutableData.b() == null) {
                mutableData.c(1);
            } else {
                mutableData.c(((long) mutableData.b()) + 1);
            }
        } else {
            if (mutableData.b() != null && ((long) mutableData.b()) > 0) {
                mutableData.c(((long) mutableData.b()) - 1);
            }
        }
        return h_2.b(mutableData);
    }

    @Override
    public void a(b_2 error, boolean committed, a_2 currentData) {
        // Transaction completed
        if (error != null) {
            Logger.logError(error);
        }
    }
}
