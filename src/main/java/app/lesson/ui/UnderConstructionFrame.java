/*
 * Shows an image, a message and a live countdown to a target time. showUnderConstruction sets the
 * content and starts a main-thread loop that rewrites the countdown text every second. The attach
 * and detach callbacks restart and stop that loop along with the window. These three methods share
 * the handler and runnable fields, so the loop can run only after showUnderConstruction has been
 * called.
 */
package app.lesson.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.util.DurationFormatter;

public class UnderConstructionFrame extends FrameLayout {
    private SimpleDraweeView image;
    private TextView messageText;
    private TextView countdownText;
    /**
     * Created on the main looper so the runnable can update views; each showUnderConstruction call
     * replaces it.
     */
    private Handler handler;
    private DurationFormatter countdownFormatter;
    private Runnable countdownRunnable;


    public UnderConstructionFrame(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.under_construction_layout, null);
        image = (SimpleDraweeView) layout.findViewById(R.id.simpledrawee_under_construction);
        messageText = (TextView) layout.findViewById(R.id.txt_message_under_construction);
        countdownText = (TextView) layout.findViewById(R.id.txt_countdown_under_construction);
        addView(layout);
    }

    /**
     * Each call creates a new handler and posts a new refresh loop. Earlier loops are removed
     * first, so only one loop writes the countdown view.
     */
    public void showUnderConstruction(String imageUrl, String message, final long targetTime) {
        // Any exception while setting content or starting the loop is swallowed, so the frame can
        // keep earlier content.
        try {
            image.setImageURI(imageUrl);
            messageText.setText(message);
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                handler = new Handler(Looper.getMainLooper());
                countdownFormatter = new DurationFormatter();
                // Refreshes the countdown once per second
                countdownRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (countdownText != null) {
                                // Remaining time is the target minus now, so a target 90,000 ms
                                // ahead gives 90000; past the target the value is negative.
                                long millis = targetTime - System.currentTimeMillis();
                                String text = countdownFormatter.formatVerbose(millis);
                                countdownText.setText(text);
                                // The loop is stopped when the frame is detached from the window
                                // and started again when it is attached.
                                handler.postDelayed(this, 1000);
                            }
                        } catch (Exception e) {
                        }
                    }
                };
                handler.post(countdownRunnable);

        } catch (Exception e) {
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null && countdownRunnable != null) {
            // Removing before posting leaves a single pending copy even if the loop was still
            // queued.
            handler.removeCallbacks(countdownRunnable);
            handler.post(countdownRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears every pending callback on this handler, which ends the loop until the frame is
        // attached again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }
}
