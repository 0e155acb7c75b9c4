/*
 * Receives the id of a selectable Glosbe value when its checkbox is clicked.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

public interface GlosbeSelectionListener {
    void onValueSelected(int id);
}
