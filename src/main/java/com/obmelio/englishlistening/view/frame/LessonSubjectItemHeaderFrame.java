/*
 * Shows a lesson's breadcrumb as bold text pieces in a wrapping flow layout: program, category
 * and, for tracks, subject, separated by dashes. Each piece is a link: a tap passes its key,
 * readable key and shown title to MainActivity, which opens the matching list. bindLesson decides
 * which pieces are visible and stores the lesson that the click handlers read, so it must run
 * before any tap. The view's context must be a MainActivity.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;
import com.nex3z.flowlayout.FlowLayout;

import app.model.MediaItem;
import app.model.Recording;
import app.model.Track;
import app.util.AppUtils;
import app.util.IconTheme;

public class LessonSubjectItemHeaderFrame extends FlowLayout {
    /**
     * Set by bindLesson and read by every click handler.
     */
    private MediaItem lessonItem;
    private TextView programView;
    private TextView subjectView;
    private TextView categoryView;

    private TextView programSeparator;
    private TextView categorySeparator;

    public LessonSubjectItemHeaderFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The category separator is hidden together with the subject, so the row ends at the category
     * when there is no subject.
     */
    private void hideSubjectViews() {
        categorySeparator.setVisibility(GONE);
        subjectView.setVisibility(GONE);
    }

    private void initViews() {
        removeAllViews();

        setChildSpacing(10);
        // The padding is 8 dp left and right and 5 dp top and bottom, converted to pixels.
        int horizontalPadding = AppUtils.dpToPx(getContext(), 8);
        int verticalPadding = AppUtils.dpToPx(getContext(), 5);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        setBackgroundColor(IconTheme.getInstance().getBackgroundColor());

        programView = new TextView(getContext());
        programView.setTypeface(null, Typeface.BOLD);
        addView(programView);

        programSeparator = new TextView(getContext());
        programSeparator.setText("-");
        programSeparator.setTypeface(null, Typeface.BOLD);
        addView(programSeparator);

        categoryView = new TextView(getContext());
        categoryView.setTypeface(null, Typeface.BOLD);
        addView(categoryView);

        categorySeparator = new TextView(getContext());
        categorySeparator.setText("-");
        categorySeparator.setTypeface(null, Typeface.BOLD);
        addView(categorySeparator);

        subjectView = new TextView(getContext());
        subjectView.setTypeface(null, Typeface.BOLD);
        addView(subjectView);

        int textColor = IconTheme.getInstance().getTextColor();
        programView.setTextColor(textColor);
        programSeparator.setTextColor(textColor);
        categoryView.setTextColor(textColor);
        categorySeparator.setTextColor(textColor);
        subjectView.setTextColor(textColor);

        // getDimension already returns pixels, so the sizes are set in COMPLEX_UNIT_PX to avoid
        // scaling them a second time.
        float textSize = getResources().getDimension(R.dimen.text_super_small);
        programView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        programSeparator.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        categoryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        categorySeparator.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        subjectView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);


        programView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // onSubcategorySelected receives the raw program key, then the readable key, then
                // the title as shown.
                String key = lessonItem.getProgramKeyReadable();
                String keyItem = lessonItem.getProgramKey();
                String title = programView.getText().toString();

                ((MainActivity) getContext()).onSubcategorySelected(keyItem, key, title);
            }
        });


        categoryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String key = lessonItem.getCategoryKeyReadable();
                String keyItem = lessonItem.getCategoryKey();
                String title = categoryView.getText().toString();
                // A Recording opens through onFavoriteSelected with only the raw key and the
                // title; any other item opens its category with the raw key, the readable key and
                // the title.
                if (lessonItem instanceof Recording) {
                    ((MainActivity) getContext()).onFavoriteSelected(keyItem, title);
                } else {
                    ((MainActivity) getContext()).onCategoryClick(keyItem, key, title);
                }
            }
        });

        subjectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items that are not a Track do nothing here; bindLesson hides their subject view.
                if (lessonItem instanceof Track) {
                    Track track = ((Track) lessonItem);
                    String subjectHeaderReadable = ((Track) lessonItem).getSubjectKeyReadable();
                    String subjectHeader = track.getSubjectKey();
                    String subjectTitle = subjectView.getText().toString();
                    ((MainActivity) getContext()).onPlaylistSelected(subjectHeader, subjectHeaderReadable, subjectTitle);
                }
            }
        });
    }

    /**
     * A null program hides the program piece. A count above zero hides it even when the lesson has
     * a program. For example, a track with a program and a subject, bound with count 2, shows only
     * category - subject.
     */
    public void bindLesson(MediaItem lesson, int count) {
        lessonItem = lesson;
        if (lesson.getProgram() == null) {
            programView.setVisibility(GONE);
            programSeparator.setVisibility(GONE);
        } else {
            if (count > 0) {
                programView.setVisibility(GONE);
                programSeparator.setVisibility(GONE);
            } else {
                programView.setVisibility(VISIBLE);
                programSeparator.setVisibility(VISIBLE);
            }
        }

        // The text is set even while the view is hidden, so the view always holds this lesson's
        // program.
        programView.setText(lesson.getProgram());

        categoryView.setText(lesson.getCategory());

        // The subject and its separator appear only for a Track with a non-null subject; every
        // other case hides them.
        if (lesson instanceof Track) {
            Track track = (Track) lesson;
            if (track.getSubject() != null) {
                subjectView.setText(track.getSubject());
                categorySeparator.setVisibility(VISIBLE);
                subjectView.setVisibility(VISIBLE);
            } else {
                hideSubjectViews();
            }
        } else {
            hideSubjectViews();
        }

    }
}
