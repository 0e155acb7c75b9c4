/*
 * Holds the font and colour settings for phrase text and applies a ContentBlock to a TextView.
 * applyContent turns a visible block into a tappable link with no underline, or sets plain text
 * for an invisible one. It then sets size and weight from the block's style. PhraseLayout reads
 * the colours and the highlight switch through the getters.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.obmelio.englishlistening.view.widget.URLSpanNoUnderline;

import app.common.CrashReporter;
import app.model.ContentBlock;
import app.util.AppUtils;

public class PhraseTextFactory{
	
	private float textSize;
	private Typeface typeface;
	private Context context;
	private int textStyle;
	private int textColor;
	private int highlightColor;
	private int rangeColor;
	private boolean highlightEnabled;
	private int answerColor;
	/**
	 * These keep the last block's parsed text and spans between applyContent calls.
	 */
	private URLSpan[] spans;
	private Spannable spannable;


	public PhraseTextFactory(Context context, float textSize, Typeface typeface, boolean highlightEnabled, int textColor,int highlightColor,int rangeColor,int answerColor,int textStyle) {
		this.textSize = textSize;
		this.typeface = typeface;
		this.context = context;
		this.textColor = textColor;
		this.highlightColor = highlightColor;
		this.rangeColor = rangeColor;
		this.answerColor = answerColor;
		this.highlightEnabled = highlightEnabled;
		this.textStyle = textStyle;
	}


	public int getHighlightColor() {
		return highlightColor;
	}

	public int getRangeColor() {
		return rangeColor;
	}

	public int getAnswerColor() {
		return answerColor;
	}

	public int getTextColor() {
		return textColor;
	}


	public TextView createTextView(ContentBlock content) {
		TextView textView  = new TextView(context);
		applyContent(textView, content);
		return textView;
	}

	public int getTextStyle() {
		return textStyle;
	}

	public boolean isHighlightEnabled() {
		return highlightEnabled;
	}


	public void applyContent(TextView textView, ContentBlock content) {
		if(content.isVisible()) {
			try {
				// The block's text and URL are wrapped in an anchor and parsed as HTML, so the
				// whole block renders as one link. Any failure, such as a result that is not
				// Spannable, is reported and setText is skipped, but the style step below still
				// runs.
				String html = "<a href=\""+content.getUrl()+"\">"+content.getText()+"</a>";
				spannable = (Spannable) AppUtils.fromHtml(html);
				spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
				// Swap each link span for one drawn without an underline
				for(URLSpan span : spans) {
					int start = spannable.getSpanStart(span);
					int end = spannable.getSpanEnd(span);
					spannable.removeSpan(span);
					span = new URLSpanNoUnderline(span.getURL());
					// A replacement span is set only when the old range lies inside the text.
					if(start>=0 && end >= 0 && start<=end && end <= spannable.length()) {
						spannable.setSpan(span, start, end, 0);
					}
				}
				textView.setText(spannable);
				// LinkMovementMethod makes the link respond to taps.
				textView.setMovementMethod(LinkMovementMethod.getInstance());
			} catch (Exception e) {
				CrashReporter.report(e);
			}
		} else {
			textView.setText(content.getText());
		}

			// Bold, superheader and header all give bold text at the shared size, and a null style
			// gives normal text. Any other style leaves the size and typeface as they were.
			if(content.getStyle() != null) {
				switch (content.getStyle()) {
					case bold:
						textView.setTextSize(textSize);
						textView.setTypeface(typeface, Typeface.BOLD);
						break;
					case superheader:
						textView.setTextSize(textSize);
						textView.setTypeface(typeface, Typeface.BOLD);
						break;
					case header:
						textView.setTextSize(textSize);
						textView.setTypeface(typeface, Typeface.BOLD);
						break;
				}
			} else {
				textView.setTextSize(textSize);
				textView.setTypeface(typeface, Typeface.NORMAL);
			}

		}
}
