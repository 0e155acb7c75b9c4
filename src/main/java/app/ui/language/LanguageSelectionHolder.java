/*
 * Holder with no state, built only through its package-private constructor.
 */
package app.ui.language;

public class LanguageSelectionHolder {
  LanguageSelectionHolder() {
  }
}
