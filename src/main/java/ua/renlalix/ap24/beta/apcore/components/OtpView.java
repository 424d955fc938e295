/*
 * Shows a code-entry row of four EditText fields, inflated from one of two layouts into this
 * FrameLayout, and moves focus between them as the user types or deletes. Each field's
 * TextWatcher, key listener and editor-action listener reads the shared minLenght and maxLenght
 * values and the otp2Dell, otp3Dell and otp4Dell flags. A field that reaches minLenght sends focus
 * forward, a field that reaches maxLenght hands its extra text to the next field, and an emptied
 * field sends focus back. edittext then puts the cursor at the end of the chosen field. getText
 * and setTex read and write the whole code across the four fields, and setValidator registers each
 * field with a StringUtils validator.
 */
package ua.renlalix.ap24.beta.apcore.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.StringUtils;

public class OtpView extends FrameLayout {

    /**
     * Public so callers can reach each field directly. init replaces all four, so a reference
     * taken before setCard4 points at a view that is no longer shown.
     */
    public EditText etOtp1;
    public EditText etOtp2;
    public EditText etOtp3;
    public EditText etOtp4;
    /**
     * Each flag is set to true at the end of every change seen by its field's watcher, so it is
     * false only before that field's first text change.
     */
    boolean otp2Dell = false;
    boolean otp3Dell = false;
    boolean otp4Dell = false;
    /**
     * Characters each field should hold. maxLenght is one more, the length at which a watcher
     * splits a field's text into the next one. The watchers read both values on every change, so
     * setLenghtView takes effect at once.
     */
    int minLenght = 1;
    int maxLenght = minLenght + 1;

    /**
     * Registers every field under the same name with an empty string argument. The first three
     * fields get minLenght and maxLenght as bounds, and etOtp4 gets minLenght for both. Focus is
     * then cleared from all four fields.
     */
    public void setValidator(Context context, StringUtils validator, String name) {
        validator.addValidation(etOtp1, name, "", minLenght, maxLenght, true);
        validator.addValidation(etOtp2, name, "", minLenght, maxLenght, true);
        validator.addValidation(etOtp3, name, "", minLenght, maxLenght, true);
        validator.addValidation(etOtp4, name, "", minLenght, minLenght, true);
        etOtp1.clearFocus();
        etOtp2.clearFocus();
        etOtp3.clearFocus();
        etOtp4.clearFocus();
    }

    /**
     * All three constructors build the default layout through init(false). This one passes only
     * context and attrs to the superclass.
     */
    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OtpView(Context context) {
        super(context);
        init();
    }

    private void init() {
        init(false);
    }

