// Stand-in for the SMS one-time-password receiver library (com.test.android.sms_receiver_google), which is not
// to be had: it holds the listener that a received code would go to. No SMS is received here.
package com.test.android.sms_receiver_google;

import ua.renlalix.confirmcore.sms.OtpListener;

public final class OtpReceiver {
    public static OtpListener listener;

    private OtpReceiver() {
    }
}
