// Stand-in for the credit card NFC reader library (com.pro100svitlo.creditCardNfcReader.enums.a, ISO 7816 commands), which is not served.
package com.pro100svitlo.creditCardNfcReader.enums;

public enum a {
    SELECT(0x00, 0xA4, 0x04, 0x00),
    READ_RECORD(0x00, 0xB2, 0x00, 0x00);

    public final int cla;
    public final int ins;
    public final int p1;
    public final int p2;

    a(int cla, int ins, int p1, int p2) {
        this.cla = cla;
        this.ins = ins;
        this.p1 = p1;
        this.p2 = p2;
    }
}
