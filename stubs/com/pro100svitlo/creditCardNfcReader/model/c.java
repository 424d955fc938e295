// Stand-in for the credit card NFC reader library (com.pro100svitlo.creditCardNfcReader.model.c, the card read), which is not served.
package com.pro100svitlo.creditCardNfcReader.model;

public final class c {
    /** The card number, null until one is read. */
    public String a;
    /** Set when the card answered but none of its applications could be read. */
    public boolean b;
}
