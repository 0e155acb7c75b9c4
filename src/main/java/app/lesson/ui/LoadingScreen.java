/*
 * Shows a status message with an optional retry button. showError displays the message and the
 * button. A tap on the button restores the initializing text, hides the button and calls the
 * RetryListener given through setListener.
 */
package app.lesson.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;

public class LoadingScreen extends FrameLayout {
        private TextView loadingText;
        private Button retryButton;
        /**
         * Must be set through setListener before the retry button is tapped, since the click
         * handler calls it directly.
         */
        private RetryListener retryListener;

        public interface RetryListener {
            void onRetry();
        }

        public LoadingScreen(Context context) {
            super(context);
            initViews();
        }

        private void initViews() {
            View layout = View.inflate(getContext(), R.layout.loading_screen, null);
            addView(layout);
            loadingText = (TextView) layout.findViewById(R.id.txt_loading_screen);
            retryButton = (Button) layout.findViewById(R.id.btn_try_again_loading_screen);
        }

        private void showLoading(String text) {
            loadingText.setText(text);
            retryButton.setVisibility(GONE);
        }

        public void showError(String text) {
            loadingText.setText(text);
            retryButton.setVisibility(VISIBLE);
            // Set again on every showError call, which replaces the previous listener rather than
            // adding a second one.
            retryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading(getResources().getString(R.string.splash_screen_initializing));
                    retryListener.onRetry();
                }
            });
        }

        public void setListener(RetryListener listener) {
            this.retryListener = listener;
        }
    }
