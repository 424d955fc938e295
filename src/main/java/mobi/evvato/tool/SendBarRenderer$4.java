package mobi.evvato.tool;

import android.view.View;

class SendBarRenderer$4 implements View.OnClickListener {
	final SendBarRenderer this$0;

	SendBarRenderer$4(final SendBarRenderer renderer) {
		this.this$0 = renderer;
	}

	@Override
	public void onClick(final View view) {
		// This is the same back() call that the sticker panel's back arrow makes.
		this.this$0.back();
	}
}
