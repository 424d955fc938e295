// Stand-in for the Flutter engine's RestorationChannel (io.flutter.embedding.engine.systemchannels), which is
// not served.
package io.flutter.embedding.engine.systemchannels;

public class RestorationChannel {
    /** The restoration data comes from the Dart side, which does not run here, so there is none. */
    public byte[] getRestorationData() {
        return null;
    }
}
