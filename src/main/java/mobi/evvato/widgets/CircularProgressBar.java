package mobi.evvato.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ring that fills as progress goes from 0 to the duration (ms). Held down, it runs by itself
 * (recording): the progress listener is told when the press starts and when it ends, or when the
 * ring is full.
 */
public class CircularProgressBar extends View {

    /** Told when a press starts and ends the progress. */
    public interface OnProgressListener {
        void onStartProgress();

        void onStopProgress();
    }

    private static final long FRAME_MS = 50;
    private static final int DEFAULT_DURATION_MS = 60000;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private int duration = DEFAULT_DURATION_MS;
    private OnProgressListener listener;
    private long pressStart;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            setProgress(System.currentTimeMillis() - pressStart);
            if (progress >= duration) {
                stopRunning();
            } else {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 3 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(width);
        ringPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setColor(Color.RED);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(progress, duration));
        invalidate();
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration > 0 ? duration : DEFAULT_DURATION_MS;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                running = true;
                pressStart = System.currentTimeMillis();
                setProgress(0);
                if (listener != null) {
                    listener.onStartProgress();
                }
                post(tick);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRunning();
                return true;
            default:
                return true;
        }
    }

    private void stopRunning() {
        if (!running) {
            return;
        }
        running = false;
        removeCallbacks(tick);
        if (listener != null) {
            listener.onStopProgress();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        canvas.drawArc(bounds, -90, 360f * progress / duration, false, progressPaint);
    }
}
