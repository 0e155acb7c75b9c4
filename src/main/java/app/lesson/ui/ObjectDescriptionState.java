/*
 * Plain mutable holder that pairs an icon Drawable with a Banner and has no logic beyond its
 * getters and setters.
 */
package app.lesson.ui;

import android.graphics.drawable.Drawable;

import app.model.Banner;

public class ObjectDescriptionState {
	private Drawable icon;
	private Banner info;
	
	public Drawable getIcon() {
		return icon;
	}
	public Banner getInfo() {
		return info;
	}
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
	public void setInfo(Banner info) {
		this.info = info;
	}
}
