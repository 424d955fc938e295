package org.tensorflow.lite;

import java.io.Closeable;

/**
 * Closeable whose only added method z returns a long value.
 */
public interface c extends Closeable, AutoCloseable {
  long z();
}
