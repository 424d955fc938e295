package org.tensorflow.lite;

/**
 * Holds one shared c built at class load from "com.google.android.gms.tflite" and "system".
 */
public abstract class n {

  public static final com.google.zxing.qrcode.detector.c a;

  static {
    a = new com.google.zxing.qrcode.detector.c("com.google.android.gms.tflite", "system");
  }
}
