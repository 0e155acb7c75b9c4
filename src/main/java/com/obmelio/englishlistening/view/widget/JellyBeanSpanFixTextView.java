/*
 * Measures text normally and, only when that measurement throws IndexOutOfBoundsException, retries
 * with the text rebuilt. Spanned text is copied into a SpannableStringBuilder and padded with
 * single spaces next to its spans, one span at a time, until a measurement succeeds. Those spaces
 * are then removed one by one, each removal kept only if measuring still works, and the text left
 * in the view is the result. If padding never helps, or the text has no spans, the view falls back
 * to the plain string and so loses all styling.
 */
package com.obmelio.englishlistening.view.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class JellyBeanSpanFixTextView extends AppCompatTextView {

    public JellyBeanSpanFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JellyBeanSpanFixTextView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IndexOutOfBoundsException e) {
            remeasureSpanned(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The rebuilt copy is edited freely; the view's current text is replaced only through setText
     * calls in the helpers.
     */
    private void remeasureSpanned(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = getText();

        if (text instanceof Spanned) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);

            remeasureWithSpans(ssb, widthMeasureSpec, heightMeasureSpec);
        } else {
            remeasurePlain(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void remeasureWithSpans(SpannableStringBuilder ssb, int widthMeasureSpec, int heightMeasureSpec) {
        System.currentTimeMillis();
        SpanFixResult fixResult = findSpanFix(ssb, widthMeasureSpec, heightMeasureSpec);

        if (fixResult.applied) {
            applySpanFix(widthMeasureSpec, heightMeasureSpec, ssb, fixResult);
        } else {
            remeasurePlain(widthMeasureSpec, heightMeasureSpec);
        }
        System.currentTimeMillis();
    }

    /**
     * Padding is cumulative: spaces added for earlier spans stay in place while later spans are
     * tried. Returns as soon as one measurement succeeds, listing which spans got a space before
     * their start and which after their end.
     */
    private SpanFixResult findSpanFix(SpannableStringBuilder ssb, int widthMeasureSpec, int heightMeasureSpec) {
        Object[] spans = ssb.getSpans(0, ssb.length(), Object.class);
        List<Object> startFix = new ArrayList<Object>(spans.length);
        List<Object> endFix = new ArrayList<Object>(spans.length);

        for (Object span : spans) {
            int spanStart = ssb.getSpanStart(span);

            // canInsertSpace is true at the text's edges or when the neighbour is not already a
            // space, so no double spaces are added; the first character before spanStart is at
            // spanStart - 1.
            if (canInsertSpace(ssb, spanStart - 1)) {
                ssb.insert(spanStart, " ");
                startFix.add(span);
            }

            // Read after the start insertion, since inserting a character shifts the positions
            // that follow.
            int spanEnd = ssb.getSpanEnd(span);

            if (canInsertSpace(ssb, spanEnd)) {
                ssb.insert(spanEnd, " ");
                endFix.add(span);
            }

            try {
                setTextAndMeasure(ssb, widthMeasureSpec, heightMeasureSpec);
                return SpanFixResult.success(startFix, endFix);
            } catch (IndexOutOfBoundsException e) {
                // still failing, pad the next span as well
            }
        }

        return SpanFixResult.failure();
    }

    private void remeasurePlain(int widthMeasureSpec, int heightMeasureSpec) {
        setTextAndMeasure(getText().toString(), widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Out-of-range indexes count as insertable, so a span at the very start or end of the text
     * still gets padded.
     */
    private boolean canInsertSpace(CharSequence text, int index) {
        return index < 0 || index >= text.length() || text.charAt(index) != ' ';
    }

    /**
     * End spaces are removed first, then start spaces; each removal is undone if measuring fails
     * without it.
     */
    private void applySpanFix(int widthMeasureSpec, int heightMeasureSpec, SpannableStringBuilder ssb, SpanFixResult fixResult) {
        for (Object span : fixResult.endSpans) {
            int spanEnd = ssb.getSpanEnd(span);

            ssb.delete(spanEnd, spanEnd + 1); // delete space from  end
            try {
                setTextAndMeasure(ssb, widthMeasureSpec, heightMeasureSpec);
            } catch (IndexOutOfBoundsException e) {
                ssb.insert(spanEnd, " ");
            }
        }

        // Starts true so that when no start spaces were added, the text left after the end loop is
        // still set and measured.
        boolean setText = true;

        for (Object span : fixResult.startSpans) {
            int spanStart = ssb.getSpanStart(span);

            // The space added before a span sits at spanStart - 1.
            ssb.delete(spanStart - 1, spanStart); // delete space from start
            try {
                setTextAndMeasure(ssb, widthMeasureSpec, heightMeasureSpec);
                setText = false;
            } catch (IndexOutOfBoundsException e) {
                setText = true;
                ssb.insert(spanStart - 1, " ");
            }
        }
        // True only if the last removal attempt failed or none ran; after a failure the space is
        // restored, and the view is measured again with that text.
        if (setText) {
            setText(ssb);
            measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void setTextAndMeasure(CharSequence text, int widthMeasureSpec, int heightMeasureSpec) {
        setText(text);
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Result of findSpanFix; the lists are null on failure and are read only when applied is true.
     */
    private static class SpanFixResult {
        public final boolean applied;
        public final List<Object> startSpans;
        public final List<Object> endSpans;

        private SpanFixResult(boolean applied, List<Object> startSpans, List<Object> endSpans) {
            this.applied = applied;
            this.startSpans = startSpans;
            this.endSpans = endSpans;
        }

        public static SpanFixResult success(List<Object> startSpans, List<Object> endSpans) {
            return new SpanFixResult(true, startSpans, endSpans);
        }

        public static SpanFixResult failure() {
            return new SpanFixResult(false, null, null);
        }
    }
}
