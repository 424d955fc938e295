package mobi.evvato.tool;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Tints the loaded icon with color. The view must be an ImageView, or the cast throws
 * ClassCastException.
 */
class SendBarRenderer$16 implements ImageLoadingListener {
	final SendBarRenderer this$0;
	final int val$color;

	SendBarRenderer$16(final SendBarRenderer renderer,
			final int color) {
		this.this$0 = renderer;
		this.val$color = color;
	}

	@Override
	public void onLoadingCancelled(final String imageUri, final View view) {
	}

	@Override
	public void onLoadingComplete(final String imageUri, final View view,
			final Bitmap loadedImage) {
		final Drawable drawable = ((ImageView) view).getDrawable();
		if (drawable != null) {
			// SRC_ATOP paints color only where the icon has pixels, so its transparent areas stay
			// transparent.
			drawable.setColorFilter(this.val$color, PorterDuff.Mode.SRC_ATOP);
		}
		view.invalidate();
	}

	@Override
	public void onLoadingFailed(final String imageUri, final View view,
			final FailReason reason) {
	}

	@Override
	public void onLoadingStarted(final String imageUri, final View view) {
	}
}
