package app.view;

import android.content.Context;

import com.obmelio.englishlistening.view.activity.MainActivity;

/**
 * What every screen shown in MainActivity offers (ui.BaseView).
 */
public interface ScreenView {
    MainActivity getMainActivity();

    void showToast(int messageRes);

    Context getContext();
}
