/*
 * Holds one static final instance, created with argument 16 when the class loads.
 */
package ua.renlalix.ap24v6.qr;

public abstract class QrCodeCache {

    public static final com.google.zxing.b cache = new com.google.zxing.b(16);
}
