/*
 * Stores what to do when the headset is unplugged under the SharedPreferences key headsetAction,
 * as one of two label strings. The constructor maps the stored string to a list index, and onClick
 * shows a plain AlertDialog with that row checked. OK reads the checked row from the dialog's list
 * view, writes the matching string and refreshes the preference. The choice is read from the list
 * view when OK is pressed rather than tracked per tap.
 */
package com.obmelio.englishlistening.view.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.util.IconTheme;

public class HeadsetUnplugPreference extends DialogPreference {

	private int selected;
	private List<String> actions = null;

	public HeadsetUnplugPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		// With nothing saved the default is Exit application, and any string other than the
		// loudspeaker label also maps to index 0.
		String value = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("headsetAction", "Exit application");
		if (value.equals("Set audio output to loudspeaker")) {
			selected = 1;
		} else {
			selected = 0;
		}
	}
	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);
		TextView titleTextView = (TextView) holder.findViewById(android.R.id.title);
		int color = IconTheme.getInstance().getTextColor();
		titleTextView.setTextColor(color);
		TextView summaryTextView = (TextView) holder.findViewById(android.R.id.summary);
		summaryTextView.setTextColor(color);
	}
	
	/**
	 * The dialog is built here: the hosting PreferenceFragmentCompat shows dialogs only for its
	 * own preference types.
	 */
	@Override
	protected void onClick() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		onPrepareDialogBuilder(builder);
		builder.show();
	}

	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {

		builder.setTitle("Choose a action");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Updating selected here is what makes the next dialog in this instance open on
				// the saved row, because onPrepareDialogBuilder does not re-read storage.
				selected = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
				// Index 0 writes Exit application; any other position, including none checked,
				// writes the loudspeaker label.
				if (selected == 0) {
					editor.putString("headsetAction", "Exit application");
				} else {
					editor.putString("headsetAction", "Set audio output to loudspeaker");
				}
				editor.commit();
				notifyChanged();
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		
		actions = new ArrayList<String>();
		actions.add("Exit application");
		actions.add("Set audio output to loudspeaker");

		// The checked row comes from selected, which changes only on OK, so cancelling leaves the
		// next opening unchanged.
		builder.setSingleChoiceItems(new FontTypeArrayAdapter(getContext(), android.R.layout.simple_list_item_single_choice, actions), selected,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The list view remembers the tapped row. Nothing is saved until OK.
					}
				});

	}
	
	/**
	 * Draws each action row in black text with a wider left padding than the other sides.
	 */
	public class FontTypeArrayAdapter extends ArrayAdapter<String> {

		public FontTypeArrayAdapter(Context context, int resource, List<String> objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View v = super.getView(position, convertView, parent);

			TextView tv = (TextView) v;
			
			tv.setTextColor(Color.BLACK);
			tv.setPadding(10, 3, 3, 3);
			
			return v;
		}
	}
}
