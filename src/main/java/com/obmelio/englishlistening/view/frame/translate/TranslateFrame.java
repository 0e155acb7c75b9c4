/*
 * Shows a sliding popup whose tab row switches between an online translator pane, an offline
 * translator pane and an external translating app. createContentView builds tab buttons tagged 0
 * to 2, plus a settings button. selectTab puts the chosen pane into the container, adjusts the
 * header buttons, and forwards the stored word and selection to that pane. Tag 2 instead sends
 * text out through an ACTION_PROCESS_TEXT intent. The frame also works with the app's playback
 * service: onResume records whether it was playing, onStop may pause it, and onHidden resumes it.
 * As the panes' listener, it receives searched words and stop events from them.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.ApplicationService;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.SettingsActivity;
import com.obmelio.englishlistening.view.preferences.DefaultTranslatorPreference;
import com.obmelio.englishlistening.view.widget.CustomImageButton;
import com.obmelio.englishlistening.view.widget.CustomTextButton;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.nex3z.flowlayout.FlowLayout;

import app.lesson.ui.BaseSlidingPopup;
import app.lesson.ui.GlosbeDescriptionView;

import app.res2.AppPreferences;
import app.res2.MetadataCache;
import app.res2.NetworkUtils;

import app.ui.language.LanguageSelectDialog;
import app.ui.language.LanguageSelectionHolder;

import app.util.IconTheme;
import app.util.LanguageDirection;
import app.util.ToastUtils;

import com.mikepenz.iconics.IconicsDrawable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import charset.CharacterSetsFrame;

public class TranslateFrame extends BaseSlidingPopup implements TranslatorFrame.TranslatorFrameListener {

	/**
	 * Created on the first visit to tab 0 and reused after that; resetTranslators only touches it
	 * once it exists.
	 */
	private TranslateFrame2 onlineTranslator;
	private TranslateFrame3 offlineTranslator;
	/**
	 * The pane whose view fills the container. It stays null until tab 0 or 1 is chosen, and tab 2
	 * leaves it unchanged.
	 */
	private TranslatorFrame currentTranslator;

	TextView titleView;

	CustomImageButton playButton;

	CustomImageButton aboutButton;

	FlowLayout tabLayout;

	CustomTextButton fromLanguageButton;

	CustomTextButton toLanguageButton;

	CustomImageButton swapButton;

	LinearLayout headerView2;

	FrameLayout container;

	CustomTextButton closeButton2;

	private AppPreferences translatorSettings;
	/**
	 * The word and its surrounding selection are kept across tab switches and handed to the
	 * current pane on resume and on each tab selection.
	 */
	private String word;
	private String selection;
	/**
	 * Both icons are built on first use and then cached, so each keeps the icon colour it had when
	 * it was first built.
	 */
	private Drawable playIcon;
	private Drawable pauseIcon;

	/**
	 * True from onResume until onHidden; onStop pauses the service only while this is true.
	 */
	private boolean active;

	/**
	 * Captured in onResume. onHidden restarts playback only when the service was playing then and
	 * has stopped since.
	 */
	private boolean wasServicePlaying;

	LanguageSelectionHolder languageSet;

	public TranslateFrame(Context context) {
		super(context);

	}

	/**
	 * Clears the container first so only one pane is shown at a time. The view is added, and this
	 * frame registered as its listener, only when no view with the same id is still found in the
	 * popup's tree.
	 */
	private void showTranslator(TranslatorFrame translator) {
		container.removeAllViews();

		this.currentTranslator = translator;

		View view = translator.getView();
		if (getView().findViewById(view.getId()) == null) {
			view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			container.addView(view);
			// receive searched words and stop events from the translator
			translator.setListener3(this);
		}
	}

	/**
	 * If metadata disables the online dictionary, a plain message replaces the container content
	 * and currentTranslator keeps its old value. Otherwise nothing happens while the glosbe view
	 * is already shown.
	 */
	private void showOnlineDictionary() {
		if (MetadataCache.getInstance().isOnlineDictionaryDisabled()) {
			TextView view = new TextView(getContext2());
			view.setText("Online dictionary is disabled. We will fix this problem in the next update. Sorry.");
			container.removeAllViews();
			container.addView(view);
		}
		else if (!hasView(R.id.translator_glosbe)) {
			if (onlineTranslator == null) {
				onlineTranslator = new TranslateFrame2(getContext2());
			}
			showTranslator(onlineTranslator);
		}
	}

	private void showOfflineTranslator() {
		// Does nothing while the offline pane's view is already in the tree.
		if (!hasView(R.id.translator_offline)) {
			if (offlineTranslator == null) {
				offlineTranslator = new TranslateFrame3(getContext2());
			}
			showTranslator(offlineTranslator);
		}
	}

	private Drawable getPauseIcon() {
		if (pauseIcon == null) {
			pauseIcon = new IconicsDrawable(getContext2(),
					GoogleMaterial.Icon.gmd_pause)
					.sizeRes(R.dimen.icon_super_small)
					.color(IconTheme.getInstance().getIconColor());
		}
		return pauseIcon;
	}

	private Drawable getPlayIcon() {
		if (playIcon == null) {
			playIcon = new IconicsDrawable(getContext2(),
					GoogleMaterial.Icon.gmd_play_arrow)
					.sizeRes(R.dimen.icon_super_small)
					.color(IconTheme.getInstance().getIconColor());
		}
		return playIcon;
	}

	/**
	 * Returns false before the content view exists, because getView is still null then.
	 */
	private boolean hasView(int viewId) {
		return getView() != null && getView().findViewById(viewId) != null;
	}

	/**
	 * The tag holds the tab index set in createContentView, and it equals the button's child
	 * position in tabLayout, which getChildAt(index) below relies on.
	 */
	private void selectTab(CustomTextButton tab) {
		if (tab == null) {
			return;
		}
		IconTheme iconTheme = IconTheme.getInstance();

		int index = (Integer) tab.getTag();

		switch (index) {
			case 0:
				// select glosbe
				showOnlineDictionary();

				fromLanguageButton.setText(translatorSettings.getFromLanguage());
				toLanguageButton.setText(translatorSettings.getToLanguage());
				fromLanguageButton.setVisibility(View.VISIBLE);
				toLanguageButton.setVisibility(View.VISIBLE);
				swapButton.setImage(new IconicsDrawable(getContext2(),
						GoogleMaterial.Icon.gmd_swap_horiz)
						.sizeRes(R.dimen.icon_big).color(iconTheme.getIconColor()));
				aboutButton.setImage(iconTheme.getIconNormal());
				aboutButton.setVisibility(View.VISIBLE);

				break;
			case 1:
				// select offline dictionary
				showOfflineTranslator();

				fromLanguageButton.setVisibility(View.GONE);
				toLanguageButton.setVisibility(View.GONE);
				swapButton.setImage(iconTheme.getIconNormal());
				aboutButton.setVisibility(View.VISIBLE);
				aboutButton.setImage(iconTheme.getIconActive());
				break;
			// Tag 2 returns early, so the title, tab visibility and current pane stay as they
			// were. A non-empty selection takes priority over the typed input, and empty input
			// only shows a toast.
			case 2:
				// select google translate
				if (selection != null && !selection.equals("")) {
					sendToExternalTranslator(selection);
				}
				else {
					if (currentTranslator != null) {
						String text = currentTranslator.getInputText();
						if (text.equals("")) {
							ToastUtils.showShortToastRes(getContext2(), R.string.no_word_to_translate);
						}
						else {
							sendToExternalTranslator(text);
						}
					}
				}

				return;
		}

		String tabTitle = tab.getText();
		titleView.setText(tabTitle);

		// Hides the chosen tab and shows every other child, including the settings button at index
		// 3. For example, choosing tab 1 hides child 1 and shows children 0, 2 and 3.
		tabLayout.getChildAt(index).setVisibility(View.GONE);
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			if (i != index) {
				tabLayout.getChildAt(i).setVisibility(View.VISIBLE);
			}
		}

		// Sends the stored text to the pane that was just shown, so switching tabs translates the
		// same word again.
		passTextToTranslator(word, selection);
	}

	private void passTextToTranslator(String word, String selection) {
		if (currentTranslator != null) {
			currentTranslator.translate(word, selection);
		}
	}

	// popups
	private void showAboutDialog() {
		// Returns with no dialog at all while the online dictionary is disabled.
		if (MetadataCache.getInstance().isOnlineDictionaryDisabled()) {
			return;
		}
		GlosbeDescriptionView view = new GlosbeDescriptionView(getContext2());
		new MaterialDialog.Builder(getContext2())
				.customView(view, false)
				.backgroundColor(IconTheme.getInstance().getBackgroundColor())
				.theme(LanguageDirection.theme).show();
	}

	/**
	 * A direction of 0 edits the source language; any other value edits the target. Both callbacks
	 * bail out unless the glosbe view is present, and a null selected code leaves the settings
	 * unchanged.
	 */
	private void showLanguagePicker(final int direction) {
		final LanguageSelectDialog languageDialog = new LanguageSelectDialog(
				getContext2());

		IconTheme iconTheme = IconTheme.getInstance();
		new MaterialDialog.Builder(getContext2())
				.title("Select languages")
				.customView(languageDialog, false)
				.negativeText(R.string.cancel)
				.positiveText(R.string.ok)
				.backgroundColor(iconTheme.getBackgroundColor())
				.positiveColor(iconTheme.getIconColor())
				.negativeColor(iconTheme.getIconColor())
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction v) {
						if (!hasView(R.id.translator_glosbe)) {
							return;
						}
						String value = languageDialog.getSelectedCode();
						if (value != null) {
							if (direction == 0) {
								fromLanguageButton.setText(value);
								translatorSettings.setFromLanguage(value);
							}
							else {
								toLanguageButton.setText(value);
								translatorSettings.setToLanguage(value);
							}
						}
					}
				}).onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction v) {
					}
				}).showListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialog) {
						if (!hasView(R.id.translator_glosbe)) {
							return;
						}
						// Preselects the currently stored language for the chosen direction.
						String defaultValue = direction == 0? translatorSettings.getFromLanguage()
								: translatorSettings.getToLanguage();
						languageDialog.loadLanguages(0, defaultValue);
					}
				}).dismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface arg0) {
					}
				}).theme(LanguageDirection.theme).show();
	}

	/**
	 * Selects the tab that matches the default translator preference.
	 */
	@Override
	protected void onShown() {
		super.onShown();
		// Defaults to tab 0 and picks tab 1 only when the default-translator preference equals
		// typeNames[2]. The external-app tab is never chosen automatically.
		int index = 0;
		if (AppPreferences.getInstance().getDefaultTranslator().equals(DefaultTranslatorPreference.typeNames[2])) {
			index = 1;
		}
		selectTab((CustomTextButton) tabLayout.getChildAt(index));
	}

	@Override
	protected ViewGroup createContentView() {
		// CUSTOM WINDOW'S VIEW
		IconTheme iconTheme = IconTheme.getInstance();

		// Inflated without a parent, so the layout params are set explicitly below.
		ViewGroup view = (ViewGroup) LayoutInflater.from(getContext2()).inflate(
				R.layout.translate_frame, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		titleView = (TextView) view
				.findViewById(R.id.txt_title_translator_fragment_dialog);
		playButton = (CustomImageButton) view
				.findViewById(R.id.btn_play_config_dictionary_dialog);
		aboutButton = (CustomImageButton) view
				.findViewById(R.id.btn_about_dictionary_dialog);
		closeButton2 = (CustomTextButton) view
				.findViewById(R.id.btn_close_dictionary_dialog);

		tabLayout = (FlowLayout) view.findViewById(R.id.flowlayout_translator_frame);
		fromLanguageButton = (CustomTextButton) view
				.findViewById(R.id.btn_choose_from_translate_frame);
		toLanguageButton = (CustomTextButton) view
				.findViewById(R.id.btn_choose_to_translate_frame);
		swapButton = (CustomImageButton) view
				.findViewById(R.id.btn_swap_translate_frame);
		headerView2 = (LinearLayout) view
				.findViewById(R.id.view_header_translate_frame);
		container = (FrameLayout) view.findViewById(R.id.container_translate_frame);

		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePlayback();
			}
		});
		aboutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onAboutClicked();
			}
		});
		fromLanguageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickFromLanguage();
			}
		});
		toLanguageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickToLanguage();
			}
		});

		closeButton2
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeFrame();
					}
				});
		swapButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swapLanguages();
			}
		});
		getMainActivity().getMemoComponent().inject(this);

		// load translators
		translatorNames = new String[] { "Online dict", "Offline Dictionary",
				"Google Translate extension" };

		// Children start at index 0 here, which lets tab tags match child indices.
		tabLayout.setChildSpacing(Color.RED);

		// add translator tab buttons
		for (int i = 0; i < translatorNames.length; i++) {
			// Each tab's tag is the integer i, which is both its switch case and its child index
			// in selectTab.
			CustomTextButton btn = new CustomTextButton(getContext2());
			btn.setText(translatorNames[i]);
			btn.setTag(i);
			btn.setOnClickListener(tabClickListener);
			tabLayout.addView(btn);
		}

		// add translator settings button
		CustomImageButton btnConfigTranslator = new CustomImageButton(getContext2());
		btnConfigTranslator.setImage(new IconicsDrawable(getContext2(), GoogleMaterial.Icon.gmd_build).sizeRes(R.dimen.icon_super_small).color(iconTheme.getIconColor()));
		btnConfigTranslator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getMainActivity(), SettingsActivity.class);
				getMainActivity().startActivity(it);
			}
		});
		tabLayout.addView(btnConfigTranslator);

		// Assigned after the listeners are wired up; it is read only later, from clicks and from
		// onShown.
		translatorSettings = AppPreferences.getInstance();

		// show pause or play icon depending on the background service state
		ApplicationService service = getMainActivity().getApplicationService();
		// When no service is bound yet, the play button keeps the image from the layout.
		if (service != null) {
			if (service.isPlaying()) {
				showPauseIcon();
			}
			else {
				showPlayIcon();
			}
		}

		closeButton2.setText(getContext2().getResources().getString(R.string.close).toUpperCase());
		closeButton2.setTextStyle(Typeface.BOLD);
		aboutButton.setImage(iconTheme.getIconNormal());
		swapButton.setImage(new IconicsDrawable(getContext2(), GoogleMaterial.Icon.gmd_swap_horiz)
				.sizeRes(R.dimen.icon_big).color(iconTheme.getIconColor()));

		// The base header is hidden; getHeaderView supplies headerView2 in its place.
		super.hideHeader();
		return view;
	}

	/**
	 * One listener shared by all three tab buttons, passing on the clicked button.
	 */
	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			selectTab((CustomTextButton) v);
		}
	};

	private String[] translatorNames;

	@Override
	public View getHeaderView() {
		return headerView2;
	}

	@Override
	protected int getTitleResId() {
		// Returns 0; titleView is set from the selected tab's text in selectTab instead.
		return 0;
	}

	@Override
	public void onHidden() {
		active = false;

		ApplicationService service = getMainActivity().getApplicationService();
		// Resumes only playback that this frame itself saw running at onResume.
		if (wasServicePlaying && !service.isPlaying()) {
			service.play();
		}
	}

	@Override
	public void setWord(String word) {
		this.word = word;
	}

	/**
	 * A null argument keeps the earlier value, so this method cannot clear the word or the
	 * selection.
	 */
	public void setWordAndSelection(String word, String selection) {
		if (word != null) {
			this.word = word;
		}
		if (selection != null) {
			this.selection = selection;
		}
	}

	// action for buttons
	void onAboutClicked() {
		// The offline pane is checked first. While it is shown, this button toggles its manager;
		// while the glosbe pane is shown, it opens the about dialog.
		if (hasView(R.id.translator_offline)) {
			if (currentTranslator instanceof TranslateFrame3) {
				((TranslateFrame3) currentTranslator).toggleOfflineManager();
			}
		}
		else if (hasView(R.id.translator_glosbe)) {
			if (currentTranslator instanceof TranslateFrame2) {
				showAboutDialog();
			}
		}
	}

	void togglePlayback() {
		ApplicationService service = getMainActivity().getApplicationService();
		// Stores in the preferences whether the player was playing just before the toggle.
		if (service.isPlaying()) {
			translatorSettings.setPlayerWasPlaying(true);
		}
		else {
			translatorSettings.setPlayerWasPlaying(false);
		}
		service.togglePlayPause();
	}

	void closeFrame() {
		onClose();
	}

	void pickFromLanguage() {
		showLanguagePicker(0);
	}

	public void onResume() {
		active = true;

		ApplicationService service = getMainActivity().getApplicationService();
		// Snapshot used by onHidden; it is false when no service is bound.
		wasServicePlaying = service != null && service.isPlaying();
		passTextToTranslator(word, selection);
	}

	public void refreshTranslator() {
		if (currentTranslator != null) {
			currentTranslator.refresh();
		}
	}

	void swapLanguages() {
		// The language buttons are visible only on tab 0. Both settings are read before either is
		// written, so from=en, to=de becomes buttons de/en, and the settings are then saved from
		// the button texts as from=de, to=en. On the offline tab this same button opens the
		// character-sets dialog instead.
		if (fromLanguageButton.getVisibility() == View.VISIBLE) {
			fromLanguageButton.setText(translatorSettings.getToLanguage());
			toLanguageButton.setText(translatorSettings.getFromLanguage());

			translatorSettings.setFromLanguage(fromLanguageButton.getText());
			translatorSettings.setToLanguage(toLanguageButton.getText());
		}
		else {
			final CharacterSetsFrame view2 = new CharacterSetsFrame(getContext2());
			new MaterialDialog.Builder(getContext2())
					.title("Character sets")
					.customView(view2, true)
					.negativeText("Close")
					.negativeColor(IconTheme.getInstance().getIconColor())
					.onNegative(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(MaterialDialog dialog, DialogAction v) {
							dialog.dismiss();
						}
					})
					.theme(LanguageDirection.theme).show();
		}
	}

	void pickToLanguage() {
		showLanguagePicker(1);
	}

	/**
	 * For each pane created so far, rebuilds its adapter and reruns search on its current input,
	 * which also reports the word back through setWord.
	 */
	public void resetTranslators() {
		if (onlineTranslator != null) {
			onlineTranslator.setupAdapter();
			onlineTranslator.search();
		}
		if (offlineTranslator != null) {
			offlineTranslator.createAdapter();
			offlineTranslator.search();
		}
	}

	public void showPlayIcon() {
		playButton.setImage(getPlayIcon());
	}

	public void showPauseIcon() {
		playButton.setImage(getPauseIcon());
	}


	/**
	 * execute intent to send text to Google Translate installed on the user's phone
	 */
	public void sendToExternalTranslator(final String text) {
		// Needs both the package and the activity name from metadata; without them it shows a
		// restart toast and sends nothing.
		if (MetadataCache.getInstance().getTranslatorPackage() == null || MetadataCache.getInstance().getTranslatorActivity() == null) {
			ToastUtils.showShortToastRes(getContext2(), R.string.require_restart);
			return;
		}

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PROCESS_TEXT);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra(Intent.EXTRA_PROCESS_TEXT, text);
		intent.setType("text/plain");

		// An explicit component makes the text go to that one app instead of a chooser.
		intent.setComponent(new ComponentName(MetadataCache.getInstance()
				.getTranslatorPackage(), MetadataCache.getInstance().getTranslatorActivity()));
		try {
			getMainActivity().startActivity(intent);
		} catch (ActivityNotFoundException | IllegalArgumentException e) {
			// The activity is notified of the missing app only when a network is available, but
			// the install dialog appears in either case.
			if (NetworkUtils.isNetworkAvailable(getContext2())) {
				getMainActivity().onTranslatorAppMissing();
			}
			new MaterialDialog.Builder(getContext2())
					.positiveColor(IconTheme.getInstance().getIconColor())
					.theme(LanguageDirection.theme)
					.title("Require").content(R.string.require_google_translate)
					.positiveText(R.string.ok)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(MaterialDialog dialog, DialogAction v) {
							try {
								// Tries the store app's market URI first and falls back to a web
								// URL built from R.string.google_play followed by the package.
								getMainActivity().startActivity(
										new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
										+ MetadataCache.getInstance().getTranslatorPackage())));
							} catch (ActivityNotFoundException e) {
								getMainActivity().startActivity(
										new Intent(
												Intent.ACTION_VIEW,
												Uri.parse(getContext2().getString(R.string.google_play)
														+ MetadataCache.getInstance().getTranslatorPackage())));
							}
							dialog.dismiss();
						}
					}).show();
		}
	}

	@Override
	public void onStop() {
		// Reached through the panes' notifyListenerStop. It pauses the service only while the
		// frame is active and the pause-on-translate preference is on.
		if (active) {
			ApplicationService service = getMainActivity().getApplicationService();
			if (translatorSettings.isPauseOnTranslate() && service != null) {
				// pause player if config is active and player active
				service.pause();
			}
		}
	}

	/**
	 * The word and the sentence around it, as MainActivity opens the translator.
	 */
	public void setText(String keyword, String sentence) {
		// Same null handling as setWordAndSelection: a null argument keeps the earlier value.
		setWordAndSelection(keyword, sentence);
	}

	public void showTranslation(String text) {
		sendToExternalTranslator(text);
	}

	public void onExpanded() {
		// Expanding the popup refreshes the playback snapshot and forwards the stored text again.
		onResume();
	}

	public void onStoragePermissionGranted() {
		refreshTranslator();
	}
}
