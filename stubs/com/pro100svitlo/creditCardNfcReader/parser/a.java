// Stand-in for the credit card NFC reader library (com.pro100svitlo.creditCardNfcReader.parser.a, the EMV application parser), which is not
// served. b(aid) reads an EMV application as a contactless terminal does: SELECT it, GET PROCESSING OPTIONS (with an empty PDOL
// answer), then READ RECORD of each record that the application file locator names; the card number is the first PAN (5A) or Track 2
// equivalent data (57) found. Cards whose PDOL asks for terminal data are answered with zeros of the lengths asked.
package com.pro100svitlo.creditCardNfcReader.parser;

import com.google.android.gms.internal.mlkit_vision_common.J;
import com.google.zxing.qrcode.detector.c;
import com.pro100svitlo.creditCardNfcReader.iso7816emv.b;
import com.pro100svitlo.creditCardNfcReader.utils.ResponseUtils;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class a {
    /** The name of the contactless payment system directory that the first SELECT asks for. */
    public static final byte[] c_2 = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);

    /** The card's transceiver. */
    public Object a_3;
    /** The card read. */
    public com.pro100svitlo.creditCardNfcReader.model.c b_2;

    /** Reads the application aid from the card into b_2; true when its card number was read. */
    public boolean b(byte[] aid) throws IOException {
        c card = (c) a_3;
        byte[] select = new byte[aid.length + 6];
        select[1] = (byte) 0xA4;
        select[2] = 0x04;
        select[4] = (byte) aid.length;
        System.arraycopy(aid, 0, select, 5, aid.length);
        byte[] fci = card.s(select);
        if (!ResponseUtils.isSucceed(fci)) return false;
        // GET PROCESSING OPTIONS: the command template (83) with the PDOL's data, zeros of each length asked.
        byte[] pdol = J.b(fci, b.PDOL);
        int dataLength = 0;
        for (int k = 0; pdol != null && k < pdol.length; ) {
            k += (pdol[k] & 0x1F) == 0x1F ? 2 : 1;
            if (k < pdol.length) dataLength += pdol[k++] & 0xFF;
        }
        byte[] gpo = new byte[dataLength + 8];
        gpo[0] = (byte) 0x80;
        gpo[1] = (byte) 0xA8;
        gpo[4] = (byte) (dataLength + 2);
        gpo[5] = (byte) 0x83;
        gpo[6] = (byte) dataLength;
        byte[] options = card.s(gpo);
        if (!ResponseUtils.isSucceed(options)) return false;
        // Format 1 (80): two bytes of the application interchange profile, then the locator; format 2 (77): its 94.
        byte[] locator = J.b(options, b.AFL);
        byte[] format1 = J.b(options, b.GPO_FORMAT_1);
        if (locator == null && format1 != null && format1.length > 2) {
            locator = java.util.Arrays.copyOfRange(format1, 2, format1.length);
        }
        for (int k = 0; locator != null && k + 2 < locator.length; k += 4) {
            int sfi = (locator[k] & 0xFF) >> 3;
            for (int record = locator[k + 1] & 0xFF; record <= (locator[k + 2] & 0xFF); record++) {
                byte[] read = card.s(new byte[] {0x00, (byte) 0xB2, (byte) record, (byte) ((sfi << 3) | 4), 0x00});
                if (!ResponseUtils.isSucceed(read)) continue;
                String number = number(J.b(read, b.PAN), J.b(read, b.TRACK_2));
                if (number != null) {
                    b_2.a = number;
                    return true;
                }
            }
        }
        return false;
    }

    /** The card number of a PAN (BCD, padded with F) or of Track 2 equivalent data (the digits before the separator D). */
    private static String number(byte[] pan, byte[] track2) {
        byte[] digits = pan != null ? pan : track2;
        if (digits == null) return null;
        StringBuilder out = new StringBuilder();
        for (byte d : digits) out.append(String.format("%02X", d & 0xFF));
        String text = out.toString();
        int end = text.indexOf(pan != null ? 'F' : 'D');
        return end < 0 ? text : text.substring(0, end);
    }
}
