// Stands in for helpers of an obfuscated library class (of the credit card NFC reader): finding tags in a card's BER-TLV answer.
package com.google.android.gms.internal.mlkit_vision_common;

import com.pro100svitlo.creditCardNfcReader.iso7816emv.b;
import com.pro100svitlo.creditCardNfcReader.iso7816emv.e;

import java.util.ArrayList;
import java.util.List;

public final class J {

    private J() {}

    /** The value of the first tag in data, looking into constructed records too; null when there is none. */
    public static byte[] b(byte[] data, b tag) {
        List<e> found = c(data, tag);
        return found.isEmpty() ? null : found.get(0).c;
    }

    /** Every record of data (constructed ones searched too) whose tag is one of tags, in order. */
    public static List<e> c(byte[] data, b... tags) {
        List<e> found = new ArrayList<>();
        if (data != null) collect(data, 0, data.length, tags, found);
        return found;
    }

    private static void collect(byte[] data, int from, int to, b[] tags, List<e> found) {
        int i = from;
        while (i < to) {
            int first = data[i] & 0xFF;
            if (first == 0x00 || first == 0xFF) { i++; continue; }
            int tag = first;
            i++;
            if ((first & 0x1F) == 0x1F) {
                while (i < to) {
                    int next = data[i++] & 0xFF;
                    tag = (tag << 8) | next;
                    if ((next & 0x80) == 0) break;
                }
            }
            if (i >= to) return;
            int length = data[i++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                length = 0;
                for (int k = 0; k < count && i < to; k++) length = (length << 8) | (data[i++] & 0xFF);
            }
            if (length < 0 || i + length > to) return;
            for (b wanted : tags) {
                if (wanted.tag == tag) {
                    byte[] value = new byte[length];
                    System.arraycopy(data, i, value, 0, length);
                    found.add(new e(wanted, value));
                    break;
                }
            }
            if ((first & 0x20) != 0) collect(data, i, i + length, tags, found);
            i += length;
        }
    }
}
