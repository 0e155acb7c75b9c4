package setup;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/** Initialises the libraries that must be set up before first use: Fresco, for every drawee view. */
public final class AppInitializer {
    public static void init(Application application) {
        Fresco.initialize(application);
    }
}
