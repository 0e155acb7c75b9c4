// Stand-in for the welcome-screen library's BasicPage (com.stephentuso:welcome is not served): a
// page with a picture, a title and a description on a background colour.
package com.stephentuso.welcome;

public class BasicPage {

    final int drawableResId;
    final String title;
    final String description;
    /** A colour resource; 0 leaves the screen's background as it is. */
    int backgroundColorResId;

    public BasicPage(int drawableResId, String title, String description) {
        this.drawableResId = drawableResId;
        this.title = title;
        this.description = description;
    }

    public BasicPage background(int colorResId) {
        this.backgroundColorResId = colorResId;
        return this;
    }
}
