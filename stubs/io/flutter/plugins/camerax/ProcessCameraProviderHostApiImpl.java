// Stand-in for the camera_android_camerax plugin's ProcessCameraProviderHostApiImpl (io.flutter.plugins.camerax),
// which is not served: i() answers the Dart call once the camera provider future is done.
package io.flutter.plugins.camerax;

import java.util.concurrent.Future;

public class ProcessCameraProviderHostApiImpl {
    @SuppressWarnings("unchecked")
    public static void i(ProcessCameraProviderHostApiImpl api, Object providerFuture, GeneratedCameraXLibrary.Result result) {
        try {
            result.success(((Future<Object>) providerFuture).get());
        } catch (Exception e) {
            result.error(e);
        }
    }
}
