/*
 * Draws a ring arc for a percentage, optionally with the number in its centre, and animates
 * changes to it. The progress field holds the arc's sweep in degrees, converted to and from
 * 0..maxProgress values by progressToAngle and angleToProgress. After the first animated update, a
 * Handler-posted runnable also spins the whole view 3 degrees about every 16 ms until reset is
 * called; detaching and reattaching the view pause and resume that spin.
 */
package ua.renlalix.channels.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import ua.renlalix.channels.utils.DensityUtils;

public class CircularProgressBar extends View {

    /**
     * Sweep angle in degrees, not a percentage; it stays within 0 to 360 when inputs stay within
     * 0..maxProgress.
     */
    private float progress = 0;
    private float maxAngle = 360f;

    private int progressWidth = 20;

    private int animationDuration = 400;

    private int maxProgress = 100;

    private boolean showText = true;
    private boolean roundCap = true;

    private int progressColor = Color.BLACK;
    private int textColor = Color.BLACK;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ValueAnimator progressAnimator;

    /**
     * Null while the spin is stopped; it is created on the first animated update and cleared by
     * reset, so it also marks whether the view is spinning.
     */
    private Handler rotationHandler;

    private final Runnable rotationRunnable = new Runnable() {
        @Override
        public void run() {
            // Rotates the whole view, not just the arc, and reposts itself, so the spin continues
            // until its callbacks are removed.
            setRotation(getRotation() + 3);
            rotationHandler.postDelayed(this, 16);
        }
    };

    private int viewWidth;
    private int viewHeight;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int angleToProgress(float angle) {
        // Inverse of progressToAngle, truncated to int: with the defaults, 180 degrees gives 50.
        return (int) (angle * maxProgress / maxAngle);
    }

    private float progressToAngle(int progress) {
        // With maxAngle 360 and maxProgress 100, 25 maps to 90 degrees.
        return maxAngle / maxProgress * progress;
    }

    private void drawProgressArc(Canvas canvas) {
        // The arc fits the largest square at the top-left corner, inset 2.5 dp on each side, so a
        // non-square view leaves empty space on its longer side.
        int min = Math.min(viewWidth, viewHeight);
        float inset = DensityUtils.dpToPx(2.5f);
        float bottom = min - inset;
        RectF rectF = new RectF(inset, inset, bottom, bottom);
        paint.setColor(progressColor);
        paint.setStrokeWidth(progressWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.STROKE);
        // The sweep starts at -90, the 12 o'clock position, and runs clockwise by the stored
        // angle.
        canvas.drawArc(rectF, -90, progress, false, paint);
    }

    private void drawProgressText(Canvas canvas) {
        paint.setTextSize(Math.min(viewWidth, viewHeight) / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);

        int x = (int) (canvas.getWidth() / 2);
        // Because ascent is negative, subtracting half of ascent plus descent centres the glyphs
        // vertically on the canvas middle.
        int y = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
        String str = angleToProgress(progress) + "%";
        canvas.drawText(str, x, y, paint);

    }

    private void updateSize() {
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    private void setProgressWithoutAnim(int progress) {

        this.progress = progressToAngle(progress);
        invalidate();
    }

    public void reset() {

        if (null != progressAnimator) {
            // Cancelling first stops a running animation from writing its values over the zero set
            // next.
            progressAnimator.cancel();
        }
        setProgressWithoutAnim(0);
        if (null != rotationHandler) {
            rotationHandler.removeCallbacksAndMessages(null);
            // Clearing the handler means the next animated update starts the spin again.
            rotationHandler = null;
        }
    }

    public void setShowText(boolean isShow) {
        showText = isShow;
        invalidate();
    }

    public void setRoundCap(boolean roundCap) {
        this.roundCap = roundCap;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the spin only if one was running before detach.
        if (null != rotationHandler) {
            rotationHandler.removeCallbacks(rotationRunnable);
            rotationHandler.postDelayed(rotationRunnable, 16);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != rotationHandler) {
            rotationHandler.removeCallbacks(rotationRunnable);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateSize();

        drawProgressArc(canvas);
        if (showText) {
            drawProgressText(canvas);
        }
    }

    public void setProgress(int progress) {
        // Values below 2 are raised to 2, so some arc always shows: 0 or 1 still draw 7.2 degrees.
        int animateProgress = Math.max(2, progress);
        setProgressWithAnim(animateProgress);
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setProgressWidth(int width) {
        progressWidth = width;
        invalidate();
    }

    public void setProgressWithAnim(int progress) {

        // Animates from the current sweep, so a call made during an animation continues from the
        // value on screen.
        progressAnimator = ValueAnimator.ofFloat(this.progress, progressToAngle(progress));
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.setDuration(animationDuration);
        progressAnimator.addUpdateListener(animation -> {
            CircularProgressBar.this.progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        progressAnimator.start();

        if (null == rotationHandler) {
            // new Handler() binds to the calling thread's Looper, so this call needs a thread that
            // has one, normally the UI thread.
            rotationHandler = new Handler();

            rotationHandler.postDelayed(rotationRunnable, 16);
        }
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }
}
