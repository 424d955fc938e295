// Stand-in for the credit card NFC reader library (com.pro100svitlo.creditCardNfcReader.iso7816emv.b, an EMV tag), which is not served.
// The tags the reader looks up: e_2 short file identifier, b application identifier, A kernel identifier
// (joined onto the preceding AID), c application label.
package com.pro100svitlo.creditCardNfcReader.iso7816emv;

public final class b {
    public static final b e_2 = new b(0x88);
    public static final b b = new b(0x4F);
    public static final b A = new b(0x9F2A);
    public static final b c = new b(0x50);

    public final int tag;

    private b(int tag) {
        this.tag = tag;
    }
}
