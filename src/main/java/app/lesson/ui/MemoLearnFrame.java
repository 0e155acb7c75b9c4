/*
 * Presents a flash-card review session inside a sliding popup and acts as the MemoLearnView that a
 * ReviewPresenter2 drives. Each time the view is created, it gets a presenter (injected from the
 * main activity's memo component unless one is already set), reloads the status frame and starts a
 * session. The presenter pushes cards through bindCard, which shows only the front. Tapping the
 * phrase reveals the answer and the rating buttons, whose clicks go back to the presenter.
 * showFinished replaces the card area with a completion message.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.frame.MemoStatusFrame;
import com.obmelio.englishlistening.view.frame.translate.PhraseFieldsFrame;
import com.obmelio.englishlistening.view.widget.CustomTextButton;
import com.obmelio.englishlistening.view.widget.RoundedColorButton;

import app.model.Course;
import app.presenter.ReviewPresenter2;
import app.util.AppUtils;
import app.util.IconTheme;
import app.view.MemoLearnView;

public class MemoLearnFrame extends BaseSlidingPopup implements MemoLearnView, View.OnClickListener{
	
	private RoundedColorButton phraseButton;
	private TextView meaningText, exampleTitle, exampleText, messageText;
	private PhraseFieldsFrame phraseFields;
	private MemoStatusFrame statusFrame;
	private View backView, answerOptions, mainView;
	private CustomTextButton againButton, hardButton, goodButton, easyButton;
	/**
	 * Package-private so MemoLearnFrameHelper can set it. When it is already non-null at
	 * onViewCreated, both injection and setView are skipped.
	 */
	ReviewPresenter2 presenter;
	
	/**
	 * Prefixes for the rating buttons; bindCard puts the interval on a second line, so "AGAIN"
	 * with interval "10m" shows as "AGAIN\n10m".
	 */
	private final String againLabel = "AGAIN";
	private final String hardLabel = "HARD";
	private final String goodLabel = "GOOD";
	private final String easyLabel = "EASY";
	
	public MemoLearnFrame(Context context) {
		super(context);
	}
	
	/**
	 * Reveals the back of the current card; bindCard hides these three views again for the next
	 * card.
	 */
	private void showAnswer(){
		phraseFields.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        answerOptions.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		// Injection runs only while no presenter is set, so later shows reuse the same presenter
		// and view binding.
		if(presenter == null){
			getMainActivity().getMemoComponent().inject(this);
			presenter.setView(this);
		}
		// Clears a finished state left by showFinished before the new session starts.
		messageText.setVisibility(View.GONE);
		mainView.setVisibility(View.VISIBLE);
		// The status frame loads its values before startSession, which is given
		// MemoStatusFrame.getDaysMillis().
		statusFrame.getValues();
		presenter.startSession(MemoStatusFrame.getDaysMillis());
	}

	@Override
	protected ViewGroup createContentView() {
		LayoutInflater inflater = LayoutInflater.from(getContext2());
		ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.memo_learn_frame, null);
		messageText = (TextView) layout.findViewById(R.id.txt_message_memo_learn_frame);
		mainView = layout.findViewById(R.id.view_main_memo_learn_frame);
		statusFrame = (MemoStatusFrame) layout.findViewById(R.id.memo_status_frame_memo_learn);
		phraseButton = (RoundedColorButton) layout.findViewById(R.id.txt_phrase_memo_learn_frame);
		phraseFields = (PhraseFieldsFrame) layout.findViewById(R.id.phrase_field_frame_memo_learn_frame);
		exampleTitle = (TextView) layout.findViewById(R.id.txt_example_title_memo_learn_frame);
		exampleText = (TextView) layout.findViewById(R.id.txt_example_memo_learn_frame);
		meaningText = (TextView) layout.findViewById(R.id.txt_meaning_memo_learn_frame);
		IconTheme iconTheme = IconTheme.getInstance();
		// The phrase is drawn 10 units larger than the theme's body text, so a theme size of 16
		// gives 26.
		phraseButton.setTextSize(iconTheme.getTextSize() + 10.0F);
		phraseButton.setBorderColor(iconTheme.getBorderColor());
		phraseButton.setBackgroundColor(Color.TRANSPARENT);
		phraseButton.setTextColor(iconTheme.getTextColor());
		phraseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAnswer();
			}
		});
		meaningText.setTextSize(iconTheme.getTextSize());
		exampleTitle.setTextSize(iconTheme.getTextSize());
		exampleText.setTextSize(iconTheme.getTextSize());
		backView = layout.findViewById(R.id.view_back_memo_learn_frame);
		againButton = (CustomTextButton) layout.findViewById(R.id.btn_ease1_memo_learn_frame);
		hardButton = (CustomTextButton) layout.findViewById(R.id.btn_ease2_memo_learn_frame);
		goodButton = (CustomTextButton) layout.findViewById(R.id.btn_ease3_memo_learn_frame);
		easyButton = (CustomTextButton) layout.findViewById(R.id.btn_ease4_memo_learn_frame);
		againButton.setBackgroundResource(R.color.md_red_600);
		hardButton.setBackgroundResource(R.color.md_deep_orange_500);
		goodButton.setBackgroundResource(R.color.md_orange_A200);
		easyButton.setBackgroundResource(R.color.md_green_690);
		againButton.setTextColor(Color.WHITE);
		hardButton.setTextColor(Color.WHITE);
		goodButton.setTextColor(Color.WHITE);
		easyButton.setTextColor(Color.WHITE);
		againButton.setBold();
		hardButton.setBold();
		goodButton.setBold();
		easyButton.setBold();
		againButton.setOnClickListener(this);
		hardButton.setOnClickListener(this);
		goodButton.setOnClickListener(this);
		easyButton.setOnClickListener(this);
		// The rating row starts hidden; in this class only showAnswer makes it visible.
		answerOptions = layout.findViewById(R.id.view_answer_options_memo_learn_frame);
		answerOptions.setVisibility(View.GONE);
		return layout;
	}

	@Override
	protected int getTitleResId() {
		return R.string.learn;
	}

	@Override
	public void onHidden() {
	}
	

	@Override
	public void bindCard(Course lesson, String interval1, String interval2, String interval3, String interval4) {
		// Each new card starts with its answer side, phrase details and rating row hidden, so only
		// the front shows until the phrase is tapped.
		backView.setVisibility(View.GONE);
		answerOptions.setVisibility(View.GONE);
		phraseButton.setText(lesson.getLanguage());
		phraseFields.showIpaAndType(lesson.getTitle(), lesson.getSlug());
		phraseFields.setAudios(lesson.getTags());
		phraseFields.setVisibility(View.GONE);
		// Unlike the memo list row, only a null author hides the example here; an empty string
		// still shows the title with empty text.
		if(lesson.getAuthor() != null) {
			exampleTitle.setVisibility(View.VISIBLE);
			exampleText.setVisibility(View.VISIBLE);
			exampleText.setText(AppUtils.fromHtml(lesson.getAuthor()));
		} else{
			exampleTitle.setVisibility(View.GONE);
			exampleText.setVisibility(View.GONE);
		}
		meaningText.setText(AppUtils.fromHtml(lesson.getSummary()));
		// A null interval hides its rating button, so the presenter decides which ratings this
		// card offers.
		if(interval1 != null){
			againButton.setText(againLabel + "\n" + interval1);
			againButton.setVisibility(View.VISIBLE);
		} else {
			againButton.setVisibility(View.GONE);
		}
		if(interval2 != null){
			hardButton.setText(hardLabel + "\n" + interval2);
			hardButton.setVisibility(View.VISIBLE);
		} else {
			hardButton.setVisibility(View.GONE);
		}
		if(interval3 != null){
			goodButton.setText(goodLabel + "\n" + interval3);
			goodButton.setVisibility(View.VISIBLE);
		} else {
			goodButton.setVisibility(View.GONE);
		}
		if(interval4 != null){
			easyButton.setText(easyLabel + "\n" + interval4);
			easyButton.setVisibility(View.VISIBLE);
		} else {
			easyButton.setVisibility(View.GONE);
		}
	}


	/**
	 * Passes both counts unchanged to the status frame.
	 */
	@Override
	public void updateProgress(int a, int b) {
		statusFrame.updateCounts(a, b);
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked button's id to the presenter answer wired to it; any other id
		// is ignored.
		switch (v.getId()) {
		case R.id.btn_ease1_memo_learn_frame:
			presenter.answerAgain();
			break;
			
		case R.id.btn_ease2_memo_learn_frame:
			presenter.answerGood();
			break;
			
		case R.id.btn_ease3_memo_learn_frame:
			presenter.answerEasy();
			break;
			
		case R.id.btn_ease4_memo_learn_frame:
			presenter.answerHard();
			break;

		default:
			break;
		}
	}


	@Override
	public void showFinished() {
		messageText.setText(R.string.finish_memo_learn);
		messageText.setVisibility(View.VISIBLE);
		mainView.setVisibility(View.GONE);
		answerOptions.setVisibility(View.GONE);
	}
	
}
