/*
 * Typed read-only views over SharedPreferences keys. Each factory returns an anonymous subclass
 * whose get reads its key afresh on every call, with defaults of false, 0 and the empty string.
 * The provider hands over the SharedPreferences only when a value is read. describe appends the
 * key to the text from the base class.
 */
package com.obmelio.englishlistening.view.ratingrequest;

import android.content.SharedPreferences;

import values.BaseValue;

public abstract class PreferenceValue<T> extends BaseValue<T> {

	public static PreferenceValue<Boolean> booleanPref(PreferencesProvider prefs, String key) {
		return new PreferenceValue<Boolean>(prefs, key) {
			@Override
			public Boolean get() {
				return provider.getSharedPreferences().getBoolean(key, false);
			}
		};
	}

	public static PreferenceValue<Integer> intPref(PreferencesProvider prefs, String key) {
		return new PreferenceValue<Integer>(prefs, key) {
			@Override
			public Integer get() {
				return provider.getSharedPreferences().getInt(key, 0);
			}
		};
	}

	public static PreferenceValue<String> stringPref(PreferencesProvider prefs, String key) {
		return new PreferenceValue<String>(prefs, key) {
			@Override
			public String get() {
				return provider.getSharedPreferences().getString(key, "");
			}
		};
	}

	String key;
	PreferencesProvider provider;
	/**
	 * The constructor is private, so values can only be made through the three factories.
	 */
	private PreferenceValue(PreferencesProvider provider, String key) {
		this.provider = provider;
		this.key = key;
	}

	@Override
	public String describe() {
		return super.describe() + " " + key;
	}

	public interface PreferencesProvider {
		SharedPreferences getSharedPreferences();
	}
}
