// Stands in for zxing-android-embedded's PreviewScalingStrategy as the shrinker left it (renamed j, its score made
// reachable as a): a(size, desired) is the strategy's own score of a preview size against the desired size, by which
// the preview sizes are ordered best first.
package com.journeyapps.barcodescanner.camera;

import com.journeyapps.barcodescanner.Size;

public abstract class j extends PreviewScalingStrategy {

    public float a(Size size, Size desired) {
        return getScore(size, desired);
    }
}
