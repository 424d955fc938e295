// Stands in for a class of the app merged from two of ZXing's DataMatrix mode encoders: g(0) encodes in Text mode,
// g(1) in ANSI X12 mode.
package com.google.zxing.datamatrix.encoder;

public final class g implements b {

    private final int kind;

    public g(int kind) {
        this.kind = kind;
    }

    @Override
    public void c(c context) {
        context.a(kind == 0 ? 2 : 3);
    }
}
