package debug;

/**
 * The hidden developer switch (five taps on the account screen); AppPreferences restores it at
 * start-up.
 */
public class DeveloperMode {

    public static boolean enabled;

    private DeveloperMode() {
    }
}
