/*
 * Bridges the string value between the masked input widget and the view state. Reading takes the
 * widget's raw text into the state, and writing stores the value in the state and then puts it in
 * the widget on the UI thread. Setting text programmatically turns off the floating hint animation
 * and moves the cursor to the end.
 */
package dynamic.components.elements.edittext;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.gson.reflect.TypeToken;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.utils.ViewHelper;

import java.lang.reflect.Type;

public abstract class EditTextWithStringValueComponentViewGeneric<P extends EditTextComponentContract.Presenter<String, VS>, VS extends EditTextComponentViewState<String>>
        extends EditTextComponentViewGeneric<String, P, VS> {
    public EditTextWithStringValueComponentViewGeneric(Context context) {
        super(context);
    }

    public EditTextWithStringValueComponentViewGeneric(Context context, VS viewState) {
        super(context, viewState);
    }

    public EditTextWithStringValueComponentViewGeneric(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each read copies the widget's raw text into the view state first, so the state is refreshed
     * on every call and never stays behind the typed text.
     */
    @Override
    public String getValue() {
        (getViewState()).setValue(maskedEditText.getRawText());
        return (getViewState()).getValue();
    }

    /** The text the field holds (its raw text, without the mask). */
    public String getStringValue() {
        return getValue();
    }

    @Override
    public void setValue(String value) {
        (getViewState()).setValue(value);
        showValue((getViewState()).getValue());
    }

    @Override
    public void showValue(String value) {
        //если текущий поток является потоком отрисовки, метод показывает текстовое значение, иначе переключаемся на поток отрисовки
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            showValueInner(value);
        } else {
            ViewHelper.INSTANCE.runInUIThread(() -> showValueInner(value));
        }
    }

    /**
     * Hint animation is switched off around setText so the floating label jumps into place instead
     * of animating for a programmatic change, then it is restored. The cursor goes to the end, so
     * "abc" leaves it at position 3, and a null value leaves the selection alone.
     */
    private void showValueInner(String value) {
        textInputLayout.setHintAnimationEnabled(false);
        maskedEditText.setText(value);
        if (value != null) {
            setSelection(value.length());
        }
        textInputLayout.setHintAnimationEnabled(true);
    }

    @Override
    public String fromString(String value) {
        return value;
    }

    @Override
    public BaseComponentContract.Presenter getDefaultPresenter() {
        return null;
    }

    @Override
    public Type getType() {
        TypeToken<EditTextComponentViewState<String>> r = new TypeToken<EditTextComponentViewState<String>>() {
        };
        return r.getType();
    }
}
