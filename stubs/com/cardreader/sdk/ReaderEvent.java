// Stand-in for the card reader SDK (com.cardreader.sdk.ReaderEvent, an audio-jack magnetic card reader), which
// is not to be had.
package com.cardreader.sdk;

public enum ReaderEvent {
    DEVICE_PLUGIN, DEVICE_PLUGOUT, BEGIN_RECEIVE, END_RECEIVE, DECODE_OK, DECODE_ERROR, RECEIVE_ERROR, TIMER_OUT
}