    private void init(boolean card4) {
        // Clears any earlier layout so that setCard4 can run init again without adding a second
        // row of fields inside this FrameLayout.
        removeAllViews();
        View layout;
        // When inflated with a null root, the layout's root does not get its own XML layout
        // attributes. addView then gives it this FrameLayout's default layout parameters.
        if (card4)
            layout = LayoutInflater.from(getContext()).inflate(LayoutRes.registration_card4, null);
        else
            layout = LayoutInflater.from(getContext()).inflate(LayoutRes.ll_otp, null);
        this.etOtp1 = ((EditText) layout.findViewById(ViewIds.editOtp1));
        this.etOtp2 = ((EditText) layout.findViewById(ViewIds.editOtp2));
        this.etOtp3 = ((EditText) layout.findViewById(ViewIds.editOtp3));
        this.etOtp4 = ((EditText) layout.findViewById(ViewIds.editOtp4));

        this.etOtp1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                int i = str.length();
                // With the default lengths, one character sends focus to etOtp2, and two
                // characters split the text. For example, typing 7 after 3 gives "37", which
                // becomes etOtp1 "3" and etOtp2 "7".
                if (i == minLenght) {
                    OtpView.this.etOtp2.requestFocus();
                } else {
                    i = str.length();
                    if (i == maxLenght) {
                        // Setting etOtp1 re-runs this watcher with one character, and setting
                        // etOtp2 runs etOtp2's watcher, which moves focus on to etOtp3. The
                        // requestFocus and setSelection that follow pull focus back to the end of
                        // etOtp2.
                        OtpView.this.etOtp1.setText(str.substring(0, minLenght));
                        OtpView.this.etOtp2.setText(str.substring(minLenght));
                        OtpView.this.etOtp2.requestFocus();
                        OtpView.this.etOtp2.setSelection(OtpView.this.etOtp2.getText().length());
                    }
                }
            }
        });
        // Consumes every IME action on etOtp2 by returning true. If etOtp2 is empty, focus goes
        // back to etOtp1 with the cursor at its end.
        this.etOtp2.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (OtpView.this.etOtp2.getText().toString().length() == 0) {
                    OtpView.this.etOtp1.requestFocus();
                    OtpView.this.edittext(1);
                }
                return true;
            }
        });
        // Runs for every key event, not only delete, and it runs before the EditText handles the
        // key. Whenever etOtp2 is empty at that moment, focus jumps to the end of etOtp1.
        // Returning false still lets the EditText process the key.
        this.etOtp2.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (OtpView.this.etOtp2.getText().toString().length() == 0) {
                    OtpView.this.etOtp1.requestFocus();
                    OtpView.this.edittext(1);
                }
                return false;
            }
        });
        this.etOtp2.addTextChangedListener(new TextWatcher() {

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

                    OtpView.this.etOtp3.requestFocus();
                    // edittext(4) places the cursor at the end of etOtp3, the field that has just
                    // taken focus.
                    OtpView.this.edittext(4);

                } else if (otp2Dell && str.length() == 0) {
                    // Taken when etOtp2 becomes empty after its first change. The flag is set back
                    // to true at the end of this call, so every later emptying also lands here.
                    etOtp1.requestFocus();
                    OtpView.this.etOtp1.setSelection(etOtp1.getText().length());
                    otp2Dell = false;
                } else {
                    len = str.length();
                    // Same split as in etOtp1's watcher, one field further on. etOtp2 keeps the
                    // first minLenght characters, the rest go to etOtp3, and focus ends at the end
                    // of etOtp3.
                    if (len == maxLenght) {
                        OtpView.this.etOtp2.setText(str.substring(0, minLenght));
                        OtpView.this.etOtp3.setText(str.substring(minLenght));
                        OtpView.this.etOtp3.requestFocus();
                        OtpView.this.etOtp3.setSelection(OtpView.this.etOtp3.getText().length());
                    } else if (str.length() == 0) {
                        // Reached only when etOtp2 is empty on its very first text change, while
                        // otp2Dell is still false.
                        OtpView.this.etOtp1.requestFocus();
                        OtpView.this.edittext(1);
                    }

                }
                otp2Dell = true;
            }
        });
        this.etOtp3.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (OtpView.this.etOtp3.getText().toString().length() == 0) {
                    OtpView.this.etOtp2.requestFocus();
                    OtpView.this.edittext(2);
                }

                return true;
            }
        });
        this.etOtp3.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (OtpView.this.etOtp3.getText().toString().length() == 0) {
                    OtpView.this.etOtp2.requestFocus();
                    OtpView.this.edittext(2);
                }

                return false;
            }
        });

        this.etOtp3.addTextChangedListener(new TextWatcher() {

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
                    OtpView.this.etOtp4.requestFocus();
                    // edittext(3) places the cursor at the end of etOtp4, which has just taken
                    // focus.
                    OtpView.this.edittext(3);
                } else if (otp3Dell && str.length() == 0) {
                    // edittext(2) puts the cursor at the end of etOtp2 after etOtp3 is emptied.
                    OtpView.this.etOtp2.requestFocus();
                    OtpView.this.edittext(2);
                    otp3Dell = false;
                } else {
                    len = str.length();
                    if (len == maxLenght) {
                        // etOtp3 keeps the first minLenght characters, and the remainder goes into
                        // etOtp4. Setting etOtp4 only sets its flag and moves no focus, so focus
                        // stays on etOtp4.
                        OtpView.this.etOtp3.setText(str.substring(0, minLenght));
                        OtpView.this.etOtp4.setText(str.substring(minLenght));

                        OtpView.this.etOtp4.requestFocus();
                        OtpView.this.etOtp4.setSelection(OtpView.this.etOtp4.getText().length());

                    } else if (str.length() == 0) {
                        OtpView.this.etOtp2.requestFocus();
                        OtpView.this.edittext(2);
                    }
                }
                otp3Dell = true;
            }
        });
        // Consumes every IME action on etOtp4. If etOtp4 is empty, focus and the cursor move to
        // the end of etOtp3 through edittext(4).
        this.etOtp4.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (OtpView.this.etOtp4.getText().toString().length() == 0) {
                    OtpView.this.etOtp3.requestFocus();
                    OtpView.this.edittext(4);
                }

                return true;
            }
        });

        this.etOtp4.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (OtpView.this.etOtp4.getText().toString().length() == 0) {
                    OtpView.this.etOtp3.requestFocus();
                    OtpView.this.edittext(4);
                }
                return false;
            }
        });
        // etOtp4 has no forward move and no split, so this watcher never caps etOtp4's length. It
        // only steps back to etOtp3 when the field is emptied after its first change.
        this.etOtp4.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (otp4Dell && etOtp4.getText().length() == 0) {
                    OtpView.this.etOtp3.requestFocus();
                    OtpView.this.edittext(4);
                }
                otp4Dell = true;
            }
        });
        addView(layout);
    }

    // Puts the cursor at the end of a field: 1 -> etOtp1, 2 -> etOtp2, 3 -> etOtp4, 4 -> etOtp3
    public void edittext(int field) {
        // Puts the cursor after the last character: an empty field gets setSelection(0), any other
        // gets its length. An argument outside 1 to 4 matches no case and changes nothing.
        switch (field) {
            case 1:
                int i = this.etOtp1.getText().toString().length();
                if (i == 0) {
                    OtpView.this.etOtp1.setSelection(0);
                    return;
                }
                this.etOtp1.setSelection(i);
                return;
            case 2:
                int j = this.etOtp2.getText().toString().length();
                if (j == 0) {
                    OtpView.this.etOtp2.setSelection(0);
                    return;
                }
                this.etOtp2.setSelection(j);
                return;
            case 3:
                int k = this.etOtp4.getText().toString().length();
                if (k == 0) {
                    this.etOtp4.setSelection(0);
                    return;
                }
                this.etOtp4.setSelection(k);
                return;
            case 4:
                int l = this.etOtp3.getText().toString().length();
                if (l == 0) {
                    OtpView.this.etOtp3.setSelection(0);
                    return;
                }
                this.etOtp3.setSelection(l);
                return;
        }
    }

    public String getText() {
        // Concatenates the fields in order; for example "1", "2", "3" and "4" give "1234". Empty
        // fields add nothing, so the result can be shorter than four characters.
        return this.etOtp1.getText().toString() + this.etOtp2.getText().toString() + this.etOtp3.getText().toString() + this.etOtp4.getText().toString();
    }

    /**
     * Swaps in the other layout with new fields and listeners. Input types, validators and
     * listeners applied to the old fields do not carry over, so call this before setInputType or
     * setValidator.
     */
    public void setCard4() {
        init(true);
    }

    /**
     * Applies the same input type to every field and then clears focus from all four.
     */
    public void setInputType(int inputType) {
        this.etOtp1.setInputType(inputType);
        this.etOtp2.setInputType(inputType);
        this.etOtp3.setInputType(inputType);
        this.etOtp4.setInputType(inputType);
        etOtp1.clearFocus();
        etOtp2.clearFocus();
        etOtp3.clearFocus();
        etOtp4.clearFocus();
    }

    /**
     * For example, setLenghtView(2) sets min 2 and max 3. A field then moves focus on its second
     * character and splits on its third.
     */
    public void setLenghtView(int i) {
        minLenght = i;
        maxLenght = minLenght + 1;
    }

    public void setTex(String code) {
        try {
            // Takes one character per field from positions 0 to 3, ignoring anything after the
            // fourth. Each setText fires that field's watcher, so focus moves forward and ends on
            // etOtp4. A string of two characters fills etOtp1 and etOtp2 and then throws, which is
            // caught here and leaves etOtp3 and etOtp4 unchanged. A null code throws at once and
            // changes nothing.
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
     * Performs the same registration as the other setValidator overload, with the name and
     * validator parameters in the opposite order.
     */
    public void setValidator(Context context, String name, StringUtils validator) {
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
