/*
 * Activity that applies a theme, shows the flag layout and wires its share button to a
 * FlagClickListener built with this activity; on every resume it makes that button clickable
 * again.
 */
package ua.renlalix.ap24.beta.fragments.flags;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.ImageButton;
import android.widget.ImageView;

import mobi.evvato.tool.ThemeUtil;

import ua.renlalix.ap24.R;

public class FlagFragment extends AppCompatActivity {
	ImageButton shareButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so that whatever theme it applies is already set when the
		// window and layout are created.
		ThemeUtil.setTeme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_flag);
		shareButton = (ImageButton)findViewById(R.id.menu_share);
		ImageView flagImage = (ImageView)findViewById(R.id.image);

		shareButton.setOnClickListener(new FlagClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the activity restores clicks on the share button in case it was left
		// non-clickable while the activity was away.
		if (!shareButton.isClickable())
			shareButton.setClickable(true);
	}
}
