// Stand-in for the credit card NFC reader library (com.pro100svitlo.creditCardNfcReader.utils.ResponseUtils), which is not served: reads the
// status word that ends a card's response.
package com.pro100svitlo.creditCardNfcReader.utils;

import com.pro100svitlo.creditCardNfcReader.enums.c;

public final class ResponseUtils {
    private ResponseUtils() {
    }

    /** Whether the response ends in 90 00. */
    public static boolean isSucceed(byte[] response) {
        return response != null && response.length >= 2
                && response[response.length - 2] == (byte) 0x90 && response[response.length - 1] == 0x00;
    }

    public static boolean isEquals(byte[] response, c statusWord) {
        return response != null && response.length >= 2 && (response[response.length - 2] & 0xFF) == statusWord.sw1;
    }
}
