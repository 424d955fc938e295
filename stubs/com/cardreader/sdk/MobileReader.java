// Stand-in for the card reader SDK (com.cardreader.sdk.MobileReader), which is not to be had. No reader is
// ever plugged in here: opening it raises no event and nothing is read.
package com.cardreader.sdk;

import android.content.Context;

public class MobileReader {
    public MobileReader(Context context) {
    }

    /** No reader is plugged in, so the callback is never called. */
    public void setCallback(ReaderCallback callback) {
    }

    public void open(boolean listen) {
    }

    public void close() {
    }

    /** Copies the last decoded card data into buffer; returns its length, 0 as nothing was read. */
    public int read(byte[] buffer) {
        return 0;
    }
}
