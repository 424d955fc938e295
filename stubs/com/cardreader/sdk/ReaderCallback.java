// Stand-in for the card reader SDK (com.cardreader.sdk.ReaderCallback), which is not to be had.
package com.cardreader.sdk;

public interface ReaderCallback {
    void call(ReaderEvent event);
}
