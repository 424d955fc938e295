package org.tensorflow.lite;

import java.nio.MappedByteBuffer;

public final class d extends i {
  public d(MappedByteBuffer mappedByteBuffer) {
    super();
    NativeInterpreterWrapper nativeInterpreterWrapper = new NativeInterpreterWrapperExperimental(mappedByteBuffer, null);
    // Stored in a before getSignatureKeys() runs, so close() and finalize() can reach it.
    a = nativeInterpreterWrapper;
    nativeInterpreterWrapper.getSignatureKeys();
  }
}
