/*
 * PIN keypad that collects digits into pinBuilder from ten digit keys, a delete-one key and a
 * clear-all key, and returns the result through getPin. init inflates the keypad layout and wires
 * each key. It then hands the layout and the current PIN to PinPadUtils, which handles key presses
 * in onKeyClick and updates the display. The same layout holds a card-name text and a card spinner
 * that callers reach through getters.
 */
package ua.renlalix.ap24.beta.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.utils.PinPadUtils;

public class PinCodeView extends FrameLayout implements View.OnClickListener {

    /**
     * Digits entered so far; onClick passes this field to PinPadUtils.onKeyClick on each digit
     * press.
     */
    private StringBuilder pinBuilder = new StringBuilder("");

    private LinearLayout keypadLayout;

    public PinCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PinCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void setupKey(int keyId, String keyValue) {
        // Gives the key the value it stands for through PinPadUtils and routes its clicks to this
        // view's onClick.
        View key = keypadLayout.findViewById(keyId);
        PinPadUtils.setKeyValue(key, keyValue);
        key.setOnClickListener(this);
    }

    private void init(AttributeSet attrs) {

        keypadLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(LayoutRes.pin_code, null);

        final TextView btnRemoveAll = (TextView) keypadLayout.findViewById(ViewIds.tvRemoveAll);
        final ImageButton btnRemove = (ImageButton) keypadLayout.findViewById(ViewIds.btnRemoveCharacter);

        btnRemoveAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the builder instead of clearing it; onClick and getPin read the field
                // at each call, so they pick up the new one.
                pinBuilder = new StringBuilder("");
                PinPadUtils.clearPin(keypadLayout);
            }
        });

        btnRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing on an empty PIN; otherwise drops the last digit, turning "123" into
                // "12", and redraws through updatePin.
                if (pinBuilder != null && pinBuilder.length() > 0) {
                    pinBuilder.setLength(pinBuilder.length() - 1);
                    PinPadUtils.updatePin(false, pinBuilder.toString(), keypadLayout);
                }
            }
        });
        setupKey(ViewIds.btn1, "1");
        setupKey(ViewIds.btn2, "2");
        setupKey(ViewIds.btn3, "3");
        setupKey(ViewIds.btn4, "4");
        setupKey(ViewIds.btn5, "5");
        setupKey(ViewIds.btn6, "6");
        setupKey(ViewIds.btn7, "7");
        setupKey(ViewIds.btn8, "8");
        setupKey(ViewIds.btn9, "9");
        setupKey(ViewIds.btn0, "0");

        // Runs after every key is wired, with the PIN still empty at this point.
        PinPadUtils.initPin(keypadLayout, pinBuilder.toString());
        PinPadUtils.initView(this, 0L);

        this.addView(keypadLayout);
    }

    public TextView getCardName() {
        return (TextView) keypadLayout.findViewById(ViewIds.llCardName);
    }

    public String getPin() {
        return pinBuilder.toString();
    }

    public Spinner getSpinner() {
        return (Spinner) keypadLayout.findViewById(ViewIds.spCards);
    }

    @Override
    public void onClick(View v) {
        PinPadUtils.onKeyClick(pinBuilder, keypadLayout, v);
    }
}
