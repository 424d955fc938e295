// Stand-in for the camera_android_camerax plugin's GeneratedCameraXLibrary (io.flutter.plugins.camerax), which is
// not served: the reply to a Dart call.
package io.flutter.plugins.camerax;

public class GeneratedCameraXLibrary {
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }
}
