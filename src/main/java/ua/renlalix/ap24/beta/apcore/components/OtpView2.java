/*
 * Shows a four-field code entry row, like the sibling OtpView, and moves focus forward as fields
 * fill and backward as they are emptied or deleted from. Each field's text is capped by a
 * LengthFilter at maxLenght. The watchers send a full field's focus forward, split a second
 * character into the next field, and use otp2Dell, otp3Dell and otp4Dell to step back once a
 * filled field is emptied. Delete-key listeners handle backspace in a field that is already empty,
 * where no text change fires. setValidator, setEnabled and setInputType apply the same setting to
 * all four fields, and getText and setTex read and write the whole code.
 */
package ua.renlalix.ap24.beta.apcore.components;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.StringUtils;

public class OtpView2 extends FrameLayout {

    /**
     * Public so callers can reach each field. These fields are replaced each time init runs.
     */
    public EditText etOtp1;
    public EditText etOtp2;
    public EditText etOtp3;
    public EditText etOtp4;
    /**
     * Each flag is set to true only when its field reaches minLenght characters. It is cleared
     * when that field is then emptied, so each fill allows one step back.
     */
    boolean otp2Dell = false;
    boolean otp3Dell = false;
    boolean otp4Dell = false;
    /**
     * minLenght is the characters per field and maxLenght the length that triggers a split. The
     * watchers read both values on every change, but the LengthFilters copy maxLenght only when
     * init runs.
     */
    int minLenght = 1;
    int maxLenght = minLenght + 1;

    public OtpView2(Context context) {
        super(context);
        init();
    }

    public OtpView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * This constructor, like the other two, builds the default layout through init(false). It
     * passes only context and attrs to the superclass.
     */
    public OtpView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    private void init() {
        init(false);
    }

