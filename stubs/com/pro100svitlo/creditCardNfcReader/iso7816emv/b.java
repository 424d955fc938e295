// Stand-in for the credit card NFC reader library (com.pro100svitlo.creditCardNfcReader.iso7816emv.b, an EMV tag), which is not served.
// The tags the reader looks up: e_2 short file identifier, b application identifier, A kernel identifier
// (joined onto the preceding AID), c application label; and those the parser reads: the processing options data object list, the
// application file locator, the processing options' format 1, the PAN and Track 2 equivalent data.
package com.pro100svitlo.creditCardNfcReader.iso7816emv;

public final class b {
    public static final b e_2 = new b(0x88);
    public static final b b = new b(0x4F);
    public static final b A = new b(0x9F2A);
    public static final b c = new b(0x50);
    public static final b PDOL = new b(0x9F38);
    public static final b AFL = new b(0x94);
    public static final b GPO_FORMAT_1 = new b(0x80);
    public static final b PAN = new b(0x5A);
    public static final b TRACK_2 = new b(0x57);

    public final int tag;

    private b(int tag) {
        this.tag = tag;
    }
}
