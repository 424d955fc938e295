package dynamic.components.elements.phone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.BaseComponentViewImpl;
import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.utils.StyleUtils;

/**
 * The phone field of a dynamic form: a form component around the app's phone widget
 * (PhoneComponentView), sharing its view state, so PhoneComponentPresenter can drive it.
 */
public class PhoneComponentViewImpl extends BaseComponentViewImpl<PhoneComponentContract.Presenter, PhoneComponentViewState>
        implements PhoneComponentContract.View {

    private PhoneComponentView phoneView;

    public PhoneComponentViewImpl(Context context) {
        super(context);
    }

    public PhoneComponentViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneComponentViewImpl(Context context, PhoneComponentViewState viewState) {
        super(context, viewState);
    }

    /** The phone widget inside the component. */
    public PhoneComponentView getPhoneView() {
        return phoneView;
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        // Runs from the base constructor, before any state is applied.
        phoneView = new PhoneComponentView(getContext());
        addView(phoneView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The form factory attaches PhoneComponentPresenter itself. */
    @Override
    protected BaseComponentContract.Presenter getDefaultPresenter() {
        return null;
    }

    @Override
    protected PhoneComponentViewState createDefaultViewState() {
        return new PhoneComponentViewState();
    }

    @Override
    public void applyViewState() {
        super.applyViewState();
        if (phoneView != null) {
            phoneView.setViewState(getViewState());
            phoneView.applyViewState();
        }
    }

    @Override
    public String getStateValue() {
        return phoneView.getStateValue();
    }

    @Override
    public void setStateValue(String value) {
        phoneView.setStateValue(value);
    }

    @Override
    public void showContactBook(boolean show) {
        getViewState().setContactBook(show);
        phoneView.showContactBook(show);
    }

    @Override
    public void selectedPhone(String phone, boolean fromContactBook) {
        phoneView.selectedPhone(phone, fromContactBook);
    }

    @Override
    public void startActionOpenBook() {
        phoneView.startActionOpenBook();
    }

    @Override
    public void showError(String errorMsg) {
        phoneView.showError(errorMsg);
    }

    @Override
    public boolean getDisabled() {
        return phoneView.getDisabled();
    }

    @Override
    public void setDisabled(boolean disabled) {
        phoneView.setDisabled(disabled);
    }

    @Override
    public int getImeOptions() {
        return phoneView.getImeOptions();
    }

    @Override
    public void setImeOptions(int imeOptions) {
        phoneView.setImeOptions(imeOptions);
    }

    @Override
    public void applyImeOptions() {
        phoneView.setImeOptions(getViewState().getImeOptions());
    }

    @Override
    public void requestComponentFocus() {
        phoneView.getEditText().requestFocus();
    }

    @Override
    public void setStateErrorFont(StyleUtils.Font font) {
        getViewState().setErrorFont(font);
    }

    @Override
    public void setStateLabelFont(StyleUtils.Font font) {
        getViewState().setLabelFont(font);
    }

    @Override
    public void setStateLabelVisibility(VisibilityMode mode) {
        getViewState().setLabelVisibility(mode);
        phoneView.setStateLabel(mode == VisibilityMode.gone ? null : getViewState().getLabel());
    }
}
