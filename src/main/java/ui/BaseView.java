/*
 * Base for screen views that builds its Android View lazily and offers shared helper buttons.
 * getView runs onInitialize, createView, onViewCreated and onShown once in that order, then caches
 * the view. Subclasses override these hooks and implement createView. The context must be the
 * MainActivity, because the click handlers reach it through a cast to switch drawer items or open
 * sign-in. Button icons use the colour from the shared IconTheme instance.
 */
package ui;

import android.content.Context;
import android.view.View;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;
import com.obmelio.englishlistening.view.widget.SimpleTextAndIconButton;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import app.util.IconTheme;
import app.util.ToastUtils;

import com.mikepenz.iconics.IconicsDrawable;

import app.view.ScreenView;

public abstract class BaseView implements ScreenView {
    private Context context;
    protected IconTheme settings;
    private boolean viewCreated;
    private View view;

    public BaseView(Context context) {
        this.context = context;
        this.settings = IconTheme.getInstance();
    }

    protected void onViewCreated() {
    }

    protected void onInitialize() {
    }

    protected void onShown() {
    }

    @Override
    public MainActivity getMainActivity() {
        // Throws ClassCastException if the view was built with any context other than
        // MainActivity.
        return (MainActivity) this.context;
    }

    @Override
    public void showToast(int i) {
        ToastUtils.showLongToastRes(this.context, i);
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    public Context getContext2() {
        return this.context;
    }

    public SimpleTextAndIconButton createCachedDataButton() {
        SimpleTextAndIconButton simpleTextAndIconButton = new SimpleTextAndIconButton(getContext());
        simpleTextAndIconButton.setText(R.string.go_to_cached_data);
        simpleTextAndIconButton.setIcon(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_cloud_off).color(this.settings.getIconColor()).sizeRes(R.dimen.drawer_item_height_big));
        simpleTextAndIconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the activity to drawer item index 2.
                BaseView.this.getMainActivity().selectDrawerItem(2);
            }
        });
        return simpleTextAndIconButton;
    }

    public SimpleTextAndIconButton createNoConnectionView() {
        // The no-connection view is simply the cached-data button.
        return createCachedDataButton();
    }

    public SimpleTextAndIconButton createSignInButton() {
        SimpleTextAndIconButton simpleTextAndIconButton = new SimpleTextAndIconButton(this.context);
        simpleTextAndIconButton.setIcon(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_input).color(this.settings.getIconColor()).sizeRes(R.dimen.drawer_item_height_big));
        simpleTextAndIconButton.setText(R.string.account_manager_signin_signup);
        simpleTextAndIconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens sign-in through the activity's account view.
                BaseView.this.getMainActivity().getAccountView().showSignIn();
            }
        });
        return simpleTextAndIconButton;
    }

    public View getView() {
        // The null check makes creation happen once. If createView returned null, the whole hook
        // sequence would run again on the next call.
        if (this.view == null) {
            onInitialize();
            this.view = createView();
            onViewCreated();
            onShown();
            // Set only after every hook finishes, so isViewCreated is still false while createView
            // and the hooks run.
            this.viewCreated = true;
        }
        return this.view;
    }

    protected abstract View createView();

    public boolean isViewCreated() {
        return this.viewCreated;
    }
}
