// Stands in for TensorFlow Lite's InterpreterApi (renamed by the shrinker; the tensorflow-lite-api library is not
// served): an interpreter that is closed when it is no longer needed.
package org.tensorflow.lite;

public interface f extends AutoCloseable {
    @Override
    void close();
}
