/*
 * A list row that shows one memo: its phrase, phonetic and word class with audio, its meaning and
 * an example. It reports deletion through a MemoListener. init inflates the row layout, binds its
 * views, applies the delete icon and the text size from AppPreferences, then adds the layout as a
 * child. setValues fills the row for one memo.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.model.MemoModel;
import com.obmelio.englishlistening.ui.util.AppPreferences;
import com.obmelio.englishlistening.ui.util.KeyboardHelper;
import com.obmelio.englishlistening.view.frame.translate.PhraseFieldsFrame;
import com.obmelio.englishlistening.view.widget.CustomImageButton;

import java.util.ArrayList;
import java.util.List;

public class MemoItem extends FrameLayout {
    @BindView(R.id.txt_phrase_item_memo)
    TextView txtPhrase;
    @BindView(R.id.phrase_field_frame_item_memo)
    PhraseFieldsFrame phraseFieldsFrame;
    @BindView(R.id.txt_meaning_item_memo)
    TextView txtMeaning;
    @BindView(R.id.txt_example_title_item_memo)
    TextView txtExampleTitle;
    @BindView(R.id.txt_example_item_memo)
    TextView txtExample;
    @BindView(R.id.btn_delele_item_memo)
    CustomImageButton btnDelete;
    private MemoListener listener;

    public MemoItem(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.item_memo_list, null);
        ButterKnife.bind(this, view);
        AppPreferences prefs = AppPreferences.getInstance();
        btnDelete.setImage(prefs.getDeleteIcon());

        txtPhrase.setTextSize(prefs.getTextSize());
        txtMeaning.setTextSize(prefs.getTextSize());
        txtExampleTitle.setTextSize(prefs.getTextSize());
        txtExample.setTextSize(prefs.getTextSize());

        addView(view);
    }

    /**
     * This must be called before the delete button can be tapped, because onDeleteClick calls the
     * listener without a null check.
     */
    public void setListener(MemoListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btn_delele_item_memo)
    void onDeleteClick() {
        // The memo is identified to the listener by the phrase text currently shown.
        listener.onDeleteMemo(txtPhrase.getText().toString());
    }

    public void setValues(MemoModel item) {
        txtPhrase.setText(item.getPhrase());
        phraseFieldsFrame.setFields(item.getPhonetic(), item.getWordClass());

        List<String> audios = item.getAudios();
        // A null audio list becomes an empty list, so the phrase fields never receive null.
        if (audios != null) {
            phraseFieldsFrame.setAudios(audios);
        } else {
            phraseFieldsFrame.setAudios(new ArrayList<String>());
        }

        // The meaning is hidden only when it is null; an empty string still shows.
        if (item.getMeaning() != null) {
            txtMeaning.setText(KeyboardHelper.formatText(item.getMeaning()));
            txtMeaning.setVisibility(VISIBLE);
        } else {
            txtMeaning.setVisibility(GONE);
        }

        // The example and its title are hidden together when the example is null, empty or only
        // whitespace. For example, "  " trims to "" and hides both.
        if (item.getExample() != null && !item.getExample().trim().equals("")) {
            txtExampleTitle.setVisibility(VISIBLE);
            txtExample.setText(KeyboardHelper.formatText(item.getExample()));
            txtExample.setVisibility(VISIBLE);
        } else {
            txtExampleTitle.setVisibility(GONE);
            txtExample.setVisibility(GONE);

        }
    }
}
