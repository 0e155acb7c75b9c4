/*
 * Callback interface whose single method reports a sign-out.
 */
package ui;

public interface SignOutListener {
    void onSignOut();
}
