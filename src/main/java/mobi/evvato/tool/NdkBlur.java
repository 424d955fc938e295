/*
 * Loads the native blur library when the class is first used and declares its blur entry points
 * for pixel arrays and bitmaps.
 */
package mobi.evvato.tool;

import android.graphics.Bitmap;

public class NdkBlur {

	static
    {
    	System.loadLibrary("sender_blur");
    }
  
    protected static native void blurPixels(int[] pixels, int w, int h, int radius);
    protected static native void blurBitmap(Bitmap bitmap, int radius);
}
