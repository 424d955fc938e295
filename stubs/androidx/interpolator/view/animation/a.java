// Stands in for the shrunk class into which androidx.interpolator's three Material curves were merged, a kind number
// choosing the curve: 0 fast-out-linear-in, 1 fast-out-slow-in, 2 linear-out-slow-in.
package androidx.interpolator.view.animation;

import android.view.animation.Interpolator;

public final class a implements Interpolator {
    private final Interpolator curve;

    public a(int kind) {
        switch (kind) {
            case 0:
                curve = new FastOutLinearInInterpolator();
                break;
            case 1:
                curve = new FastOutSlowInInterpolator();
                break;
            case 2:
                curve = new LinearOutSlowInInterpolator();
                break;
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
