/*
 * EditText that reports each backspace press to an OnBackspaceListener, including when a soft
 * keyboard deletes through the input connection instead of sending a key event.
 * onCreateInputConnection wraps the default connection in OtpInputConnection. That wrapper turns
 * one-character deletes into DEL key events and calls the listener on every DEL key-down before
 * forwarding the event.
 */
package ua.renlalix.ap24.beta.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpTextEdit extends AppCompatEditText {

    private OnBackspaceListener backspaceListener;

    public OtpTextEdit(Context context) {
        super(context);
    }

    public OtpTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtpTextEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The listener is copied into the wrapper when the connection is built, so a listener set
        // afterwards reaches only connections created later.
        return new OtpInputConnection(super.onCreateInputConnection(outAttrs), true, backspaceListener);
    }

    public void setOnBackspaceListener(OnBackspaceListener listener) {
        this.backspaceListener = listener;
    }

    public interface OnBackspaceListener {
        void onBackspace(OtpTextEdit view);
    }

    private class OtpInputConnection extends InputConnectionWrapper {

        private OtpTextEdit.OnBackspaceListener backspaceListener;

        public OtpInputConnection(InputConnection target, boolean mutable, OnBackspaceListener listener) {
            super(target, mutable);
            this.backspaceListener = listener;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character delete before the cursor is replayed as a DEL press and release, so
            // sendKeyEvent sees it; the result is true only if both events are accepted.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only key-down fires the listener, so one press calls it once; the event still goes
            // on to the wrapped connection either way.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (backspaceListener != null)
                    backspaceListener.onBackspace(OtpTextEdit.this);
            }
            return super.sendKeyEvent(event);
        }

    }
}
