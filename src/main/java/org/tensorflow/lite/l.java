/*
 * Case table for switches over e: FROM_APPLICATION_ONLY gets 1 and FROM_SYSTEM_ONLY gets 2, while
 * PREFER_SYSTEM_OVER_APPLICATION stays 0 and so reaches only a default branch.
 */
package org.tensorflow.lite;

// Ordinal lookup table for switches over e.
public abstract class l {

  public static final int[] $SwitchMap$org$tensorflow$lite$e;

  static {
    int[] iArr = new int[e.values().length];
    try {
      iArr[e.FROM_APPLICATION_ONLY.ordinal()] = 1;
    } catch (NoSuchFieldError unused) {
    }
    try {
      iArr[e.FROM_SYSTEM_ONLY.ordinal()] = 2;
    } catch (NoSuchFieldError unused2) {
    }
    $SwitchMap$org$tensorflow$lite$e = iArr;
  }
}
