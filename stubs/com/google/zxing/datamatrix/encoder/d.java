// Stands in for ZXing's DataMatrix ErrorCorrection as the app's inlined writer calls it: a(count, codewords) is the
// block of count Reed-Solomon error correction codewords for the data codewords (ErrorCorrection.createECCBlock, private
// in the library; worked out here through the library's public encodeECC200 on a one-block symbol of that size).
package com.google.zxing.datamatrix.encoder;

public final class d {

    private d() {}

    public static String a(int numECWords, String codewords) {
        SymbolInfo oneBlock = new SymbolInfo(false, codewords.length(), numECWords, 0, 0, 1);
        return ErrorCorrection.encodeECC200(codewords, oneBlock).substring(codewords.length());
    }
}
