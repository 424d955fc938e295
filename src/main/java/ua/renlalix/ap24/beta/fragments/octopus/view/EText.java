/*
 * An EditText that sets its own background drawable and a theme-resolved text color when built,
 * and gives up focus when the back key reaches it before the input method handles it.
 */
package ua.renlalix.ap24.beta.fragments.octopus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import mobi.evvato.tool.ThemeUtil;

import ua.renlalix.ap24.R;

public class EText extends EditText {
	Context context;

	public EText(Context context, AttributeSet attrs) {
		super(context,attrs);
		setBackgroundResource(R.drawable.edit_text);
		setTextColor(ThemeUtil.getColorByAttr(context, R.attr.common_text));
		this.context = context;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.clearFocus();
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
