/*
 * Hosts the translator panel: a header with mode buttons, language pickers and a playback control,
 * above a container showing one translator view at a time. createView binds views and adds three
 * mode buttons, tagged 0 to 2, plus a settings button to the flow layout. onFrameShown then picks
 * online or offline mode from the stored translator type. onModeSelected swaps the container
 * content, adjusts the header and pushes the saved texts to currentTranslator, while mode 2 sends
 * text to an external app. activate and onFrameHidden bracket pausing and resuming playback.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.englishlistening.ApplicationService;
import com.obmelio.englishlistening.AppConfig;
import com.obmelio.englishlistening.FrameUtils;
import com.obmelio.englishlistening.PreferenceManager;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.core.util.AppPreferences;
import com.obmelio.englishlistening.core.util.DialogTheme;
import com.obmelio.englishlistening.core.util.MessageUtils;
import com.obmelio.englishlistening.listener.LifecycleListener;
import com.obmelio.englishlistening.view.activity.SettingsActivity;
import com.obmelio.englishlistening.view.frame.AboutFrame;
import com.obmelio.englishlistening.view.frame.BaseFrame;
import com.obmelio.englishlistening.view.preferences.DefaultTranslatorPreference;
import com.obmelio.englishlistening.view.widget.CustomImageButton;
import com.obmelio.englishlistening.view.widget.CustomTextButton;
import com.obmelio.englishlistening.view.frame.translate.charset.CharacterSetFrame;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.nex3z.flowlayout.FlowLayout;

public class TranslateFrameWrapper extends BaseFrame implements LifecycleListener,
    BaseTranslateFrame.TranslatorFrameListener {
  @BindView(R.id.view_header_translate_frame)
  LinearLayout viewHeader;
  @BindView(R.id.container_translate_frame)
  FrameLayout mainContainer;
  @BindView(R.id.txt_title_translator_fragment_dialog)
  TextView txtTitle;
  @BindView(R.id.flowlayout_translator_frame)
  FlowLayout flowLayout;
  @BindView(R.id.btn_choose_from_translate_frame)
  CustomTextButton btnFrom;
  @BindView(R.id.btn_choose_to_translate_frame)
  CustomTextButton btnTo;
  @BindView(R.id.btn_close_dictionary_dialog)
  CustomTextButton btnClose;
  @BindView(R.id.btn_swap_translate_frame)
  CustomImageButton btnSwap;
  @BindView(R.id.btn_about_dictionary_dialog)
  CustomImageButton btnAbout;
  @BindView(R.id.btn_play_config_dictionary_dialog)
  CustomImageButton btnPlayConfig;
  TranslateHost parentHost;

  private String[] translatorNames;
  /**
   * Selection from setInitialText; mode 2 prefers it over the current translator's own selection.
   */
  private String selectedText;
  /**
   * Latest input, from setInitialText or onTextChanged, handed to whichever translator is shown.
   */
  private String inputText;
  /**
   * True from activate until onFrameHidden; onPause pauses playback only while it is set.
   */
  private boolean active;

  private Drawable pauseIcon;
  private Drawable playIcon;
  /**
   * Sampled in activate. onFrameHidden resumes playback only if it was playing then and has
   * stopped since.
   */
  private boolean wasPlaying;
  private PreferenceManager preferences;

  public TranslateFrameWrapper(Context context) {
    super(context);
  }

  private void showTranslator(BaseTranslateFrame translator) {
    // currentTranslator changes even when the add below is skipped. The content view is added, and
    // this frame set as its listener, only if no view with that id is already in the window's view
    // tree.
    mainContainer.removeAllViews();
    currentTranslator = translator;

    final View view = translator.getContentView();
    if (getRootView().findViewById(view.getId()) == null) {
      view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT));
      mainContainer.addView(view);
      translator.setListener(this);
    }
  }

  private void showGlosbeTranslator() {
    // While AppConfig disables the online dictionary, a plain message replaces the container
    // content and currentTranslator is left as it was.
    if (AppConfig.getInstance().isOnlineDictionaryDisabled()) {
      TextView txtMsg = new TextView(getContext());
      txtMsg.setText("Online dictionary is disabled. We will fix this problem in the next update. Sorry.");
      mainContainer.removeAllViews();
      mainContainer.addView(txtMsg);
    } else {
      // Skipped when the glosbe view is already in the window, so reselecting the mode does not
      // rebuild it. The wrapper is created once and reused.
      if (!hasTranslatorView(R.id.translator_glosbe)) {
        if (glosbeTranslator == null) {
          glosbeTranslator = new TranslatorGlosbeFrameWrapper(getContext());
        }
        showTranslator(glosbeTranslator);
      }
    }
  }

  private void showOfflineTranslator() {
    if (!hasTranslatorView(R.id.translator_offline)) {
      if (offlineTranslator == null) {
        offlineTranslator = new TranslatorOfflineFrameWrapper(getContext());
      }
      showTranslator(offlineTranslator);
    }
  }

  /**
   * currentTranslator is whichever translator showTranslator last received. The other two keep
   * each translator once created, so switching modes reuses them.
   */
  private BaseTranslateFrame currentTranslator;
  private TranslatorGlosbeFrameWrapper glosbeTranslator;
  private TranslatorOfflineFrameWrapper offlineTranslator;

  /**
   * Built on first use and cached, so the icon keeps the icon color that was set at that moment;
   * getPlayIcon works the same way.
   */
  private Drawable getPauseIcon() {
    if (pauseIcon == null) {
      pauseIcon = new d.f.a.a_2(getContext(), GoogleMaterial.Icon.gmd_pause).B(
          R.dimen.icon_super_small).f(AppPreferences.getInstance().getIconColor());
    }
    return pauseIcon;
  }

  private Drawable getPlayIcon() {
    if (playIcon == null) {
      playIcon = new d.f.a.a_2(getContext(), GoogleMaterial.Icon.gmd_play_arrow).B(
          R.dimen.icon_super_small)
          .f(AppPreferences.getInstance().getIconColor());
    }

    return playIcon;
  }

  private boolean hasTranslatorView(int id) {
    // False when there is no root view as well as when no view with this id is reachable from it.
    return getRootView() != null && getRootView().findViewById(id) != null;
  }

  private void onModeSelected(CustomTextButton textView) {
    if (textView == null) return;

    AppPreferences pref = AppPreferences.getInstance();

    // The button tag is the index of the translator mode.
    int index = (int) textView.getTag();
    // Modes 0 and 1 swap the translator and fall through to the header update below. Mode 2
    // returns early, leaving the shown translator and title unchanged.
    switch (index) {
      case 0:
        showGlosbeTranslator();
        // The from and to buttons show the stored language codes and are visible only in online
        // mode.
        btnFrom.setText(preferences.getFromLanguage());
        btnTo.setText(preferences.getToLanguage());
        btnFrom.setVisibility(View.VISIBLE);
        btnTo.setVisibility(View.VISIBLE);
        btnSwap.setImage(
            new d.f.a.a_2(getContext(), GoogleMaterial.Icon.gmd_swap_horiz).B(R.dimen.icon_big)
                .f(pref.getIconColor()));
        btnAbout.setImage(pref.getToolbarImage());
        btnAbout.setVisibility(View.VISIBLE);
        break;
      case 1:
        showOfflineTranslator();
        btnFrom.setVisibility(View.GONE);
        btnTo.setVisibility(View.GONE);
        // In offline mode btnFrom is hidden, so onSwapClick makes this button open the
        // character-set dialog instead of swapping languages.
        btnSwap.setImage(pref.getToolbarImage());
        btnAbout.setVisibility(View.VISIBLE);
        // In offline mode the about button toggles the offline manager (see onAboutClick).
        btnAbout.setImage(pref.getAboutImage());
        break;
      case 2:
        // A stored selection wins. Otherwise the current translator's selection is used, and an
        // empty one only shows a message.
        if (selectedText != null && !selectedText.equals("")) {
          translateWithExternalApp(selectedText);
        } else {
          if (currentTranslator != null) {
            String str = currentTranslator.getSelectedText();
            if (str.equals("")) {
              MessageUtils.showMessage(getContext(), R.string.no_word_to_translate);
            } else {
              translateWithExternalApp(str);
            }
          }
        }
        return;
    }
    txtTitle.setText(textView.getText());
    // The chosen button is hidden and every other child, the settings button included, is shown.
    // For example, index 1 hides child 1 and shows children 0, 2 and 3.
    flowLayout.getChildAt(index).setVisibility(View.GONE);
    for (int i = 0; i < flowLayout.getChildCount(); i++) {
      if (i != index) flowLayout.getChildAt(i).setVisibility(View.VISIBLE);
    }

    // Pushes the remembered texts into the translator that was just shown.
    updateTranslator(inputText, selectedText);
  }

  private void updateTranslator(String inputText, String selectedText) {
    if (currentTranslator != null) {
      currentTranslator.setTexts(inputText, selectedText);
    }
  }

  /**
   * Shared by all three mode buttons; the clicked view's integer tag picks the mode.
   */
  private View.OnClickListener buttonClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      onModeSelected((CustomTextButton) v);
    }
  };

  private void showAboutDialog() {
    // No dialog while the online dictionary is disabled.
    if (AppConfig.getInstance().isOnlineDictionaryDisabled()) return;

    AboutFrame dialogFrame = new AboutFrame(getContext());
    new d.a.a.f_2.d_2(getContext()).k(dialogFrame, false)
        .d(AppPreferences.getInstance().getDialogColor())
        .H(DialogTheme.DEFAULT_THEME)
        .F();
  }

  /**
   * type 0 edits the source language, 1 the target language.
   */
  private void showLanguagePicker(final int type) {
    final SelectLanguageFrame languageFrame = new SelectLanguageFrame(getContext());

    AppPreferences pref = AppPreferences.getInstance();
    new d.a.a.f_2.d_2(getContext()).J("Select languages").k(languageFrame, false)
        .u(R.string.cancel)
        .D(R.string.ok)
        .d(pref.getDialogColor())
        .B(pref.getIconColor())
        .s(pref.getIconColor())
        .A(new d.a.a.f_2.l_2() {
          @Override
          public void onClick(d.a.a.f_2 dialog, d.a.a.b_2 action) {
            // Applied only while the online translator's view is present and a code is selected.
            // Both the button text and the stored preference are updated.
            if (hasTranslatorView(R.id.translator_glosbe)) {
              String str = languageFrame.getSelectedCode();
              if (str != null) {
                if (type == 0) {
                  btnFrom.setText(str);
                  preferences.setFromLanguage(str);
                } else {
                  btnTo.setText(str);
                  preferences.setToLanguage(str);
                }
              }

            }

          }
        })
        .y(new d.a.a.f_2.l_2() {
          @Override
          public void onClick(d.a.a.f_2 dialog, d.a.a.b_2 action) {

          }
        })
        .G(new DialogInterface.OnShowListener() {
          @Override
          public void onShow(DialogInterface dialogInterface) {
            // The list loads when the dialog appears, preselecting the stored code for this side.
            // loadLanguages is passed 0 for both sides, so both read the "iso" asset.
            if (hasTranslatorView(R.id.translator_glosbe)) {
              String str;
              if (type == 0) {
                 str = preferences.getFromLanguage();
              } else {
                 str = preferences.getToLanguage();
              }
              languageFrame.loadLanguages(0, str);
            }
          }
        })
        .l(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialogInterface) {

          }
        })
        .H(DialogTheme.DEFAULT_THEME)
        .F();
  }

  @Override
  protected void onFrameShown() {
    super.onFrameShown();
    // Offline mode is chosen only when the stored translator type equals typeNames[2]; any other
    // value opens online mode. Children 0 and 1 are the first two mode buttons added in
    // createView.
    if (PreferenceManager.getInstance().getTranslatorType().equals(
        DefaultTranslatorPreference.typeNames[2])) {
      onModeSelected((CustomTextButton) flowLayout.getChildAt(1));
    } else {
      onModeSelected((CustomTextButton) flowLayout.getChildAt(0));
    }
  }

  @Override
  protected ViewGroup createView() {
    AppPreferences pref = AppPreferences.getInstance();

    ViewGroup root = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.translate_frame, null);
    root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.FILL_PARENT));
    // Binding must come first: the loops below add buttons to the bound flowLayout.
    ButterKnife.bind(this, root);

    // Registers this frame as a lifecycle listener of the main activity; onPause below is its
    // callback.
    getMainActivity().getLifecycleRegistry().addListener(this);

    // Order matters. Each name's index becomes its button's tag, which onModeSelected switches on,
    // and also its child index in flowLayout.
    translatorNames = new String[] { "Online dict",
        "Offline Dictionary", "Google Translate extension" };
    flowLayout.setChildSpacing(0xffff0000);
    for (int i = 0; i < translatorNames.length; i++) {
      CustomTextButton textView = new CustomTextButton(getContext());
      textView.setText(translatorNames[i]);
      textView.setTag(i);
      textView.setOnClickListener(buttonClickListener);
      flowLayout.addView(textView);
    }

    // Added after the mode buttons, so it is the last child and carries no tag; onModeSelected
    // only changes its visibility.
    CustomImageButton btnSettings = new CustomImageButton(getContext());
    btnSettings.setImage(new d.f.a.a_2(getContext(), GoogleMaterial.Icon.gmd_build).B(
        R.dimen.icon_super_small).f(pref.getIconColor()));
    btnSettings.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getMainActivity(), SettingsActivity.class);
        getMainActivity().startActivity(intent);
      }
    });
    flowLayout.addView(btnSettings);

    // Set here because onFrameShown and the click handlers read it.
    preferences = PreferenceManager.getInstance();

    ApplicationService playbackService = getMainActivity().getPlaybackService();
    // With no playback service, the play/config button keeps the image from the layout.
    if (playbackService != null) {
      if (playbackService.isPlaying()) {
        showPauseIcon();
      } else {
        showPlayIcon();
      }
    }

    btnClose.setText(getContext().getResources().getString(R.string.close).toUpperCase());
    btnClose.setTextStyle(Typeface.BOLD);
    btnAbout.setImage(pref.getToolbarImage());
    btnSwap.setImage(new d.f.a.a_2(getContext(), GoogleMaterial.Icon.gmd_swap_horiz).B(
        R.dimen.icon_big).f(pref.getIconColor()));

    super.onViewReady();

    return root;
  }

  @Override
  public View getHeaderView() {
    return viewHeader;
  }

  @Override
  protected int getFrameId() {
    return 0;
  }

  @Override
  public void onFrameHidden() {
    // Ends the active period so onPause stops pausing playback. Playback is resumed only if it was
    // playing when activate ran and is not playing now.
    active = false;
    ApplicationService playbackService = getMainActivity().getPlaybackService();
    if (wasPlaying && !playbackService.isPlaying()) {
      playbackService.resumePlayback();
    }
  }

  /**
   * Callback from the shown translator; keeps the newest input for the next mode switch or
   * activate.
   */
  @Override
  public void onTextChanged(String text) {
    this.inputText = text;
  }

  public void setInitialText(String inputText, String selectedText) {
    // Null arguments keep earlier values instead of clearing them.
    if (inputText != null) {
      this.inputText = inputText;
    }

    if (selectedText != null) {
      this.selectedText = selectedText;
    }

  }

  public void activate() {
    // Playback state is sampled here, before onPause can pause it, so onFrameHidden knows whether
    // to resume. The remembered texts then go to the current translator.
    active = true;
    ApplicationService playbackService = getMainActivity().getPlaybackService();
    wasPlaying = playbackService != null && playbackService.isPlaying();
    updateTranslator(inputText, selectedText);
  }

  public void pauseTranslation() {
    if (currentTranslator != null) {
      currentTranslator.pause();
    }
  }

  public void releaseTranslators() {
    // Each translator already created gets its adapter reset and is then destroyed; ones never
    // shown are skipped.
    if (glosbeTranslator != null) {
      glosbeTranslator.initAdapter();
      glosbeTranslator.onDestroy();

    }

    if (offlineTranslator != null) {
      offlineTranslator.createAdapter();
      offlineTranslator.onDestroy();
    }
  }

  public void showPlayIcon() {
    btnPlayConfig.setImage(getPlayIcon());
  }

  public void showPauseIcon() {
    btnPlayConfig.setImage(getPauseIcon());
  }

  public void translateWithExternalApp(String text) {
    // Without both a package and an activity configured, only a restart message is shown.
    // Otherwise the text goes by ACTION_PROCESS_TEXT to that exact component.
    if (AppConfig.getInstance().getTranslatePackage() != null
        && AppConfig.getInstance().getTranslateActivity() != null) {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_PROCESS_TEXT);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.putExtra(Intent.EXTRA_PROCESS_TEXT, text);
      intent.setType("text/plain");
      String translatePackage = AppConfig.getInstance().getTranslatePackage();
      String translateActivity = AppConfig.getInstance().getTranslateActivity();
      intent.setComponent(new ComponentName(translatePackage, translateActivity));
      try {
        getMainActivity().startActivity(intent);
      } catch (ActivityNotFoundException | IllegalArgumentException e) {
        // Reached when the activity is missing or the component is rejected. Permission may be
        // requested, then a dialog offers to open the package's store page.
        if (FrameUtils.needsPermission(getContext())) {
          getMainActivity().requestPermission();
        }
        new d.a.a.f_2.d_2(getContext()).B(AppPreferences.getInstance().getIconColor())
            .H(DialogTheme.DEFAULT_THEME)
            .J("Require")
            .g(R.string.require_google_translate)
            .D(R.string.ok)
            .A(new d.a.a.f_2.l_2() {
              @Override
              public void onClick(d.a.a.f_2 dialog, d.a.a.b_2 action) {
                try {
                  // Tries the market: scheme first. If no app handles it, the google_play string
                  // with the package name appended is opened instead.
                  getMainActivity().startActivity(
                      new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                          + AppConfig.getInstance().getTranslatePackage())));
                } catch (ActivityNotFoundException e) {
                  getMainActivity().startActivity(
                      new Intent(
                          Intent.ACTION_VIEW,
                          Uri.parse(getContext().getString(R.string.google_play) + AppConfig.getInstance().getTranslatePackage())));
                }
                dialog.dismiss();
              }
            })
            .F();
      }
    } else {
      MessageUtils.showMessage(getContext(), R.string.require_restart);
    }
  }

  @OnClick(R.id.btn_about_dictionary_dialog)
  void onAboutClick() {
    // The about button acts by mode. Offline mode toggles the offline manager; online mode opens
    // the about dialog. Both the view check and the type check must pass.
    if (hasTranslatorView(R.id.translator_offline)) {
      if (currentTranslator instanceof TranslatorOfflineFrameWrapper) {
        ((TranslatorOfflineFrameWrapper) currentTranslator).toggleOfflineManager();
      }
    } else {
      if (hasTranslatorView(R.id.translator_glosbe)) {
        if (currentTranslator instanceof TranslatorGlosbeFrameWrapper) {
          showAboutDialog();
        }
      }
    }
  }

  @OnClick(R.id.btn_play_config_dictionary_dialog)
  void onBtnPlayConfig() {
    ApplicationService applicationService = getMainActivity().getPlaybackService();
    // Written from the state before the press. Pressing while playing, which pauses, sets
    // pause-on-translate true; pressing while stopped, which starts playback, sets it false.
    if (applicationService.isPlaying()) {
      preferences.setPauseOnTranslate(true);
    } else {
      preferences.setPauseOnTranslate(false);
    }
    getMainActivity().getPlaybackService().toggle();
  }

  @OnClick(R.id.btn_close_dictionary_dialog)
  void onCloseClick() {
    close();
  }

  @OnClick(R.id.btn_choose_from_translate_frame)
  void onFromClick() {
    showLanguagePicker(0);
  }

  @OnClick(R.id.btn_swap_translate_frame)
  void onSwapClick() {
    // btnFrom is visible only in online mode, so this swaps languages there and opens the
    // character-set dialog otherwise.
    if (btnFrom.getVisibility() == View.VISIBLE) {
      btnFrom.setText(preferences.getToLanguage());
      btnTo.setText(preferences.getFromLanguage());
      // Preferences are saved from the swapped button texts, so from "en" to "fr" becomes from
      // "fr" to "en".
      preferences.setFromLanguage(btnFrom.getText());
      preferences.setToLanguage(btnTo.getText());
    } else {
      CharacterSetFrame characterSetFrame = new CharacterSetFrame(getContext());
      new d.a.a.f_2.d_2(getContext()).J("Character sets").k(characterSetFrame, true)
          .v("Close")
          .s(AppPreferences.getInstance().getIconColor())
          .y(new d.a.a.f_2.l_2() {
            @Override
            public void onClick(d.a.a.f_2 dialog, d.a.a.b_2 action) {
              dialog.dismiss();
            }
          })
          .H(DialogTheme.DEFAULT_THEME)
          .F();
    }
  }

  @OnClick(R.id.btn_choose_to_translate_frame)
  void onToClick() {
    showLanguagePicker(1);
  }

  @Override
  public void onPause() {
    if (active) {
      ApplicationService playbackService = getMainActivity().getPlaybackService();
      // Pauses only while active and when pause-on-translate is set; onFrameHidden may resume
      // playback later.
      if (preferences.isPauseOnTranslate() && playbackService != null) {
        playbackService.pausePlayback();
      }
    }
  }
}
