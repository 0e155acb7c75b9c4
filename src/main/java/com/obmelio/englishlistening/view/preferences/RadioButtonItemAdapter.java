/*
 * Shows an array of labels as radio rows in a RecyclerView and remembers a single selected
 * position, which a dialog reads back through getSelectedPosition once the user confirms. Clicking
 * an enabled row checks it and asks the row that was selected before to rebind, and that rebind
 * unchecks it. Font type and font size lists draw each row in the face or size it names. The
 * static helpers that map a label to a face or size can also be used outside the adapter.
 */
package com.obmelio.englishlistening.view.preferences;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.RadioItem;

public class RadioButtonItemAdapter extends RecyclerView.Adapter {
	private String[] items;
	private Context context;
	private int selectedPosition;
	private ListType listType;

	public RadioButtonItemAdapter(Context context, String[] items, int selectedPosition, ListType listType) {
		this.context = context;
		this.items = items;
		this.selectedPosition = selectedPosition;
		this.listType = listType;
	}

	/**
	 * Maps a label from FontSizePreference.fontSizes to a text size in steps of 4, so fontSizes[2]
	 * gives 20. Any label that matches none of the five falls back to 12.
	 */
	public static float getTextSize(String textSize) {
		String[] fontSizes = FontSizePreference.fontSizes;
		float textSizeInt = 12.0f;
		if (textSize.equals(fontSizes[0]))
			textSizeInt = 12.0f;
		else if (textSize.equals(fontSizes[1]))
			textSizeInt = 16.0f;
		else if (textSize.equals(fontSizes[2]))
			textSizeInt = 20.f;
		else if (textSize.equals(fontSizes[3]))
			textSizeInt =  24.0f;
		else if (textSize.equals(fontSizes[4]))
			textSizeInt = 28.0f;
		return textSizeInt;
	}

	/**
	 * Returns null when the name matches none of the five entries. The first two entries load a
	 * new Typeface from assets on every call.
	 */
	public static Typeface getTypeface(String typeFace, Context context){
		Typeface type=null;
		String[] typeFaceNames = FontTypePreference.typeFaceNames;
		if(typeFace.equals(typeFaceNames[0]))
			type = Typeface.createFromAsset(context.getAssets(), "fonts/Monaco.ttf");
		else if(typeFace.equals(typeFaceNames[1]))
			type = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
		else if(typeFace.equals(typeFaceNames[2]))
			type = Typeface.MONOSPACE;
		else if(typeFace.equals(typeFaceNames[3]))
			type = Typeface.SERIF;
		else if(typeFace.equals(typeFaceNames[4]))
			type = Typeface.SANS_SERIF;
		return type;
	}


	@Override
	public RadioItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The view is inflated without a parent, so the width and height are set explicitly on the
		// next line.
		View view = LayoutInflater.from(context).inflate(R.layout.radio_list_item_layout, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return new RadioItemViewHolder(view);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		RadioItem radioItem = ((RadioItemViewHolder) holder).radioItem;
		// The position is kept in the tag because the click listener reads the row's current
		// position from it.
		radioItem.setTag(position);
		TextView textView = radioItem.getTextView();
		// items prefixed with "[Disable]" are shown without the prefix and cannot be selected
		if (items[position].startsWith("[Disable]")) {
			textView.setText(items[position].substring(9));
			radioItem.setEnabled(false);
		} else {
			textView.setText(items[position]);
			radioItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int tag = (int) v.getTag();
					// Clicking the row that is already selected changes nothing.
					if (tag == selectedPosition)
						return;
					// The old row is redrawn on a later layout pass. By then selectedPosition
					// already holds the new tag, so that row binds as unchecked.
					notifyItemChanged(selectedPosition);
					// This row was bound unchecked because it was not the selected one, so the
					// toggle checks it.
					radioItem.setChecked(!radioItem.isChecked());
					selectedPosition = tag;
				}
			});
		}

		if (listType == ListType.TYPE_FACE_LIST) {
			textView.setTypeface(getTypeface(items[position].toString(), context));
		}
		else if (listType == ListType.FONT_SIZE_LIST){
			textView.setTextSize(getTextSize(items[position].toString()));
		}

		textView.setPadding(10,3,3,3);

		// Views are recycled, so the checked state is set on every bind and never left from an
		// earlier position.
		if (position == selectedPosition)
			radioItem.setChecked(true);
		else
			radioItem.setChecked(false);
	}

	@Override
	public int getItemCount() {
		return items.length;
	}

	/**
	 * Returns the last position that was clicked. If the user clicked nothing, it is still the
	 * position passed to the constructor.
	 */
	public int getSelectedPosition() {
		return selectedPosition;
	}

	public enum ListType {
		FONT_SIZE_LIST,
		TYPE_FACE_LIST,
		LINE_SPACING_LIST,
		DNS,
		PLAYBACK_SPEED_LIST,
		DEFAULT_TRANSLATOR_LIST,
		TRANSCRIPT_PADDING_LIST;
	}

	
}
