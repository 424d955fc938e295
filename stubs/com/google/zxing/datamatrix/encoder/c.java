// Stands in for ZXing's DataMatrix EncoderContext (package-private in the library) as the app's inlined DataMatrix writer
// uses it: the message, the codewords written so far (c), the position in the message (d), the mode the last encoder
// asked for (e, -1 for none), the symbol chosen for the codewords (f), the symbol shape (b) and the characters to skip
// at the end (g). It keeps the library's own context inside, so the library's mode encoders do the work (a).
package com.google.zxing.datamatrix.encoder;

public final class c {

    private final EncoderContext context;
    private SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    private int skipAtEnd;

    public c(String msg) {
        context = new EncoderContext(msg);
    }

    public SymbolShapeHint getB() {
        return shape;
    }

    public void setB(SymbolShapeHint shape) {
        this.shape = shape;
        context.setSymbolShape(shape);
    }

    public int getG() {
        return skipAtEnd;
    }

    public void setG(int count) {
        skipAtEnd = count;
        context.setSkipAtEnd(count);
    }

    public int getD() {
        return context.pos;
    }

    public void setD(int pos) {
        context.pos = pos;
    }

    public int getE() {
        return context.getNewEncoding();
    }

    /** Asks for a change to the given mode; -1 clears the request. */
    public void setE(int mode) {
        if (mode < 0) {
            context.resetEncoderSignal();
        } else {
            context.signalEncoderChange(mode);
        }
    }

    public StringBuilder getC() {
        return context.getCodewords();
    }

    /** The symbol chosen by the last c(int). */
    public e getF() {
        return new e(context.getSymbolInfo());
    }

    /** Writes one codeword. */
    public void d(char codeword) {
        context.writeCodeword(codeword);
    }

    /** Whether message characters are left to encode. */
    public boolean b() {
        return context.hasMoreCharacters();
    }

    /** Chooses the smallest symbol that holds the given number of codewords. */
    public void c(int codewordCount) {
        context.updateSymbolInfo(codewordCount);
    }

    /**
     * Encodes the next characters in a DataMatrix mode, numbered as ZXing's HighLevelEncoder numbers them: 0 ASCII,
     * 1 C40, 2 Text, 3 ANSI X12, 4 EDIFACT, 5 Base 256.
     */
    public void a(int mode) {
        Encoder encoder;
        switch (mode) {
            case 0:
                encoder = new ASCIIEncoder();
                break;
            case 1:
                encoder = new C40Encoder();
                break;
            case 2:
                encoder = new TextEncoder();
                break;
            case 3:
                encoder = new X12Encoder();
                break;
            case 4:
                encoder = new EdifactEncoder();
                break;
            case 5:
                encoder = new Base256Encoder();
                break;
            default:
                throw new IllegalArgumentException("Illegal mode: " + mode);
        }
        encoder.encode(context);
    }
}
