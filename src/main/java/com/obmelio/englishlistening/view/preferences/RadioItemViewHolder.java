/*
 * Keeps a row's view cast to RadioItem, so RadioButtonItemAdapter can bind its text, tag and
 * checked state directly.
 */
package com.obmelio.englishlistening.view.preferences;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.view.widget.RadioItem;

public class RadioItemViewHolder extends RecyclerView.ViewHolder{

	public RadioItem radioItem;

	public RadioItemViewHolder(View itemView) {
		super(itemView);
		radioItem = (RadioItem) itemView;
	}
}
