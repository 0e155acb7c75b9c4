// Stand-in for the welcome-screen library's WelcomeActivity, as the app's fork of it is used
// (com.stephentuso:welcome is not served): an AppCompatActivity that builds the configured pages
// into one view, which the subclass shows itself, and calls the completion hook when done.
package com.stephentuso.welcome;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class WelcomeActivity extends AppCompatActivity {

    private View welcomeView;
    private boolean completed;

    protected abstract WelcomeConfiguration configuration();

    /** Called once, when the user has gone through the pages (Done) or skipped them. */
    protected void completeWelcomeScreen() {
    }

    /**
     * The welcome screen as one view (the name the app's fork gives this getter), built from
     * configuration() on first use: the pages side by side to swipe through, over a bar with Skip
     * and Next/Done. The activity shows it with setContentView.
     */
    protected View Z0() {
        if (welcomeView == null) {
            welcomeView = buildWelcomeView(configuration());
        }
        return welcomeView;
    }

    private View buildWelcomeView(final WelcomeConfiguration config) {
        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        final ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        final int pageCount = config.pages.size();
        // With swipeToDismiss an empty page follows the last one; reaching it ends the screen.
        final int count = pageCount + (config.swipeToDismiss ? 1 : 0);
        final Typeface titleFace = typeface(config.headerTypefacePath != null
                ? config.headerTypefacePath : config.titleTypefacePath);
        final Typeface descriptionFace = typeface(config.descriptionTypefacePath);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = position < pageCount
                        ? buildPage(config.pages.get(position), titleFace, descriptionFace) : new View(WelcomeActivity.this);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        final Button skip = flatButton("SKIP");
        skip.setVisibility(config.canSkip ? View.VISIBLE : View.INVISIBLE);
        skip.setOnClickListener(v -> complete(config));
        final Button next = flatButton(pageCount > 1 ? "NEXT" : "DONE");
        next.setOnClickListener(v -> {
            if (pager.getCurrentItem() < pageCount - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                complete(config);
            }
        });
        bar.addView(skip);
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(next);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.buttonBarHeight));

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position >= pageCount) {
                    complete(config);
                    return;
                }
                showBackground(root, config.pages.get(position));
                next.setText(position < pageCount - 1 ? "NEXT" : "DONE");
            }
        });
        if (pageCount > 0) {
            showBackground(root, config.pages.get(0));
        }
        return root;
    }

    private View buildPage(BasicPage page, Typeface titleFace, Typeface descriptionFace) {
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout view = new LinearLayout(this);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);

        ImageView image = new ImageView(this);
        if (page.drawableResId != 0) {
            image.setImageResource(page.drawableResId);
        }
        image.setAdjustViewBounds(true);
        view.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));

        TextView title = new TextView(this);
        title.setText(page.title);
        title.setTextSize(24);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setPadding(0, pad, 0, pad / 2);
        if (titleFace != null) {
            title.setTypeface(titleFace);
        }
        view.addView(title);

        TextView description = new TextView(this);
        description.setText(page.description);
        description.setTextSize(16);
        description.setGravity(Gravity.CENTER);
        description.setTextColor(Color.WHITE);
        if (descriptionFace != null) {
            description.setTypeface(descriptionFace);
        }
        view.addView(description);
        return view;
    }

    private void showBackground(View root, BasicPage page) {
        if (page.backgroundColorResId != 0) {
            root.setBackgroundColor(ContextCompat.getColor(this, page.backgroundColorResId));
        }
    }

    private Button flatButton(String text) {
        Button button = new Button(this, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        return button;
    }

    /** A typeface from the app's assets, or null when there is no such asset. */
    private Typeface typeface(String path) {
        if (path == null) {
            return null;
        }
        try {
            return Typeface.createFromAsset(getAssets(), path);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Calls completeWelcomeScreen once. The exit animation, if any, plays on the welcome view
     * meanwhile and leaves it as it ends.
     */
    private void complete(WelcomeConfiguration config) {
        if (completed) {
            return;
        }
        completed = true;
        if (config.exitAnimation != 0 && welcomeView != null) {
            Animation exit = AnimationUtils.loadAnimation(this, config.exitAnimation);
            exit.setFillAfter(true);
            welcomeView.startAnimation(exit);
        }
        completeWelcomeScreen();
    }
}
