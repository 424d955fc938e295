package org.tensorflow.lite;

/**
 * Holds one shared c built at class load from "org.tensorflow.lite" and "application".
 */
public abstract class m {

  public static final com.google.zxing.qrcode.detector.c a;

  static {
    a = new com.google.zxing.qrcode.detector.c("org.tensorflow.lite", "application");
  }
}
