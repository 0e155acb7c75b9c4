/*
 * Base for popups closed through the main activity's drawer. createView inflates a shared frame
 * with a header (title, close button, optional left slot) and puts the subclass's content view
 * into the container below it. Subclasses supply the title resource and content, and may supply a
 * left header view. All three hooks are called from inside createView, so they run during view
 * creation. Close calls collapseOrCloseDrawer unless onClose is overridden.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomTextButton;

import ui.BaseView;

public abstract class BaseSlidingPopup extends BaseView {

    private View headerView;
    private TextView titleText;
    private CustomTextButton closeButton;
    private ViewGroup contentContainer;
    private FrameLayout leftHeaderContainer;

    public BaseSlidingPopup(Context context) {
        super(context);
    }

    public void onHidden() {

    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Works only after createView has run, because headerView is assigned there.
     */
    protected void hideHeader() {
        headerView.setVisibility(View.GONE);
    }

    protected abstract int getTitleResId();

    protected abstract ViewGroup createContentView();

    @Override
    protected ViewGroup createView() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext2()).inflate(R.layout.base_sliding_popup_frame_layout, null);
        headerView = view.findViewById(R.id.view_header_base_sliding_popup);
        titleText = view.findViewById(R.id.txt_title_base_sliding_popup);
        closeButton = view.findViewById(R.id.btn_close_base_sliding_popup);
        contentContainer = view.findViewById(R.id.container_base_sliding_popup);
        leftHeaderContainer = view.findViewById(R.id.container_custom_left_header_popup);
        // When this returns null, the left container keeps whatever the layout inflated into it.
        View leftView = createLeftHeaderView();
        if (leftView != null) {
            leftHeaderContainer.removeAllViews();
            leftHeaderContainer.addView(leftView);
        }

        // A zero or negative id leaves the title as inflated, so a subclass can return 0 to set no
        // title.
        if (getTitleResId() > 0) {
            titleText.setText(getTitleResId());
        }
        closeButton.setText(getContext2().getString(R.string.close).toUpperCase());
        closeButton.setTextStyle(Typeface.BOLD);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClose();
            }
        });
        // Content is created last, after the header has been wired.
        contentContainer.addView(createContentView());
        return view;
    }

    protected void onClose() {
        getMainActivity().collapseOrCloseDrawer();
    }

    protected View createLeftHeaderView() {
        return null;
    }
}
