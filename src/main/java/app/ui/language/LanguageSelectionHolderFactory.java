/*
 * Injection provider that returns a fresh LanguageSelectionHolder on each get(), through the
 * static newInstance.
 */
package app.ui.language;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LanguageSelectionHolderFactory implements Provider<LanguageSelectionHolder> {
    @Override
    public LanguageSelectionHolder get() {
        return newInstance();
    }

    public static LanguageSelectionHolder newInstance() {
        return new LanguageSelectionHolder();
    }
}
