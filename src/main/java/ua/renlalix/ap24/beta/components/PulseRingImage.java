/*
 * Image view that draws an animated ring in the pulseRing_color attribute colour while the view
 * fades. The ring is a filled circle whose radius grows past a 60 dp base, with the base circle
 * cut out of its middle. init reads layout_height and the view id, then starts two endless
 * animators of equal length. One feeds a growth amount into ratio and redraws; the other lowers
 * alpha from 0.12 to 0. Views with ids pulseRing2 or pulseRing3 start 400 or 800 ms later and stay
 * invisible until then, so several rings pulse in turn; detach cancels the animators and attach
 * restarts them.
 */
package ua.renlalix.ap24.beta.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import lib.ui.resources.ResourceCompat;

import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.utils.DebugLog;

public class PulseRingImage extends AppCompatImageView {

    private Paint ringPaint;
    private Paint clearPaint;

    private int ringColor;
    /**
     * Extra radius in pixels beyond the base circle; the size animator sets it every frame.
     */
    private int ratio = 0;

    private ValueAnimator sizeAnimator;
    private ValueAnimator alphaAnimator;

    /**
     * DST_OUT erases destination pixels wherever the drawn bitmap is opaque, which cuts the inner
     * circle out of the ring.
     */
    private PorterDuff.Mode xferMode = PorterDuff.Mode.DST_OUT;

    public PulseRingImage(Context context) {
        super(context);
        init(context, null);
    }

    public PulseRingImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PulseRingImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private Bitmap createPulseBitmap(int width, int height, int color) {

        try {
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);

            // Half of 60 dp plus ratio; at density 2.0 with ratio 20 this is 60 + 20 = 80 px.
            int newRadius = dpToPx(60) / 2 + ratio;
            canvas.drawCircle(width / 2, height / 2, newRadius, paint);

            return output;
        } catch (OutOfMemoryError e) {
            DebugLog.log(e);
            return null;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        setWillNotDraw(false);
        // Drawing into a software layer keeps the DST_OUT erase within this view's own pixels
        // instead of what lies beneath it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Paint для внешнего кольца
        ringPaint = new Paint();

        // Paint для вырезания внутреннего радиуса
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(xferMode));


        ringColor = ResourceCompat.getAttrColor(context, AttrIds.pulseRing_color);

        // Определяем диаметр основой иконки
        final int layoutHeightAttr[] = {
                android.R.attr.layout_height
        };
        TypedArray a = context.obtainStyledAttributes(attrs, layoutHeightAttr);
        // Falls back to 120 px when layout_height is absent from attrs.
        int height = a.getDimensionPixelSize(0, 120);

        // По id ресурса определяем задержку кольца
        final int idAttr[] = {
                android.R.attr.id
        };
        a.recycle();
        a = context.obtainStyledAttributes(attrs, idAttr);
        // Gives 0 when no id is set, so neither delayed branch below applies.
        int id = a.getResourceId(0, 0);
        a.recycle();

        int delay = 0;

        // Второе и третье кольцо стартуют с задержкой и скрыты до начала анимации
        if (id == ViewIds.pulseRing2) {
            delay = 400;
            this.setVisibility(View.INVISIBLE);
        }

        if (id == ViewIds.pulseRing3) {
            delay = 800;
            this.setVisibility(View.INVISIBLE);
        }

        // Passes half the height, and startAnimations halves it again, so the ring grows by up to
        // a quarter of the layout height; 120 px gives up to 30 px.
        startAnimations(1200, delay, height / 2);

    }

    private Bitmap createBaseBitmap(int width, int height, int color) {

        try {
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);

            // Same centre and 60 dp base radius as the pulse circle but without ratio; this is the
            // part that is erased.
            int newRadius = dpToPx(60) / 2;
            canvas.drawCircle(width / 2, height / 2, newRadius, paint);

            return output;
        } catch (OutOfMemoryError e) {
            DebugLog.log(e);
            return null;
        }
    }

    private void startAnimations(int duration, int delay, int height) {
        ValueAnimator size = ValueAnimator.ofInt(0, height / 2);
        size.setDuration(duration);
        size.setStartDelay(delay);
        size.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // A delayed ring becomes visible only when its animation actually starts.
                PulseRingImage.this.setVisibility(View.VISIBLE);
            }
        });


        size.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Each frame stores the new growth amount and invalidates, so onDraw rebuilds both
                // bitmaps with it.
                PulseRingImage.this.setRatio(value);
                invalidate();
            }
        });

        // Each repeat restarts the growth from 0, so the ring keeps pulsing outward.
        size.setRepeatCount(ValueAnimator.INFINITE);
        sizeAnimator = size;
        size.start();

        // Same duration as the size animator, so the ring fades to fully transparent as it reaches
        // its largest size.
        ValueAnimator alpha = ValueAnimator.ofFloat(0.12f, 0f);
        alpha.setDuration(duration);
        alpha.setStartDelay(delay);
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (float) animation.getAnimatedValue();
				PulseRingImage.this.setAlpha(value);
			}
		});

        alpha.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator = alpha;
        alpha.start();


    }

    public int dpToPx(int dp) {
        // Scales by densityDpi / 160 and rounds; 60 dp at 480 dpi gives 180 px.
        float px = dp * (getContext().getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Рисуем внешее кольцо уже с учетом коэфициента
        Bitmap bitmap = createPulseBitmap(width, height, ringColor);

        final int x = 0;
        final int y = 0;

        // Drawn first with a plain paint; the second draw with clearPaint then erases the base
        // circle, leaving a ring as wide as ratio.
        canvas.drawBitmap(bitmap, x, y, ringPaint);

        // Вырезаем внутренний круг базового размера
        Bitmap basePulseBmp = createBaseBitmap(width, height, ringColor);
        canvas.drawBitmap(basePulseBmp, x, y, clearPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts animators that onDetachedFromWindow cancelled when the view is attached again.
        if (sizeAnimator != null && !sizeAnimator.isStarted()) {
            sizeAnimator.start();
        }
        if (alphaAnimator != null && !alphaAnimator.isStarted()) {
            alphaAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sizeAnimator != null) {
            sizeAnimator.cancel();
        }
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }
}
