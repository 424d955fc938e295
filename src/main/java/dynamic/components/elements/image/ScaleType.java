/*
 * Maps the element's scale names to Android ImageView scale types. valueOf(int) looks up a
 * constant by declaration position, for example 1 gives centerCrop, and returns null for an
 * unknown number such as -1.
 */
package dynamic.components.elements.image;

import android.widget.ImageView;

public enum ScaleType {
    center(ImageView.ScaleType.CENTER),
    centerCrop(ImageView.ScaleType.CENTER_CROP),
    fitCenter(ImageView.ScaleType.FIT_CENTER);

    private ImageView.ScaleType scaleType;

    ScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public static ScaleType valueOf(int value) {
        for(ScaleType type : ScaleType.values()) {
            if (type.ordinal() == value) {
                return type;
            }
        }
        return null;
    }

    public ImageView.ScaleType getImageViewScaleType() {
        return scaleType;
    }
}
