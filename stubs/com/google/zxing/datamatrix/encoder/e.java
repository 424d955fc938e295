// Stands in for ZXing's DataMatrix SymbolInfo as the app's inlined writer reads it (the library keeps these private):
// b the data capacity, c the error codewords, d and e a data region's width and height, h the error codewords of one
// interleaved block; a(i) the data codewords of block i (from 1), b() and d() the data regions across and down, c() the
// interleaved blocks. e(count, shape) looks up the smallest symbol for count data codewords.
package com.google.zxing.datamatrix.encoder;

public final class e {

    private final SymbolInfo symbol;

    public final int b;
    public final int c;
    public final int d;
    public final int e;
    public final int h;

    e(SymbolInfo symbol) {
        this.symbol = symbol;
        b = symbol.getDataCapacity();
        c = symbol.getErrorCodewords();
        d = symbol.matrixWidth;
        e = symbol.matrixHeight;
        h = symbol.getErrorLengthForInterleavedBlock(1);
    }

    public static e e(int dataCodewords, SymbolShapeHint shape) {
        return new e(SymbolInfo.lookup(dataCodewords, shape));
    }

    public int a(int index) {
        return symbol.getDataLengthForInterleavedBlock(index);
    }

    public int b() {
        return symbol.getSymbolDataWidth() / symbol.matrixWidth;
    }

    public int c() {
        return symbol.getInterleavedBlockCount();
    }

    public int d() {
        return symbol.getSymbolDataHeight() / symbol.matrixHeight;
    }
}
