/*
 * Base class for a translator pane. createView inflates a shared input row with a GO button and
 * appends the subclass's createInputView. The host drives translate with its stored word, and the
 * GO button drives search; both end in performTranslation, which subclasses implement. lastQuery
 * prevents translating the same word twice in a row, and the listener sends searched words and
 * stop events back to the host.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.preferences.DefaultTranslatorPreference;
import com.obmelio.englishlistening.view.widget.CustomTextButton;

import app.res2.Analytics;
import app.res2.AppPreferences;
import app.util.IconTheme;

import ui.BaseView;

public abstract class TranslatorFrame extends BaseView {

	/**
	 * The last word accepted for translation, or null when there is none. translate compares
	 * against it to skip repeats and puts it back into the input when handed an empty word.
	 */
	protected String lastQuery;

	CustomTextButton searchButton;

	EditText inputField;

	ViewGroup inputContainer;

	private TranslatorFrameListener listener;

	public TranslatorFrame(Context context) {
		super(context);
	}

	/**
	 * Get text that user typed into the input field
	 */
	public String getInputText() {
		// Returns an empty string before createView has bound the field.
		if (inputField != null) {
			return inputField.getText().toString();
		}
		return "";
	}

	/**
	 * Empty input becomes null, so lastQuery is cleared and performTranslation receives null. The
	 * listener must be set first through setListener3, because setWord is called on it directly.
	 */
	public void search() {
		String word = inputField.getText().toString();
		if (word.equals("")) {
			word = null;
		}

		// reset last query
		lastQuery = word;

		performTranslation(word, null);
		listener.setWord(word);
	}

	@Override
	protected View createView() {
		ViewGroup v = (ViewGroup) LayoutInflater.from(getContext2()).inflate(R.layout.translator_frame, null);
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		searchButton = (CustomTextButton) v.findViewById(R.id.btn_search_translate_frame);
		inputField = (EditText) v.findViewById(R.id.edit_translator_frame);
		inputContainer = (ViewGroup) v.findViewById(R.id.view_container_input_translator_frame);

		searchButton.setText("GO");
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.getInstance().logSearch();
				search();
			}
		});

		// Under the night theme, the input background is tinted with the theme's background
		// colour.
		if (AppPreferences.getInstance().getThemeResId() == R.style.AppTheme_Night) {
			int color = IconTheme.getInstance().getBackgroundColor();
			IconTheme.applyTint(inputField.getBackground(), color);
		}

		v.addView(createInputView());

		return v;
	}

	public void setListener3(TranslatorFrameListener listener) {
		this.listener = listener;
	}

	public void setInputHidden(boolean b) {
		if (b) {
			inputContainer.setVisibility(View.GONE);
		}else{
			inputContainer.setVisibility(View.VISIBLE);
		}
	}

	protected abstract void clearResult();
	public abstract View createInputView();

	/**
	 * Translates the given word; selection may be null.
	 */
	protected abstract void performTranslation(String word, String selection);

	public void translate(String word, String selection) {
		// Example: with lastQuery "cat", translate("", s) puts "cat" back in the field, and
		// translate("cat", s) sets the field and returns without translating again.
		if (word == null || word.equals("")) {
			if (lastQuery == null) {
				clearResult();
			}
			else {
				inputField.setText(lastQuery);
			}
			return;
		}

		inputField.setText(word);
		if (word.equals(lastQuery)) {
			return;
		}
		// Recorded before the preference check, so a word skipped for typeNames[1] or typeNames[3]
		// still counts as the last query.
		lastQuery = word;

		if (!DefaultTranslatorPreference.typeNames[3].equals(AppPreferences.getInstance().getDefaultTranslator())
				&& !DefaultTranslatorPreference.typeNames[1].equals(AppPreferences.getInstance().getDefaultTranslator())) {
			performTranslation(word, selection);
		}
	}

	protected void notifyListenerStop() {
		// Safe to call before a listener is set; the event is then dropped.
		if (listener != null) {
			listener.onStop();
		}
	}

	public abstract void refresh();

	/**
	 * Listener notified of searched words and stop events
	 */
	public interface TranslatorFrameListener {
		void setWord(String word);

		void onStop();
	}
}
