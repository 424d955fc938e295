package mobi.evvato.tool;

import android.view.View;

class SendBarRenderer$DefaultOnFocusChangeListener implements
		View.OnFocusChangeListener {
	final SendBarRenderer this$0;

	SendBarRenderer$DefaultOnFocusChangeListener(
			final SendBarRenderer renderer) {
		this.this$0 = renderer;
	}

	@Override
	public void onFocusChange(final View view,
			final boolean hasFocus) {
		// Focus shows the keyboard and losing it hides it; $15 puts this back after editing.
		if (hasFocus) {
			this.this$0.showKb();
			return;
		}
		this.this$0.hideKb();
	}
}
