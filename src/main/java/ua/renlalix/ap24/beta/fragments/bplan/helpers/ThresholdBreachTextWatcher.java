/*
 * Reports text changes to a listener. A length of exactly one calls onClear, and any length above
 * the threshold calls onThresholdBreach with the full text on every change while it stays above.
 */
package ua.renlalix.ap24.beta.fragments.bplan.helpers;

import android.text.Editable;
import android.text.TextWatcher;

public class ThresholdBreachTextWatcher implements TextWatcher {

	private OnThresholdBreachListener listener;
	private boolean isAlreadyBreached;
	private int threshold;

	public interface OnThresholdBreachListener {
		void onThresholdBreach(String text);

		void onClear();
	}

	public ThresholdBreachTextWatcher(int threshold, OnThresholdBreachListener listener) {
		this.listener = listener;
		this.threshold = threshold;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if (s.length() == 1) {
			listener.onClear();
		}

		// The test is strictly greater, so a threshold of 2 fires from the third character on.
		if (s.length() > threshold) {
			listener.onThresholdBreach(s.toString());
			isAlreadyBreached = true;
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}
}
