/*
 * Concrete string-valued text field. It supplies its own presenter and an empty default state, and
 * it reports its state type so the state can be deserialized with its generic argument.
 */
package dynamic.components.elements.edittext;

import android.content.Context;
import android.util.AttributeSet;

import com.google.gson.reflect.TypeToken;

import dynamic.components.basecomponent.BaseComponentContract;

import java.lang.reflect.Type;

public class EditTextWithStringValueComponentView extends EditTextWithStringValueComponentViewGeneric<EditTextComponentContract.Presenter<String, EditTextComponentViewState<String>>, EditTextComponentViewState<String>> {
    public EditTextWithStringValueComponentView(Context context) {
        super(context);
    }

    @Override
    public BaseComponentContract.Presenter getDefaultPresenter() {
        // Each call makes a new presenter bound to this view.
        return new EditTextWithStringValueComponentPresenter(this);
    }

    @Override
    public EditTextComponentViewState<String> createDefaultViewState() {
        return new EditTextComponentViewState<>();
    }

    @Override
    public Type getType() {
        // An anonymous TypeToken subclass keeps the full generic type
        // EditTextComponentViewState<String>, which a plain class literal loses to erasure.
        TypeToken<EditTextComponentViewState<String>> r = new TypeToken<EditTextComponentViewState<String>>() {
        };
        return r.getType();
    }

    public EditTextWithStringValueComponentView(Context context, EditTextComponentViewState<String> viewState) {
        super(context, viewState);
    }

    public EditTextWithStringValueComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
