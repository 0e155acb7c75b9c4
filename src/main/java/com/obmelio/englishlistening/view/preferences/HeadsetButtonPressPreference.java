/*
 * Several instances can share this class, each told apart by its android:defaultValue integer.
 * That integer both names its SharedPreferences key (headsetPress plus the value) and is the
 * fallback choice. The constructor loads the saved action index. onClick builds a plain
 * AlertDialog whose single-choice list updates selected on each tap, and OK commits selected under
 * that key and refreshes the preference. The saved value is a position in the actions list, so the
 * list order defines what each stored number means.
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

public class HeadsetButtonPressPreference extends DialogPreference {
	
	private int selected;
	private List<String> actions = null;
	
	int pressValue;

	public HeadsetButtonPressPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// For example, defaultValue 2 gives the key headsetPress2 and, with nothing saved, selects
		// index 2, Pause/Resume media player.
		pressValue = Integer.valueOf(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "defaultValue"));
		selected = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("headsetPress" + pressValue, pressValue);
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

		// Re-read on every open so a tap in a dialog that was then cancelled is discarded.
		selected = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("headsetPress" + pressValue, pressValue);
		builder.setTitle("Choose a action");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
				// commit writes synchronously before notifyChanged redraws the preference.
				editor.putInt("headsetPress" + pressValue, selected);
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
		actions.add("Cancel current repeat");
		actions.add("Rewind 1");
		actions.add("Pause/Resume media player");
		actions.add("Rewind 2");
		actions.add("On/Off repeat");
		actions.add("Next lesson");
		actions.add("Exit application");
		actions.add("Previous lesson");

		builder.setSingleChoiceItems(new ActionArrayAdapter(getContext(), android.R.layout.simple_list_item_single_choice, actions), selected, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the field changes here; the value reaches storage only if OK is pressed.
				selected = which;
			}
		});

	}

	public class ActionArrayAdapter extends ArrayAdapter<String> {

		public ActionArrayAdapter(Context context, int resource, List<String> objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = super.getView(position, convertView, parent);

			TextView tv = (TextView) v;

			// Rows are forced to black text regardless of theme.
			tv.setTextColor(Color.BLACK);
			tv.setPadding(10, 3, 3, 3);

			return v;
		}

	}
}
