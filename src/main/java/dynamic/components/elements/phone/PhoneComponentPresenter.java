/*
 * Presenter for a phone input component. IME options are passed straight through to the view. The
 * IME callback and the country list are only stored here. A contact-picker result becomes the
 * selected phone, and validation checks the entered number's length against a rule that depends on
 * the country.
 */
package dynamic.components.elements.phone;

import android.content.Intent;
import android.view.View;

import dynamic.components.elements.baseelement.BaseComponentElementPresenterImpl;
import dynamic.components.elements.phone.pojo.Country;
import dynamic.components.properties.hasimeoptions.HasImeOptionsHelper;
import dynamic.components.properties.validateable.ValidateableHelper;
import dynamic.components.utils.PhoneUtils;

import java.util.List;

import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public class PhoneComponentPresenter extends BaseComponentElementPresenterImpl<PhoneComponentContract.View,
        PhoneComponentViewState> implements PhoneComponentContract.Presenter {

    private List<Country> listCountry;
    private kotlin.jvm.functions.Function0<Unit> imeActionClick;

    public PhoneComponentPresenter(PhoneComponentContract.View phoneComponentView) {
        super(phoneComponentView, phoneComponentView.getViewState());
    }

    @Override
    public kotlin.jvm.functions.Function0<Unit> getImeActionClick() {
        return imeActionClick;
    }

    @Override
    public int getImeOptions() {
        return getComponentView().getImeOptions();
    }

    @Override
    public void setImeOptions(int imeOptions) {
        getComponentView().setImeOptions(imeOptions);
    }

    public final List<Country> getListCountry() {
        return listCountry;
    }

    @Override
    public boolean needValidateField() {
        return ValidateableHelper.needValidateField(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent returns before super.onActivityResult runs, so the base class never sees
        // that result.
        if (data == null) return;
        Intrinsics.checkNotNullParameter(data, "data");
        super.onActivityResult(requestCode, resultCode, data);

        PhoneUtils.Companion companion = PhoneUtils.Companion;
        PhoneComponentContract.View componentView = getComponentView();
        Intrinsics.checkExpressionValueIsNotNull(componentView, "componentView");
        View view = componentView.getView();
        Intrinsics.checkExpressionValueIsNotNull(view, "componentView.view");
        // PhoneUtils reads the picked contact's number for this request and result code. An empty
        // string means there is nothing to apply.
        String phone = companion.checkActionPickResultAndGetPhone(view.getContext(), requestCode, resultCode, data);

        if (!(phone.length() > 0)) return;
        getComponentView().selectedPhone(phone, true);
    }

    @Override
    public void onContactBookClick() {
        getComponentView().startActionOpenBook();
    }

    @Override
    public boolean onImeActionClick() {
        return HasImeOptionsHelper.Companion.onActionNextClick(this);
    }

    @Override
    public void setImeActionClick(kotlin.jvm.functions.Function0<Unit> imeActionClick) {
        this.imeActionClick = imeActionClick;
    }

    public final void setListCountry(List<Country> listCountry) {
        this.listCountry = listCountry;
    }

    @Override
    public boolean validate() {
        // Country "UA" (case-sensitive match on the international name) needs exactly the
        // country's valid length. If that is 9, "931234567" passes and ten digits fail. Any other
        // or null country needs more than 6 characters: "1234567" passes, "123456" fails.
        PhoneComponentContract.View componentView = getComponentView();
        Intrinsics.checkExpressionValueIsNotNull(componentView, "componentView");
        PhoneComponentViewState viewState = componentView.getViewState();

        String country = viewState.getCountry() != null ? viewState.getCountry().getInternationalCountryName() : null;
        boolean isValid;

        // StringsKt.equals treats a null country as unequal to "UA", so a missing country falls
        // through to the length-over-6 rule.
        if (StringsKt.equals(country, "UA", false)) {
            int length = viewState.getValue().length();
            Country countryForPhone = viewState.getCountry();
            isValid = countryForPhone != null && length == countryForPhone.getValidLengthNumber();
        } else
            isValid = viewState.getValue().length() > 6;
        // The error is shown with a null argument; a valid value triggers no view call here.
        if (!isValid) getComponentView().showError(null);

        return isValid;
    }
}
