package startup;

import android.content.Context;

/**
 * Runs against the application once its base context is attached. The code is one class path
 * loaded whole (the Android runtime loads every dex file itself from API 21), so there is no
 * secondary dex to install.
 */
public final class ContextInstaller {
    public static void install(Context context) {
    }
}
