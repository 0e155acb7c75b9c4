// Stand-in for the welcome-screen library's WelcomeConfiguration (com.stephentuso:welcome is not
// served): the pages and options of the welcome screen that WelcomeActivity builds.
package com.stephentuso.welcome;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WelcomeConfiguration {

    final List<BasicPage> pages;
    final String titleTypefacePath;
    final String headerTypefacePath;
    final String descriptionTypefacePath;
    final int buttonBarHeight;
    final boolean canSkip;
    final boolean swipeToDismiss;
    final int exitAnimation;

    private WelcomeConfiguration(Builder builder) {
        pages = Collections.unmodifiableList(new ArrayList<>(builder.pages));
        titleTypefacePath = builder.titleTypefacePath;
        headerTypefacePath = builder.headerTypefacePath;
        descriptionTypefacePath = builder.descriptionTypefacePath;
        buttonBarHeight = builder.buttonBarHeight;
        canSkip = builder.canSkip;
        swipeToDismiss = builder.swipeToDismiss;
        exitAnimation = builder.exitAnimation;
    }

    public static class Builder {

        private final List<BasicPage> pages = new ArrayList<>();
        private String titleTypefacePath;
        private String headerTypefacePath;
        private String descriptionTypefacePath;
        private int buttonBarHeight;
        private boolean canSkip = true;
        private boolean swipeToDismiss;
        private int exitAnimation;

        public Builder(Context context) {
            buttonBarHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        }

        /** An asset path; used for the page titles when no header typeface is set. */
        public Builder defaultTitleTypefacePath(String path) {
            titleTypefacePath = path;
            return this;
        }

        /** An asset path; used for the page titles. */
        public Builder defaultHeaderTypefacePath(String path) {
            headerTypefacePath = path;
            return this;
        }

        /** An asset path; used for the page descriptions. */
        public Builder defaultDescriptionTypefacePath(String path) {
            descriptionTypefacePath = path;
            return this;
        }

        /**
         * A size in pixels, under the name the app's fork of the library gives it; the stand-in
         * makes it the height of the bar with the Skip and Next/Done buttons (48 dp by default).
         */
        public Builder r(int px) {
            buttonBarHeight = px;
            return this;
        }

        public Builder page(BasicPage page) {
            pages.add(page);
            return this;
        }

        /** Whether a Skip button ends the welcome screen at once (default true). */
        public Builder canSkip(boolean canSkip) {
            this.canSkip = canSkip;
            return this;
        }

        /** Whether swiping on past the last page ends the welcome screen (default false). */
        public Builder swipeToDismiss(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        /** An animation resource the welcome view plays as it ends; 0 for none. */
        public Builder exitAnimation(int animRes) {
            exitAnimation = animRes;
            return this;
        }

        public WelcomeConfiguration build() {
            return new WelcomeConfiguration(this);
        }
    }
}
