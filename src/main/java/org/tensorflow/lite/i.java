/*
 * Wraps a NativeInterpreterWrapper held in field a and forwards tensor lookups and runs to it.
 * Once close sets a to null, b, d and f throw IllegalStateException instead of calling it. close
 * can be called many times, and finalize calls it when the object is collected.
 */
package org.tensorflow.lite;

import java.util.Map;

public class i implements f {

  /**
   * Null means closed; the subclass d sets it in its constructor.
   */
  public NativeInterpreterWrapper a;

  public final TensorImpl b(int i) {
    // Reads the field once, so the null check and the call use the same reference.
    NativeInterpreterWrapper nativeInterpreterWrapper = this.a;
    if (nativeInterpreterWrapper != null) {
      return nativeInterpreterWrapper.getInputTensor(i);
    }
    throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
  }

  @Override
  public final void close() {
    NativeInterpreterWrapper nativeInterpreterWrapper = this.a;
    if (nativeInterpreterWrapper != null) {
      nativeInterpreterWrapper.close();
      // Clearing the field makes later close calls skip the native close and makes b, d and f
      // report the closed state.
      this.a = null;
    }
  }

  public final TensorImpl d(int i) {
    NativeInterpreterWrapper nativeInterpreterWrapper = this.a;
    if (nativeInterpreterWrapper != null) {
      return nativeInterpreterWrapper.getOutputTensor(i);
    }
    throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
  }

  public final void f(Object[] objArr, Map map) {
    NativeInterpreterWrapper nativeInterpreterWrapper = this.a;
    if (nativeInterpreterWrapper != null) {
      nativeInterpreterWrapper.run(objArr, map);
      return;
    }
    throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
  }

  @Override
  public final void finalize() throws Throwable {
    // The finally block makes super.finalize run even if close throws.
    try {
      close();
    } finally {
      super.finalize();
    }
  }
}
