package mobi.evvato.tool;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class SendBarRenderer$BarItem$1 implements View.OnTouchListener {
	final SendBarRenderer$BarItem this$1;

	SendBarRenderer$BarItem$1(SendBarRenderer$BarItem item) {
		this.this$1 = item;
	}

	// Darkens the icon while pressed and restores it on release or cancel
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		Drawable drawable;
		// Codes 0, 1 and 3 are MotionEvent down, up and cancel.
		switch (event.getAction()) {
		case 0:
			// The cast holds because toView sets this listener only on iv.
			drawable = ((ImageView) view).getDrawable();
			if (drawable != null) {
				drawable.setColorFilter(1996488704, PorterDuff.Mode.SRC_ATOP);
			}
			view.invalidate();
			break;
		case 1:
		case 3:
			drawable = ((ImageView) view).getDrawable();
			if (drawable != null) {
				drawable.clearColorFilter();
			}

			view.invalidate();
			break;
		}

		// The result is always false, so the touch is never consumed here.
		return false;
	}
}
