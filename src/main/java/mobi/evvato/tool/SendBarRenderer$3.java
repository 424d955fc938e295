package mobi.evvato.tool;

import android.view.MotionEvent;
import android.view.View;

class SendBarRenderer$3 implements View.OnTouchListener {
	final SendBarRenderer this$0;

	SendBarRenderer$3(final SendBarRenderer renderer) {
		this.this$0 = renderer;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent ev) {
		final int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_UP:
			// On finger lift, saveBack runs before level1 is emptied.
			this.this$0.saveBack();
			this.this$0.level1.removeAllViews();
		// ACTION_UP falls through to here, so the touch is never consumed.
		default:
			return false;
		}
	}
}
