// Stand-in for the credit card NFC reader library (com.pro100svitlo.creditCardNfcReader.enums.c, ISO 7816 status words), which is not served.
package com.pro100svitlo.creditCardNfcReader.enums;

public enum c {
    /** Wrong length: the second byte gives the length to ask for. */
    SW_6C(0x6C);

    public final int sw1;

    c(int sw1) {
        this.sw1 = sw1;
    }
}
