/*
 * Shows a bitmap fitted and centred in the view, lets the user pinch-zoom it between minZoom and
 * maxZoom, and lets them drag it while zoomed. Translation is clamped so the scaled image keeps
 * covering the view on the axes where it is larger than the view. All geometry lives in the shared
 * imageMatrix. onMeasure resets it to a fit-centre scale at zoom 1. The touch listener hands each
 * event to the ScaleGestureDetector before doing its own drag. ScaleListener updates currentZoom
 * and maxPanX/maxPanY, which the drag clamps read. setImageBitmap must run before measuring,
 * because onMeasure divides by the recorded bitmap size.
 */
package ua.renlalix.ap24.beta.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class ZoomableImageView extends ImageView {

    /**
     * Drag, scale and measure code all change this one matrix and push it with setImageMatrix. The
     * view uses it only because the scale type is MATRIX.
     */
    Matrix imageMatrix = new Matrix();

    // 0 = none, 1 = drag, 2 = zoom
    int touchMode = 0;
    /**
     * Pointer position at the last applied pan, so each ACTION_MOVE translates by the distance
     * since then, not since the touch began.
     */
    PointF lastTouchPoint = new PointF();
    /**
     * Start of the gesture. ACTION_UP compares against it to tell a tap from a drag.
     */
    PointF downTouchPoint = new PointF();

    /**
     * Zoom is relative to the fit-centre scale from onMeasure: 1 means the whole bitmap fits, and
     * 4 means four times that size.
     */
    float minZoom = 1f;
    float maxZoom = 4f;
    float currentZoom = minZoom;
    /**
     * Half the empty space beside (offsetX) or above and below (offsetY) the fitted image. It
     * centres the image and reduces the pan limits.
     */
    float offsetX, offsetY;

    /**
     * Reused buffer for Matrix.getValues, so the current translation can be read without
     * allocating on every event.
     */
    float[] matrixValues;
    /**
     * Translation is kept between -maxPanX/-maxPanY and 0. imageWidth/imageHeight are the fitted
     * image size at zoom 1 in view pixels, and bitmapWidth/bitmapHeight are the raw bitmap size.
     */
    float maxPanX, maxPanY, imageWidth, viewWidth, imageHeight, viewHeight, bitmapWidth, bitmapHeight;

    ScaleGestureDetector scaleDetector;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        super.setClickable(true);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        imageMatrix.setTranslate(1f, 1f);
        matrixValues = new float[9];
        setImageMatrix(imageMatrix);
        // The matrix set above takes effect only under ScaleType.MATRIX.
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Fed before the switch, so a pinch has already rescaled the matrix when the
                // translation is read below.
                scaleDetector.onTouchEvent(event);

                // Get the current state of the image transform
                imageMatrix.getValues(matrixValues);
                // The matrix only scales and translates, so x and y are the image's left and top
                // edges in view coordinates.
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];

                // getX/getY read the first pointer, so during a two-finger gesture panning follows
                // that finger.
                PointF currentTouchPoint = new PointF(event.getX(), event.getY());

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchPoint.set(event.getX(), event.getY());
                        downTouchPoint.set(lastTouchPoint);
                        // Mode 1 is one finger down. It pans only when zoomed past minZoom.
                        touchMode = 1;
                        break;

                    case MotionEvent.ACTION_UP:
                        touchMode = 0;
                        // A tap means under 3 px of movement on both axes. Down at (100,100) and
                        // up at (102,99) calls performClick, but up at (103,100) does not.
                        int xDiff = (int) Math.abs(currentTouchPoint.x - downTouchPoint.x);
                        int yDiff = (int) Math.abs(currentTouchPoint.y - downTouchPoint.y);
                        if (xDiff < 3 && yDiff < 3) {
                            ZoomableImageView.this.performClick();
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting any one finger of several ends both modes, so the remaining
                        // finger does not pan until a new ACTION_DOWN.
                        touchMode = 0;
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        lastTouchPoint.set(event.getX(), event.getY());
                        downTouchPoint.set(lastTouchPoint);
                        touchMode = 2;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Zoom mode always pans, so the image follows the pinch. One finger pans
                        // only above minimum zoom, so an unzoomed image stays put.
                        if (touchMode == 2 || (touchMode == 1 && currentZoom > minZoom)) {
                            float deltaX = currentTouchPoint.x - lastTouchPoint.x;
                            float deltaY = currentTouchPoint.y - lastTouchPoint.y;
                            float newDeltaWidth = Math.round(imageWidth * currentZoom);
                            float newDeltaHeigth = Math.round(imageHeight * currentZoom);

                            // If the scaled image is narrower than the view, horizontal movement
                            // is dropped and only vertical is clamped. If it is shorter instead,
                            // vertical movement is dropped. Otherwise both axes are clamped. Each
                            // clamp shrinks the delta so the edge lands on the limit: x = -900,
                            // maxPanX 1000 and deltaX -300 gives deltaX -100.
                            if (newDeltaWidth < viewWidth) {
                                deltaX = 0;
                                if (y + deltaY > 0) {
                                    deltaY = -y;
                                } else if (y + deltaY < -maxPanY) {
                                    deltaY = -(y + maxPanY);
                                }
                            } else if (newDeltaHeigth < viewHeight) {
                                deltaY = 0;
                                if (x + deltaX > 0) {
                                    deltaX = -x;
                                } else if (x + deltaX < -maxPanX) {
                                    deltaX = -(x + maxPanX);
                                }
                            } else {
                                if (x + deltaX > 0) {
                                    deltaX = -x;
                                } else if (x + deltaX < -maxPanX) {
                                    deltaX = -(x + maxPanX);
                                }
                                if (y + deltaY > 0) {
                                    deltaY = -y;
                                } else if (y + deltaY < -maxPanY) {
                                    deltaY = -(y + maxPanY);
                                }
                            }

                            // Applied after the existing scale, so the delta is in view pixels.
                            imageMatrix.postTranslate(deltaX, deltaY);
                            // Updated only when a pan was applied.
                            lastTouchPoint.set(currentTouchPoint.x, currentTouchPoint.y);
                        }
                        break;
                }
                // Runs for every event, so matrix changes ScaleListener made inside onTouchEvent
                // are shown as well.
                setImageMatrix(imageMatrix);

                invalidate(); // Redraw
                return true; // Indicate event was handled
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes directly, not the size the superclass measured.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The smaller ratio makes the whole bitmap fit. For a 1000x2000 view and a 500x500 bitmap,
        // the ratios are 2 and 4, so scale is 2, the image is 1000x1000, offsetX is 0 and offsetY
        // is 500. A zero bitmap size gives an infinite or NaN scale.
        float scale = Math.min(viewWidth / bitmapWidth, viewHeight / bitmapHeight);
        imageMatrix.setScale(scale, scale);
        setImageMatrix(imageMatrix);
        // Every measure pass resets zoom and pan, discarding the user's current view.
        currentZoom = 1f;
        offsetY = viewHeight - (scale * bitmapHeight);
        offsetX = viewWidth - (scale * bitmapWidth);
        offsetY /= 2;
        offsetX /= 2;
        imageMatrix.postTranslate(offsetX, offsetY);
        imageWidth = viewWidth - offsetX * 2;
        imageHeight = viewHeight - offsetY * 2;
        // Works out to imageWidth*currentZoom - viewWidth, the scaled image's overhang. In the
        // example it is 0 and -1000 at zoom 1, and 1000 and 0 at zoom 2.
        maxPanX = ((viewWidth * currentZoom) - viewWidth) - offsetX * 2 * currentZoom;
        maxPanY = ((viewHeight * currentZoom) - viewHeight) - offsetY * 2 * currentZoom;
        setImageMatrix(imageMatrix);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Records the size onMeasure needs. A null bitmap throws at getWidth.
        super.setImageBitmap(bitmap);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Sets zoom mode so the touch listener also pans during the pinch.
            touchMode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scale relative to the previous onScale callback.
            float mScaleFactor = detector.getScaleFactor();
            float oldCurrentZoom = currentZoom;
            currentZoom *= mScaleFactor;
            // Keeps currentZoom in range and rewrites the factor to reach the limit exactly. Zoom
            // 3.5 with factor 1.5 gives 5.25, so zoom becomes 4 and the factor 4/3.5, about 1.14.
            if (currentZoom > maxZoom) {
                currentZoom = maxZoom;
                mScaleFactor = maxZoom / oldCurrentZoom;
            } else if (currentZoom < minZoom) {
                currentZoom = minZoom;
                mScaleFactor = minZoom / oldCurrentZoom;
            }

            // Recomputed for the new zoom, so both these clamps and the drag clamps use current
            // limits.
            maxPanX = ((viewWidth * currentZoom) - viewWidth) - offsetX * 2 * currentZoom;
            maxPanY = ((viewHeight * currentZoom) - viewHeight) - offsetY * 2 * currentZoom;


            // While the scaled image still fits the view on either axis, it scales about the view
            // centre. Once it overflows both axes, it scales about the pinch focus.
            if (ZoomableImageView.this.imageWidth * currentZoom <= ZoomableImageView.this.viewWidth
                    || ZoomableImageView.this.imageHeight * currentZoom <= ZoomableImageView.this.viewHeight) {
                imageMatrix.postScale(mScaleFactor, mScaleFactor, ZoomableImageView.this.viewWidth / 2, ZoomableImageView.this.viewHeight / 2);
            } else {
                imageMatrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
            }

            // Translation is corrected only when zooming out, using the same axis rules as the
            // drag code.
            if (mScaleFactor < 1) {
                imageMatrix.getValues(ZoomableImageView.this.matrixValues);
                float x = ZoomableImageView.this.matrixValues[Matrix.MTRANS_X];
                float y = ZoomableImageView.this.matrixValues[Matrix.MTRANS_Y];
                if (ZoomableImageView.this.imageWidth * currentZoom <= ZoomableImageView.this.viewWidth
                        || ZoomableImageView.this.imageHeight * currentZoom <= ZoomableImageView.this.viewHeight) {
                    int newDeltaWidth = Math.round(ZoomableImageView.this.imageWidth * ZoomableImageView.this.currentZoom);
                    if (newDeltaWidth < ZoomableImageView.this.viewWidth) {
                        if (y < -ZoomableImageView.this.maxPanY) {
                            ZoomableImageView.this.imageMatrix.postTranslate(0, -(y + ZoomableImageView.this.maxPanY));
                        } else if (y > 0) {
                            ZoomableImageView.this.imageMatrix.postTranslate(0, -y);
                        }
                    } else {
                        if (x < -ZoomableImageView.this.maxPanX) {
                            ZoomableImageView.this.imageMatrix.postTranslate(-(x + ZoomableImageView.this.maxPanX), 0);
                        } else if (x > 0) {
                            ZoomableImageView.this.imageMatrix.postTranslate(-x, 0);
                        }
                    }
                } else {
                    if (x < -ZoomableImageView.this.maxPanX) {
                        ZoomableImageView.this.imageMatrix.postTranslate(-(x + ZoomableImageView.this.maxPanX), 0);
                    } else if (x > 0) {
                        ZoomableImageView.this.imageMatrix.postTranslate(-x, 0);
                    }

                    if (y < -ZoomableImageView.this.maxPanY) {
                        ZoomableImageView.this.imageMatrix.postTranslate(0, -(y + ZoomableImageView.this.maxPanY));
                    } else if (y > 0) {
                        ZoomableImageView.this.imageMatrix.postTranslate(0, -y);
                    }

                }
            }

            return true;
        }
    }

    public void setMaxZoom(float mMaxZoom) {
        // Has no effect until the next onScale clamps currentZoom against it.
        this.maxZoom = mMaxZoom;
    }
}
