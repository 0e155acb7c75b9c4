/*
 * Renders one memo list row from a Course and reports delete taps to a MemoItemListener. initViews
 * inflates the row and applies the delete icon and the shared text size from IconTheme. setValues
 * fills the fields and hides the meaning and example sections when their source values are absent.
 * setListener must be called before the delete button is tapped.
 */
package app.lesson.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.frame.translate.PhraseFieldsFrame;
import com.obmelio.englishlistening.view.widget.CustomImageButton;

import java.util.ArrayList;
import java.util.List;

import app.model.Course;
import app.util.AppUtils;
import app.util.IconTheme;

public class MemoItemView extends FrameLayout{
	PhraseFieldsFrame phraseFields;
	TextView meaningText;
	CustomImageButton deleteButton;
	private MemoItemListener listener;
	TextView phraseText, exampleTitleText, exampleText;

	public MemoItemView(Context context) {
		super(context);
		initViews();
	}
	
	private void initViews(){
		View layout = View.inflate(getContext(), R.layout.item_memo_list, null);
		phraseText = (TextView) layout.findViewById(R.id.txt_phrase_item_memo);
		phraseFields = (PhraseFieldsFrame) layout.findViewById(R.id.phrase_field_frame_item_memo);
		meaningText = (TextView) layout.findViewById(R.id.txt_meaning_item_memo);
		exampleTitleText = (TextView) layout.findViewById(R.id.txt_example_title_item_memo);
		exampleText = (TextView) layout.findViewById(R.id.txt_example_item_memo);
		deleteButton = (CustomImageButton) layout.findViewById(R.id.btn_delele_item_memo);
		deleteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onDeleteClicked();
			}
		});
		IconTheme iconTheme = IconTheme.getInstance();
		deleteButton.setImage(iconTheme.getDeleteIcon());
		phraseText.setTextSize(iconTheme.getTextSize());
		meaningText.setTextSize(iconTheme.getTextSize());
		exampleTitleText.setTextSize(iconTheme.getTextSize());
		exampleText.setTextSize(iconTheme.getTextSize());
		addView(layout);
	}
	
	/**
	 * Sends the phrase view's current text, which setValues fills from the course's getLanguage(),
	 * so the listener identifies the row by that string.
	 */
	void onDeleteClicked() {
		listener.onDelete(phraseText.getText().toString());
	}
	
	public void setListener(MemoItemListener listener){
		this.listener = listener;
	}
	
	public void setValues(Course lesson){
		phraseText.setText(lesson.getLanguage());
		phraseFields.showIpaAndType(lesson.getTitle(),lesson.getSlug());
		// A null tag list is replaced by an empty one, so the phrase frame always receives a list.
		List<String> audios = lesson.getTags();
		if(audios != null){
			phraseFields.setAudios(audios);
		} else{
			phraseFields.setAudios(new ArrayList<String>());
		}
		if(lesson.getSummary() != null){
			meaningText.setText(AppUtils.fromHtml(lesson.getSummary()));
			meaningText.setVisibility(VISIBLE);
		} else{
			meaningText.setVisibility(GONE);
		}
		// The example block needs a non-blank author value; a null, empty or whitespace-only value
		// hides both its title and its text.
		if(lesson.getAuthor() != null && !lesson.getAuthor().trim().equals("")){
			exampleTitleText.setVisibility(VISIBLE);
			exampleText.setText(AppUtils.fromHtml(lesson.getAuthor()));
			exampleText.setVisibility(VISIBLE);
		} else{
			exampleTitleText.setVisibility(GONE);
			exampleText.setVisibility(GONE);
		}
	}
}
