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
    private Handler handler;
    private DurationFormatter countdownFormatter;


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
     * Each call creates a new handler and posts a new refresh loop. Earlier loops are not removed
     * and keep writing the same countdown view.
     */
    public void showUnderConstruction(String imageUrl, String message, final long targetTime) {
        try {
            image.setImageURI(imageUrl);
            messageText.setText(message);
                handler = new Handler(Looper.getMainLooper());
                countdownFormatter = new DurationFormatter();
                // Refreshes the countdown once per second
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (countdownText != null) {
                                // This goes negative once targetTime has passed. For example, a
                                // target 90,000 ms ahead shows 90,000, then about 89,000 one
                                // second later.
                                long millis = targetTime - System.currentTimeMillis();
                                String text = countdownFormatter.formatVerbose(millis);
                                countdownText.setText(text);
                                // The loop has no stop condition. It ends only when an exception
                                // skips this reschedule.
                                handler.postDelayed(this, 1000);
                            }
                        } catch (Exception e) {
                        }
                    }
                });

        } catch (Exception e) {
        }
    }
}
