// Stands in for a library base class that the shrinker merged and moved under this name: TensorFlow Lite's
// InterpreterApi.Options (the tensorflow-lite-api library is not served), which org.tensorflow.lite.h extends with a
// default and a copying constructor, and the callback type that the SQLite open-helper configuration holds.
// None of its users reads an option, so it carries none.
package androidx.camera.camera2.internal.concurrent;

public class a {

    public a() {
    }

    /** Takes over the options of other; there are none to take over. */
    public a(a other) {
    }
}