    private void init(boolean card4) {
        // Lets setCard4 rebuild the view without leaving the previous row inside the FrameLayout.
        removeAllViews();
        View layout;
        if (card4)
            layout = LayoutInflater.from(getContext()).inflate(LayoutRes.registration_card4, null);
        else
            layout = LayoutInflater.from(getContext()).inflate(LayoutRes.ll_otp, null);
        etOtp1 = ((EditText) layout.findViewById(ViewIds.editOtp1));
        etOtp2 = ((EditText) layout.findViewById(ViewIds.editOtp2));
        etOtp3 = ((EditText) layout.findViewById(ViewIds.editOtp3));
        etOtp4 = ((EditText) layout.findViewById(ViewIds.editOtp4));

        // The cap is fixed when the filter is built. The constructors run before any setter, so it
        // stays 2 unless setCard4 runs after setLenghtView or setMaxLenght. With the default cap
        // of 2, a field can hold at most one extra character, which the split branches below move
        // on.
        etOtp1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenght)});
        etOtp2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenght)});
        etOtp3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenght)});
        etOtp4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenght)});

        etOtp1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                int len = str.length();
                // One character moves focus to etOtp2 with the cursor at its end. Two characters,
                // for example "58", leave "5" in etOtp1 and put "8" in etOtp2.
                if (len == minLenght) {
                    etOtp2.requestFocus();
                    etOtp2.setSelection(etOtp2.getText().length());
                } else if (len == maxLenght) {
                    etOtp1.setText(str.substring(0, minLenght));
                    etOtp2.setText(str.substring(minLenght));
                    etOtp2.requestFocus();
                    etOtp2.setSelection(etOtp2.getText().length());
                }
            }
        });

        etOtp2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                int len = str.length();
                // Marks etOtp2 as filled, so that emptying it later sends focus back to etOtp1.
                if (len == minLenght) {
                    otp2Dell = true;
                    etOtp3.requestFocus();
                    etOtp3.setSelection(etOtp3.getText().length());
                } else if (len == maxLenght) {
                    // Setting etOtp2 re-runs this watcher with one character, setting the flag and
                    // focusing etOtp3. Setting etOtp3 runs its own watcher, which moves focus to
                    // etOtp4, so the next two calls bring focus back to the end of etOtp3.
                    etOtp2.setText(str.substring(0, minLenght));
                    etOtp3.setText(str.substring(minLenght));
                    etOtp3.requestFocus();
                    etOtp3.setSelection(etOtp3.getText().length());
                }
                // Uses the text captured at the start of this call. After a split that text has
                // two characters, so this step-back is not taken.
                if (str.length() == 0 && otp2Dell) {
                    otp2Dell = false;
                    etOtp1.requestFocus();
                    etOtp1.setSelection(etOtp1.getText().length());
                }
            }
        });
        etOtp3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                int len = str.length();
                if (len == minLenght) {
                    otp3Dell = true;
                    etOtp4.requestFocus();
                    etOtp4.setSelection(etOtp4.getText().length());
                } else if (len == maxLenght) {
                    etOtp3.setText(str.substring(0, minLenght));
                    etOtp4.setText(str.substring(minLenght));
                    etOtp4.requestFocus();
                    etOtp4.setSelection(etOtp4.getText().length());
                }
                // Steps back to the end of etOtp2 only if etOtp3 had been filled since it was last
                // emptied.
                if (str.length() == 0 && otp3Dell) {
                    otp3Dell = false;
                    etOtp2.requestFocus();
                    etOtp2.setSelection(etOtp2.getText().length());
                }
            }
        });

        etOtp4.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = editable.toString();
                int len = str.length();
                // etOtp4 is the last field, so reaching minLenght only arms the step-back and
                // moves no focus.
                if (len == minLenght) {
                    otp4Dell = true;

                } else if (len == maxLenght) {
                    // Drops the extra character instead of passing it on; for example "58" becomes
                    // "5". The setText re-runs this watcher with one character, which sets
                    // otp4Dell.
                    etOtp4.setText(str.substring(0, minLenght));
                    etOtp4.setSelection(etOtp4.getText().length());
                }
                if (str.length() == 0 && otp4Dell) {
                    otp4Dell = false;
                    etOtp3.requestFocus();
                    etOtp3.setSelection(etOtp3.getText().length());
                }

            }
        });


        // Handles delete in an already empty etOtp2, where the TextWatcher sees no change. It
        // moves focus to the end of etOtp1 and returns false so the EditText still gets the key.
        etOtp2.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && etOtp2.getText().length() == 0) {
                    etOtp1.requestFocus();
                    etOtp1.setSelection(etOtp1.getText().length());
                }
                return false;
            }
        });

        // Handles delete in an empty etOtp3 by moving focus to the end of etOtp2.
        etOtp3.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && etOtp3.getText().length() == 0) {
                    etOtp2.requestFocus();
                    etOtp2.setSelection(etOtp2.getText().length());
                }

                return false;
            }
        });

        // Handles delete in an empty etOtp4 by moving focus to the end of etOtp3.
        etOtp4.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && etOtp4.getText().length() == 0) {
                    etOtp3.requestFocus();
                    etOtp3.setSelection(etOtp3.getText().length());
                }
                return false;
            }
        });

        addView(layout);
    }

    public String getText() {
        // Joins the four fields in order. Empty fields contribute nothing, so a partly filled row
        // gives a shorter string.
        return this.etOtp1.getText().toString() + this.etOtp2.getText().toString() + this.etOtp3.getText().toString() + this.etOtp4.getText().toString();
    }

    /**
     * Rebuilds the row with the other layout and a new set of fields. Enabled state, input type
     * and validator registration on the old fields are lost, so call this first.
     */
    public void setCard4() {
        init(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        etOtp1.setEnabled(enabled);
        etOtp2.setEnabled(enabled);
        etOtp3.setEnabled(enabled);
        etOtp4.setEnabled(enabled);
    }

    public void setFocus() {
        etOtp1.requestFocus();
    }

    public void setInputType(int inputType) {
        this.etOtp1.setInputType(inputType);
        this.etOtp2.setInputType(inputType);
        this.etOtp3.setInputType(inputType);
        this.etOtp4.setInputType(inputType);
    }

    /**
     * Keeps maxLenght one above minLenght, so setLenghtView(3) gives 3 and 4. The LengthFilters
     * keep their earlier cap until init runs again.
     */
    public void setLenghtView(int i) {
        minLenght = i;
        maxLenght = minLenght + 1;
    }

    /**
     * Sets maxLenght on its own, without touching minLenght. If minLenght equals maxLenght, the
     * minLenght branch in each watcher matches first and the split branch is never taken.
     */
    public void setMaxLenght(int i) {
        maxLenght = i;
    }

    public void setMinLenght(int i) {
        minLenght = i;
    }

    /**
     * Writes characters 0 to 3 into the four fields, and each setText runs that field's watcher. A
     * shorter string throws partway through, leaving the earlier fields set; the exception is
     * caught and printed. Characters past the fourth are ignored.
     */
    public void setTex(String code) {
        try {
            this.etOtp1.setText(code.substring(0, 1));
            this.etOtp2.setText(code.substring(1, 2));
            this.etOtp3.setText(code.substring(2, 3));
            this.etOtp4.setText(code.substring(3, 4));
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the string resource StringRes.pass_from_sms as the name for all four validations.
     */
    public void setValidator(Context context, StringUtils stringUtils) {
        setValidator(context, stringUtils, context.getString(StringRes.pass_from_sms));
    }

    public void setValidator(Context context, StringUtils validator, String name) {
        // The first three fields get minLenght and maxLenght as bounds, and etOtp4 gets minLenght
        // for both. All four fields lose focus afterwards.
        validator.addValidation(etOtp1, name, "", minLenght, maxLenght, true);
        validator.addValidation(etOtp2, name, "", minLenght, maxLenght, true);
        validator.addValidation(etOtp3, name, "", minLenght, maxLenght, true);
        validator.addValidation(etOtp4, name, "", minLenght, minLenght, true);
        etOtp1.clearFocus();
        etOtp2.clearFocus();
        etOtp3.clearFocus();
        etOtp4.clearFocus();
    }
}
