/*
 * Lays out a horizontal row of text blocks for a range of ContentBlock entries, with a separator
 * view between neighbouring blocks. Blocks that fall in the highlight ranges from Counters are
 * coloured. render reuses child views already present and appends new ones only when the row has
 * too few. A PhraseTextFactory supplies the text, the colours and the highlight switch.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.model.ContentBlock;
import app.model.Counters;

public class PhraseLayout extends LinearLayout {

	public PhraseLayout(Context context, int padding) {
		super(context);
		initLayout(padding);
	}


	/**
	 * Used when no range matches, so a reused view loses the colour from an earlier render.
	 */
	private void clearBackgrounds(TextView textView, View divider){
		textView.setBackgroundColor(Color.TRANSPARENT);
		if(divider != null) {
			divider.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	
	
	private void initLayout(int padding) {
		setOrientation(HORIZONTAL);
		setPadding(padding, 0, padding, 0);
	}

	// A start of -1 highlights every position
	private boolean highlightRange(int position, int from, int to, int color, TextView textView, View divider){
		if((position >= from && position <= to) || from == -1){
			textView.setBackgroundColor(color);
			if(divider != null) {
				// The separator left of the first highlighted block stays clear, so colour runs
				// only between highlighted blocks: from 2 to 4 colours blocks 2 to 4 and the
				// separators before 3 and 4. With from -1 no position matches, so every separator
				// is coloured.
				if(position != from) {
					divider.setBackgroundColor(color);
				} else {
					divider.setBackgroundColor(Color.TRANSPARENT);
				}
			}
			return true;
		}
		return false;
	}


	public void render(Counters counters, ArrayList<ContentBlock> contents, PhraseTextFactory factory, LayoutParams LParamsBinder, OnClickListener listener, OnLongClickListener longListener) {
		if(contents.size() == 0) {
            return;
        }
		TextView textView;
		View separator = null;
		// i walks content indexes from getTotal() to getScore() inclusive, while j counts blocks
		// in this row from 0; total 5 and score 7 render contents 5, 6 and 7 as blocks 0 to 2.
		for(int i = counters.getTotal(), j = 0; i <= counters.getScore(); i++, j++){
			ContentBlock content = contents.get(i);
				
			// Children alternate between text views and separators
			if(getChildCount() <= j * 2) {
				// The first block gets no separator before it, so child j*2 is always a text view.
				if(i != counters.getTotal()) {
					separator = new View(getContext());
					separator.setLayoutParams(LParamsBinder);
					addView(separator);
				}
				textView = new TextView(getContext());
				textView.setSingleLine(true);
				textView.setTextColor(factory.getTextColor());
				textView.setOnClickListener(listener);
				textView.setOnLongClickListener(longListener);

                addView(textView);
			} else {
				textView =  (TextView) this.getChildAt(j * 2);
				// For j equal to 0 this asks for index -1, which ViewGroup returns as null, so the
				// first block has no separator.
				separator =  this.getChildAt(j * 2 - 1);
				if(separator != null) {
					separator.setLayoutParams(LParamsBinder);
				}
			}

			// Paragraph splitters and line breaks skip both content and highlighting. Any other
			// non-null kind leaves the view's text unchanged but is still highlighted.
			if(content.getKind() != null) {
                switch (content.getKind()) {

                    case paragraph_spliter:
                        continue;
                    case breakline:
                        continue;
                }
            } else {
                if(textView != null) {
					textView.setId(i);
					factory.applyContent(textView, content);
                }
            }
			
			if(factory.isHighlightEnabled()) {
				if (counters.isAscending() || counters.isSorted()) {
					boolean highlighted = false;

					if(counters.isAscending()) {
						if (highlightRange(j, counters.getOffset(), counters.getSize(), factory.getAnswerColor(), textView, separator)) {
							highlighted = true;
						}
					}

					// Sorted ranges are checked after ascending ones, so where both match, the
					// range colour wins.
					if (counters.isSorted()) {
						if (highlightRange(j, counters.getCount(), counters.getLimit(), factory.getRangeColor(), textView, separator)) {
							highlighted = true;
						}
					}

					if (!highlighted) {
						clearBackgrounds(textView, separator);
					}

				} else {
					clearBackgrounds(textView, separator);
				}
			}
		}
	}
}
