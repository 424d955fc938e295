/*
 * Numeric keypad fragment for entering a PIN of up to four digits into a text field. Ten digit
 * buttons share one click handler. It appends the tapped button's current label and then relabels
 * all ten with a fresh random permutation, so each digit's position changes after every entry. The
 * remove and action buttons get their own listeners. The host supplies a PinListener and the
 * action label once the view has been created.
 */
package ua.renlalix.ap24.beta.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.confirmcore.pin.PinListener;
import ua.renlalix.ap24.beta.views.RobotoMediumButton;

public class FPWithDrawPinFragment extends Fragment implements View.OnClickListener {
    EditText pinField;
    /**
     * Caps the field: onClick ignores taps once four characters are present.
     */
    private final int maxPinLength = 4;
    PinListener listener;

    /**
     * Index into the permutation; button btnN shows element N, so btn0 uses index 0.
     */
    private String getDigitText(ArrayList<Integer> digits, int number) {
        return String.valueOf(digits.get(number));
    }

    /**
     * Draws random digits and keeps only unseen ones until all ten are collected, so the result is
     * always a permutation of 0 to 9.
     */
    private List<Integer> shuffleDigits() {
        ArrayList<Integer> digits = new ArrayList<Integer>();
        while (digits.size() != 10) {
            int digit = (int) Math.round(Math.random() * 9);
            if (!digits.contains(digit)) {
                digits.add(digit);
            }
        }
        return digits;
    }

    /**
     * Must be called after onCreateView, since rootView is null until then.
     */
    public void setActionText(String text) {
        ButtonNextView actionButton = (ButtonNextView) rootView.findViewById(R.id.actionButton);
        actionButton.setText(text);
    }

    private View rootView;

    private void bindDigitButton(int id) {
        Button digitButton = (Button) rootView.findViewById(id);
        digitButton.setOnClickListener(this);

    }

    public void setListener(PinListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Example: the field holds "12" and the tapped button currently reads 7, so the field
        // becomes "127"; the digit comes from the label, not from the button id.
        if (pinField.getText().toString().length() < maxPinLength) {
            final Button button = (Button) rootView.findViewById(v.getId());
            String pin = pinField.getText().toString() + "" + button.getText();
            pinField.setText(pin);
            // the keypad is reshuffled after every entered digit
            List<Integer> digits = shuffleDigits();
            ((Button) rootView.findViewById(R.id.btn1)).setText(getDigitText((ArrayList<Integer>) digits, 1));
            ((Button) rootView.findViewById(R.id.btn2)).setText(getDigitText((ArrayList<Integer>) digits, 2));
            ((Button) rootView.findViewById(R.id.btn3)).setText(getDigitText((ArrayList<Integer>) digits, 3));
            ((Button) rootView.findViewById(R.id.btn4)).setText(getDigitText((ArrayList<Integer>) digits, 4));
            ((Button) rootView.findViewById(R.id.btn5)).setText(getDigitText((ArrayList<Integer>) digits, 5));
            ((Button) rootView.findViewById(R.id.btn6)).setText(getDigitText((ArrayList<Integer>) digits, 6));
            ((Button) rootView.findViewById(R.id.btn7)).setText(getDigitText((ArrayList<Integer>) digits, 7));
            ((Button) rootView.findViewById(R.id.btn8)).setText(getDigitText((ArrayList<Integer>) digits, 8));
            ((Button) rootView.findViewById(R.id.btn9)).setText(getDigitText((ArrayList<Integer>) digits, 9));
            ((Button) rootView.findViewById(R.id.btn0)).setText(getDigitText((ArrayList<Integer>) digits, 0));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new PinFragmentDialog(this, getActivity()).setTitle("");
        // Kept in a field because onClick and setActionText look buttons up through it later.
        rootView = inflater.inflate(R.layout.ap24_cash_pin, null);
        pinField = (EditText) rootView.findViewById(R.id.pinEdit);

        Button btnRemoveAll = (Button) rootView.findViewById(R.id.btnRemoveAll);
        RobotoMediumButton btnRemoveCharacter = (RobotoMediumButton) rootView.findViewById(R.id.btnRemoveCharacter);

        // Every new view starts with an empty PIN.
        pinField.setText("");

        btnRemoveAll.setOnClickListener(new RemoveAllClickListener(this));
        btnRemoveCharacter.setOnClickListener(new RemoveCharacterClickListener(this));
        ((ButtonNextView) rootView.findViewById(R.id.actionButton)).setOnClickListener(new ActionClickListener(this));

        // All ten digit buttons route to onClick on this fragment.
        bindDigitButton(R.id.btn1);
        bindDigitButton(R.id.btn2);
        bindDigitButton(R.id.btn3);
        bindDigitButton(R.id.btn4);
        bindDigitButton(R.id.btn5);
        bindDigitButton(R.id.btn6);
        bindDigitButton(R.id.btn7);
        bindDigitButton(R.id.btn8);
        bindDigitButton(R.id.btn9);
        bindDigitButton(R.id.btn0);

        return rootView;
    }
}
