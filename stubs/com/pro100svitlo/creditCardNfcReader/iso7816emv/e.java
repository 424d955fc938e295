// Stand-in for the credit card NFC reader library (com.pro100svitlo.creditCardNfcReader.iso7816emv.e, a tag-length-value record), which is
// not served.
package com.pro100svitlo.creditCardNfcReader.iso7816emv;

public final class e {
    public final b a;
    public final byte[] c;

    public e(b tag, byte[] value) {
        this.a = tag;
        this.c = value;
    }
}
