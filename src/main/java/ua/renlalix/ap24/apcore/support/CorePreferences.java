/*
 * Settings screen that loads its entries from R.xml.prefs and applies the app theme. It keeps the
 * "key_tab_state" checkbox disabled while linear navigation is on. The activity listens to the
 * default shared preferences from onCreate until onDestroy, so each stored change re-runs the
 * enable check.
 */
package ua.renlalix.ap24.apcore.support;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.utils.ThemeHelper;

public class CorePreferences extends SherlockPreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	protected void onCreate(Bundle bundle) {
		// The theme is applied before super.onCreate so the preference views are built with it.
		setTheme(ThemeHelper.getThemeResId());
		super.onCreate(bundle);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		addPreferencesFromResource(R.xml.prefs);

		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		mPrefs.registerOnSharedPreferenceChangeListener(this);
		// A direct call sets the checkbox's starting state; the key passed is not the navigation
		// key, so no toast appears.
		onSharedPreferenceChanged(mPrefs, "key_tab_state");
	}

	@Override
	protected void onDestroy() {
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public boolean onMenuItemSelected(int id, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
		}
		// Returning true reports every menu item as handled, not only home.
		return true;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.equals("key_navmode_linear")) {
			Toast.makeText(this, R.string.the_changes_will_take_effect_after_re_entry_into_the_application,
					Toast.LENGTH_LONG).show();
		}
		CheckBoxPreference preference = (CheckBoxPreference) findPreference("key_tab_state");
		// If the navigation setting was never stored, the default true disables the tab-state
		// checkbox.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_navmode_linear", true)) {
			preference.setEnabled(false);
		} else {
			preference.setEnabled(true);
		}
	}

}
