/*
 * Provides an abstract base for card-reader decoders, with a single shared instance chosen by
 * reader type. getInstance builds a DecoderNative for analog readers or a DecoderGS for gs
 * readers. Subclasses report progress through the perform methods. Start, success, fail and wait
 * are posted to a Handler on the constructing thread's looper, while enable and disable call the
 * listener directly on the caller's thread. DecoderGS.switchOff calls destroyInstance, so the next
 * getInstance builds a fresh decoder.
 */
package ua.renlalix.decoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ua.renlalix.decoder.configs.ReaderConfig;
import ua.renlalix.decoder.reader.ReaderType;

public abstract class Decoder<RC extends ReaderConfig> {

    private static final int MSG_EVENT_DECODE_SUCCESS   = 0x01;
    private static final int MSG_EVENT_DECODE_FAIL      = 0x02;
    private static final int MSG_EVENT_DECODE_START     = 0x03;
    private static final int MSG_EVENT_DECODE_WAIT      = 0x04;

    private final Handler mHandler;
    /**
     * Declared volatile so the double-checked lock in getInstance sees a fully constructed
     * instance.
     */
    private static volatile Decoder mInstance = null;

    public static Decoder getInstance(ReaderType type, Context context, EventListener eventListener) {
        return getInstance(false, type, context, eventListener);
    }

    public static Decoder getInstance(boolean forceNew, ReaderType type, Context context, EventListener eventListener) {
        // forceNew only takes effect for btReader; for other types, an existing instance is
        // returned unchanged.
        if (type == ReaderType.btReader  &&  forceNew) {
            synchronized (Decoder.class) {
                mInstance = null;
            }
        }
        // Double-checked locking: the outer check skips the lock once an instance exists, and the
        // inner check stops two threads that both saw null from each building one. When an
        // instance already exists, type and listener are ignored; for example, asking for gs after
        // analog returns the analog decoder.
        if (mInstance == null) {
            synchronized (Decoder.class) {
                if (mInstance == null) {
                    if (type == ReaderType.analog) {
                        mInstance = new DecoderNative(context, eventListener);
                    } else if (type == ReaderType.gs) {
                        mInstance = new DecoderGS(context, eventListener);
                    } else {
                        throw new RuntimeException("wtf ?");
                    }
                }
            }
        }
        return mInstance;
    }

    public interface EventListener {
        void onDecodeStart();
        void onDecodeSuccess(MaskedCard card);
        void onDecodeFail();
        void onDecodeEnable();
        void onDecodeDisable();
        void onDecodeWait();
    }

    final EventListener mEventListener;

    protected Decoder(EventListener eventListener) {
        this.mEventListener = eventListener;
        // Callbacks run on the constructing thread's looper, or on the main looper when that
        // thread has none, instead of on whichever thread calls a perform method.
        Looper looper = Looper.myLooper();
        if (looper == null) looper = Looper.getMainLooper();
        mHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_EVENT_DECODE_SUCCESS:
                        Decoder.this.mEventListener.onDecodeSuccess((MaskedCard)msg.obj);
                        break;
                    case MSG_EVENT_DECODE_FAIL:
                        Decoder.this.mEventListener.onDecodeFail();
                        break;
                    case MSG_EVENT_DECODE_START:
                        Decoder.this.mEventListener.onDecodeStart();
                        break;
                    case MSG_EVENT_DECODE_WAIT:
                        Decoder.this.mEventListener.onDecodeWait();
                        break;

                }
            }
        };
    }

    public abstract boolean isSwitchedOn();

    public abstract void switchOn();

    public abstract void switchOff();

    public abstract RC getConfig();

    protected final void destroyInstance() {
        synchronized (Decoder.class) {
            mInstance = null;
        }
    }

    /**
     * The card travels in msg.obj and is cast back to MaskedCard in handleMessage.
     */
    protected void performDecodeSuccess(MaskedCard result) {
        Message message = Message.obtain();
        message.what = MSG_EVENT_DECODE_SUCCESS;
        message.obj = result;
        mHandler.sendMessage(message);
    }

    protected void performDecodeStart() {
        mHandler.sendEmptyMessage(MSG_EVENT_DECODE_START);
    }

    protected void performDecodeFail() {
        mHandler.sendEmptyMessage(MSG_EVENT_DECODE_FAIL);
    }

    /**
     * Runs synchronously, unlike the handler events, so the listener hears enable before any event
     * still queued on the handler.
     */
    protected void performDecodeEnable() {
        mEventListener.onDecodeEnable();
    }

    protected void performDecodeDisable() {
        mEventListener.onDecodeDisable();
    }

    protected void performDecodeWait() {
        mHandler.sendEmptyMessage(MSG_EVENT_DECODE_WAIT);
    }

    /**
     * Lets subclasses run code on the same looper that delivers the listener callbacks.
     */
    protected void postToHandler(Runnable runnable) {
        mHandler.post(runnable);
    }
}
