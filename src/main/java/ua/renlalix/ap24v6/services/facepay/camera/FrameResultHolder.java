/*
 * Bundles a new TestPhotoProvider with an empty, growable list of string results.
 */
package ua.renlalix.ap24v6.services.facepay.camera;

import java.util.ArrayList;

public final class FrameResultHolder {
    public final TestPhotoProvider tracker = new TestPhotoProvider();
    public final ArrayList<String> results = new ArrayList<>();
}
