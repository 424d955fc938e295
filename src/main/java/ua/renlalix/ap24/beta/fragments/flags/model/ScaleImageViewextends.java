/*
 * ImageView whose measured size keeps the drawable's aspect ratio when one measure-spec dimension
 * is 0. Only the spec sizes are read, never their modes. With no drawable it measures 0×0, and any
 * exception during the calculation hands measuring back to the standard ImageView logic.
 */
package ua.renlalix.ap24.beta.fragments.flags.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageViewextends extends ImageView {

	public ScaleImageViewextends(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleImageViewextends(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			Drawable d = getDrawable();
			if (d == null)
				this.setMeasuredDimension(0, 0);
			else {
				int myWidth = MeasureSpec.getSize(widthMeasureSpec);
				int myHeight = MeasureSpec.getSize(heightMeasureSpec);
				// Worked case: a 200×100 drawable with width size 400 and height size 0 measures
				// 400 × (100*400/200) = 400×200. When both sizes are nonzero they are used
				// unchanged and the ratio is not kept.
				if (myHeight == 0 && myWidth == 0)
					this.setMeasuredDimension(myWidth, myHeight);
				else if (myHeight == 0)
					this.setMeasuredDimension(myWidth, d.getIntrinsicHeight() * myWidth / d.getIntrinsicWidth());
				else if (myWidth == 0)
					this.setMeasuredDimension(d.getIntrinsicWidth() * myHeight / d.getIntrinsicHeight(), myHeight);
				else
					this.setMeasuredDimension(myWidth, myHeight);
			}
		} catch (Exception ex) {
			// Reached for example when an intrinsic width or height of 0 causes an integer
			// division by zero.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
