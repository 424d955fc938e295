/*
 * Offers an initialize entry point taking a Context; its body is empty, so calling it has no
 * effect.
 */
package ua.renlalix.ap24.beta.utils;

import android.content.Context;

public class BtcTools {
    public static void initialize(Context context) {
    }

}
