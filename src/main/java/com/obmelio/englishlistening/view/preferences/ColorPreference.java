/*
 * Shows a color swatch for one transcript color setting and opens a color chooser when tapped. The
 * constructor reads the row's android:key and loads the stored color for the current theme. It
 * falls back to an IconTheme color when none was found, and it appends a theme suffix to the key
 * to form the dialog tag. setColor stores a new color and triggers a rebind, so onBindViewHolder
 * repaints the swatch. The static getters return IconTheme colors when an instance exists and
 * fixed colors when it does not.
 */
package com.obmelio.englishlistening.view.preferences;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.SettingsActivity;

import app.display.DisplayUtils;
import app.res2.AppPreferences;
import app.util.IconTheme;
import app.util.LanguageDirection;

import com.afollestad.materialdialogs.color.ColorChooserDialog;

public class ColorPreference extends BasePreference {
    private IconTheme resourceProvider;
    /**
     * Starts as the XML key and is then given a theme suffix. For example, transcriptcolornormal
     * under the Day theme becomes transcriptcolornormal.daymode. That string is used as the
     * chooser dialog's tag.
     */
    protected String attribute;
    protected int color;

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        resourceProvider = IconTheme.getInstance();
        // This is the only constructor, and it needs attrs for the key, so every instance comes
        // from XML.
        attribute = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "key");
        setWidgetLayoutResource(R.layout.preference_color_widget);

        AppPreferences appPreferences = AppPreferences.getInstance();
        int theme = appPreferences.getTheme();
        if (attribute.equals("transcriptcolornormal")) {
            switch (theme) {
                case R.style.AppTheme_Day:
                    color = appPreferences.getTranscriptColorNormalDay();
                    break;
                case R.style.AppTheme_Blur:
                    color = appPreferences.getTranscriptColorNormalBlur();
                    break;
                case R.style.AppTheme_Night:
                    color = appPreferences.getTranscriptColorNormalNight();
            }
        } else if (attribute.equals("transcriptbackgroundcolornormal")) {
            // There is no Blur case here, so under that theme color stays 0 and the IconTheme
            // fallback below is used.
            switch (theme) {
                case R.style.AppTheme_Day:
                    color = appPreferences.getTranscriptBackgroundNormalDay();
                    break;
                case R.style.AppTheme_Night:
                    color = appPreferences.getTranscriptBackgroundNormalNight();
                    break;
            }
        } else if (attribute.equals("transcriptbackgroundcolorfocusing1")) {
            switch (theme) {
                case R.style.AppTheme_Day:
                    color = appPreferences.getTranscriptBackgroundFocusingDay();
                    break;
                case R.style.AppTheme_Blur:
                    color = appPreferences.getTranscriptBackgroundFocusingBlur();
                    break;
                case R.style.AppTheme_Night:
                    color = appPreferences.getTranscriptBackgroundFocusingNight();
            }
        } else if (attribute.equals("transcriptbackgroundcolorfocusing2")) {
            // no stored color is read for this key
        }
        // Any theme other than Day or Night gets the .blurmode suffix.
        if (theme == R.style.AppTheme_Day) {
            attribute += ".daymode";
        } else if (theme == R.style.AppTheme_Night) {
            attribute += ".nightmode";
        } else attribute += ".blurmode";

        // 0 is the field's initial value, so it stands for nothing read. A stored value of exactly
        // 0 is also replaced.
        if (color == 0) {
            color = resourceProvider.getColor(3);
        }
    }

    //transcript
    public static int getDefTranscriptcolornormal() {
        int color = Color.BLACK;
        IconTheme iconTheme = IconTheme.getInstance();
        if (iconTheme != null)
            color = iconTheme.getColor(21);
        return color;
    }

    public static int getDefTranscriptbackgroundcolorfocusingPrevious() {
        int color = Color.GREEN;
        IconTheme iconTheme = IconTheme.getInstance();
        if (iconTheme != null)
            color = iconTheme.getColor(20);
        return color;
    }

    public static int getDefTranscriptbackgroundcolornormal() {
        int color = Color.WHITE;
        IconTheme iconTheme = IconTheme.getInstance();
        if (iconTheme != null)
            color = iconTheme.getColor(18);
        return color;
    }

    @Override
    protected OnPreferenceClickListener getPreferenceClickListener() {
        return new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The dialog is built on the SettingsActivity instance, not on this preference's
                // context. The tag names the setting it is for, and preselect opens it on the
                // current color.
                new ColorChooserDialog.Builder(SettingsActivity.getInstance(), R.string.select_color)
                        .tag(attribute)
                        .titleSub(R.string.colors)
                        .theme(LanguageDirection.theme)
                        .doneButton(R.string.md_done_label)
                        .cancelButton(R.string.md_cancel_label)
                        .backButton(R.string.md_back_label)
                        .preselect(color)
                        .dynamicButtonColor(false)
                        .build()
                        .show(SettingsActivity.getInstance());
                return true;
            }
        };
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        View contentView = holder.findViewById(R.id.currentcolor);
        if (contentView != null) {
            // mutate gives this view its own drawable state, so coloring it does not change other
            // views that share the same background resource.
            GradientDrawable gradientDrawable = (GradientDrawable) contentView.getBackground().mutate();
            gradientDrawable.setColor(color);
            // Only exact white gets a thin light gray outline, 0.5 dp converted to pixels. Every
            // other color clears the stroke, which a reused view may still carry.
            if (color == Color.WHITE)
                gradientDrawable.setStroke(DisplayUtils.dpToPx(getContext(), 0.5F), Color.LTGRAY);
            else
                gradientDrawable.setStroke(0, Color.TRANSPARENT);
        }
    }

    public void setColor(int color) {
        this.color = color;
        // notifyChanged makes the list rebind this row, which repaints the swatch through
        // onBindViewHolder.
        notifyChanged();
    }
}
