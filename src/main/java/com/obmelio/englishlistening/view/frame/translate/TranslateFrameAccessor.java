/*
 * Lets code outside the frame assign its package-private languageSet field.
 */
package com.obmelio.englishlistening.view.frame.translate;

import app.ui.language.LanguageSelectionHolder;

public final class TranslateFrameAccessor {
	public static void setLanguageSet(TranslateFrame frame, LanguageSelectionHolder languageSet) {
		frame.languageSet = languageSet;
	}
}
