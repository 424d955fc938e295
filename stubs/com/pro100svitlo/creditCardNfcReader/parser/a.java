// Stand-in for the credit card NFC reader library (com.pro100svitlo.creditCardNfcReader.parser.a, the EMV application parser), which is not
// served. No EMV application is parsed here: b() reads nothing from the card and fills no card number.
package com.pro100svitlo.creditCardNfcReader.parser;

import com.pro100svitlo.creditCardNfcReader.model.c;
import java.nio.charset.StandardCharsets;

public final class a {
    /** The name of the contactless payment system directory that the first SELECT asks for. */
    public static final byte[] c_2 = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);

    /** The card's transceiver. */
    public Object a_3;
    /** The card read. */
    public c b_2;

    /** Reads the application aid from the card into b_2; true when its card number was read. */
    public boolean b(byte[] aid) {
        return false;
    }
}
