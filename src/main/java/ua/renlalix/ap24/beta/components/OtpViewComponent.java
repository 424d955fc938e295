/*
 * Row of OtpTextEdit fields for a code split into fieldCount parts of fieldCharSize characters,
 * both read from XML attributes. init inflates one field per part, with ids matching their child
 * index. A shared TextWatcher moves focus forward when a field fills and fires the last-digit
 * callback when the last field fills. Each field's backspace listener moves focus back when that
 * field is already empty. getText joins the fields, and setTex splits a string across them without
 * waking the watcher.
 */
package ua.renlalix.ap24.beta.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StyleableIds;

public class OtpViewComponent extends FrameLayout {
    int fieldCount;
    /**
     * Кол-во символов
     */
    private int fieldCharSize;

    /**
     * Поля для ввода
     */
    LinearLayout fieldsLayout;

    private OnLastDigitListener lastDigitListener;

    public interface OnLastDigitListener {
        void lastDigitCallBack();
    }

    TextWatcher textWatcher;

    public OtpViewComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(attrs);
    }

    public OtpViewComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(attrs);
    }

    /**
     * Compares the hashCode of each field's text with that of the edited text and returns the
     * first matching field's id, or -1 when none match.
     */
    private int findFieldId(CharSequence charSequence) {
        for (int i = 0; i < fieldsLayout.getChildCount(); i++) {
            OtpTextEdit etxtEdit = (OtpTextEdit) fieldsLayout.getChildAt(i);
            if (etxtEdit.getText().hashCode() == charSequence.hashCode())
                return etxtEdit.getId();
        }
        return -1;
    }

    private void init(AttributeSet attrs) {

        // Starts from an empty container so the inflated fields layout is its only child.
        this.removeAllViews();

        textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String str = s.toString();
                int id = findFieldId(s);

                // With fieldCount 4 and fieldCharSize 1, typing one digit into field 3 reaches
                // this branch and calls the listener.
                if (str.length() == fieldCharSize && id == (fieldCount - 1)) {
                    if (lastDigitListener != null) {
                        lastDigitListener.lastDigitCallBack();
                    }

                }

                if (str.length() == fieldCharSize) {
                    // Sends focus to the end of the next field; an unmatched id of -1 also passes
                    // this test and sends focus to field 0.
                    if (id < fieldCount - 1) {
                        int i = id + 1;
                        OtpTextEdit nextEdit = (OtpTextEdit) fieldsLayout.getChildAt(i);
                        nextEdit.requestFocus();
                        nextEdit.setSelection(nextEdit.getText().length());
                    }
                }

            }

        };

        final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.OtpView2);

        fieldCount = a.getInteger(StyleableIds.OtpView2_countField, 1);
        // Values below 1 are raised to 1, so there is at least one field of at least one
        // character.
        if (fieldCount < 1) fieldCount = 1;

        fieldCharSize = a.getInteger(StyleableIds.OtpView2_fieldCharSize, 1);
        if (fieldCharSize < 1) fieldCharSize = 1;

        a.recycle();

        this.fieldsLayout = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(LayoutRes.otp_view_component_ll, null);

        // Children declared in the container layout are dropped so only the generated fields
        // remain.
        fieldsLayout.removeAllViews();

        for (int i = 0; i < fieldCount; i++) {
            OtpTextEdit fieldEdit = (OtpTextEdit) LayoutInflater.from(getContext()).inflate(LayoutRes.otp_field, fieldsLayout, false);
            // The id equals the child index; the watcher and the backspace listener use it to
            // reach neighbouring fields with getChildAt.
            fieldEdit.setId(i);

            if (i == fieldCount - 1) {
                // Only the last field gets the Done action on the keyboard.
                fieldEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }

            InputFilter[] filters = new InputFilter[1];
            // Caps each field at fieldCharSize characters, so a field counts as full once its
            // length reaches that cap.
            filters[0] = new InputFilter.LengthFilter(fieldCharSize);
            fieldEdit.setFilters(filters);
            fieldEdit.addTextChangedListener(textWatcher);

            fieldEdit.setOnBackspaceListener(new OtpTextEdit.OnBackspaceListener() {
                @Override
                public void onBackspace(OtpTextEdit view) {
                    // Only a field that is already empty and has a previous field hands focus
                    // back, with the cursor at the end of the previous field's text.
                    if (view.getText().toString().isEmpty() && view.getId() > 0) {
                        OtpTextEdit nextEdit = (OtpTextEdit) fieldsLayout.getChildAt(view.getId() - 1);
                        nextEdit.requestFocus();
                        nextEdit.setSelection(nextEdit.getText().length());
                    }
                }
            });

            fieldsLayout.addView(fieldEdit);
        }

        this.addView(fieldsLayout);

    }

    public OtpTextEdit getField(int position) {

        // Out-of-range positions, negative included, give null instead of throwing.
        if (position >= fieldsLayout.getChildCount() || position < 0) {
            return null;
        }

        return (OtpTextEdit) fieldsLayout.getChildAt(position);
    }

    /**
     * @return Возращает текст из всех полей String
     */
    public String getText() {

        String data = "";
        // Stops at the smaller of fieldCount and the real child count, so a fieldCount raised by
        // setFieldCount cannot read past the last field.
        for (int i = 0; i < fieldCount && i < fieldsLayout.getChildCount(); i++) {
            data += ((OtpTextEdit) fieldsLayout.getChildAt(i)).getText().toString();
        }

        return data;
    }

    /**
     * @param charSize - количество символов для одного поля
     */
    public void setFiedlCharSize(int charSize) {
        // Changes the length the watcher and setTex use, and the length cap on every existing
        // field.
        this.fieldCharSize = charSize;

        for (int i = 0; i < this.fieldsLayout.getChildCount(); i++) {

            OtpTextEdit fieldEdit = (OtpTextEdit) this.fieldsLayout.getChildAt(i);

            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(charSize);
            fieldEdit.setFilters(filters);
        }
    }

    public void setFieldCount(int fieldCount) {
        // Stores the count only. getText and setTex read up to this many fields, while the fields
        // themselves stay as built in init.
        this.fieldCount = fieldCount;
    }

    public void setLastDigitalCallBack(OnLastDigitListener listener) {
        lastDigitListener = listener;
    }

    /**
     * Устанавливает значения в пил для ввода
     *
     * @param text - строка с текстом
     */
    public void setTex(String text) {

        // Keeps only digits and dots; for example, "12-34" becomes "1234".
        text = text.replaceAll("[^\\d.]", "");

        int currentIndex = 0;

        try {

            for (int i = 0; i < fieldCount; i++) {

                OtpTextEdit nextEdit = (OtpTextEdit) fieldsLayout.getChildAt(i);
                // Each field takes the next fieldCharSize characters; "1234" with 2 fields of 2
                // gives "12" and "34". A shorter text makes substring throw, which ends the loop
                // and leaves the later fields as they were.
                String part = text.substring(currentIndex, currentIndex + fieldCharSize);
                // The watcher is detached while the text is set, so filling fields from code
                // neither moves focus nor fires the last-digit callback.
                nextEdit.removeTextChangedListener(textWatcher);
                nextEdit.setText(part);
                nextEdit.addTextChangedListener(textWatcher);

                currentIndex += fieldCharSize;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
