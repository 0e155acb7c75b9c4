package com.obmelio.englishlistening.view.activity;

import static org.junit.Assert.assertTrue;

import app.data.ObjectBoxTestRunner;

import com.obmelio.data.entity.boxs.NeedsObjectBox;

import java.util.List;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its manifest (AndroidApplication, then MainActivity) against the content
 * server stand-in, prints the texts on the home screen and draws it into target/screen.png.
 */
@RunWith(ObjectBoxTestRunner.class)
@Category(NeedsObjectBox.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityStartTest {

    @Test
    public void startsToHomeScreenWithTheStandInsLessons() throws Exception {
        AppScreen screen = AppScreen.start();
        List<String> texts = screen.settle();
        System.out.println("Texts on the screen: " + texts);
        screen.picture("target/screen.png");
        assertTrue(texts.toString(), String.join("\n", texts).contains("Checking In at the Airport"));
        for (int key = 0; key <= 15; key++) {
            screen.activity.selectDrawerItem(key);
            screen.settle();
        }
    }
}
