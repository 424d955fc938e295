/*
 * Android view for the checkbox group: a group layout that keeps one error text view after its
 * children. Each constructor calls initViews, which appends the error text. Adding a child removes
 * that text view, and showError recreates it at the end, so the message lands below the children.
 * The presenter calls showMinError or showMaxError, which format a localized message and pass it
 * to showError; onNormalState hides the text again.
 */
package dynamic.components.groups.checkboxgroup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import dynamic.components.R;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.groups.basegroup.BaseComponentGroupViewImpl;
import dynamic.components.properties.validateable.ValidateableHelper;
import dynamic.components.utils.ComponentsUtils;
import dynamic.components.utils.StyleUtils;
import dynamic.components.utils.Tools;
import dynamic.components.utils.ViewHelper;

public class CheckBoxGroupView extends BaseComponentGroupViewImpl<CheckBoxGroupContract.Presenter, CheckBoxGroupViewState>
        implements CheckBoxGroupContract.View {
    private CheckBoxGroupContract.Presenter componentPresenter;
    private AppCompatTextView errorText;

    public CheckBoxGroupView(Context context) {
        super(context);
        initViews();
    }

    public CheckBoxGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CheckBoxGroupView(Activity activity, CheckBoxGroupViewState viewState) {
        super(activity, viewState);
        initViews();
    }

    /**
     * Margins are passed as none, small, none, normal, in the order the helper takes them; the
     * text starts hidden.
     */
    private void addErrorTextView() {
        errorText = new AppCompatTextView(getContext());
        ViewHelper.INSTANCE.setMargin(errorText, StyleUtils.MarginsSize.none, StyleUtils.MarginsSize.small, StyleUtils.MarginsSize.none, StyleUtils.MarginsSize.normal);
        errorText.setTextSize(StyleUtils.TextSize.small.getSizeInSp());
        errorText.setTextColor(StyleUtils.Color.errorColor.getResourseColor(getContext()));
        errorText.setVisibility(GONE);
        addView(errorText);
    }

    /**
     * Does nothing when addChildView has removed the error text and showError has not yet
     * recreated it.
     */
    private void clearError() {
        if (errorText != null) {
            errorText.setText(null);
            errorText.setVisibility(GONE);
        }
    }

    @Override
    public void addChildView(BaseComponentContract.View childView) {
        // Dropping the error text here keeps it from sitting between children; it is rebuilt at
        // the end of the layout on the next showError.
        if (errorText != null) {
            removeView(errorText);
            errorText = null;
        }

        super.addChildView(childView);
    }

    @Override
    protected CheckBoxGroupViewState createDefaultViewState() {
        return new CheckBoxGroupViewState();
    }

    @Override
    public CheckBoxGroupContract.Presenter getPresenter() {
        return componentPresenter;
    }

    @Override
    public android.view.View getView() {
        return this;
    }

    @Override
    public void initComponentPresenter(BaseComponentContract.Presenter presenter) {
        // The cast throws ClassCastException if a presenter of another type is passed in.
        componentPresenter = ((CheckBoxGroupContract.Presenter) presenter);
    }

    @Override
    public void initViews() {
        super.initViews();
        addErrorTextView();
    }

    @Override
    public void onNormalState() {
        clearError();
    }

    @Override
    public void setFlexBoxParams() {
        ViewHelper.setFlexBoxParams(this, getViewState());
    }

    @Override
    public void setStateVisibility(VisibilityMode mode) {
        getViewState().setVisibility(mode);
        // The mode is recorded in the view state as well as applied to the Android view, so the
        // presenter's needValidateField sees the new value.
        this.setVisibility(ComponentsUtils.getVisibilityState(mode));
    }

    @Override
    public void showError(String errorMsg) {
        // The given message first goes through the validation helper together with the view state,
        // and its result is what gets displayed.
        errorMsg = ValidateableHelper.checkAndGetValidationErrorMsgIfEmpty(getContext(), getViewState(), errorMsg);

        if (errorText == null)
            addErrorTextView();

        errorText.setText(errorMsg);
        // An empty result hides the text instead of showing a blank line; otherwise the text is
        // shown and scrolled into view so the error is visible even in a long form.
        if (Tools.isNullOrEmpty(errorText.getText()))
            errorText.setVisibility(GONE);
        else {
            errorText.setVisibility(VISIBLE);
            ViewHelper.scrollToView(errorText);
        }
    }

    @Override
    public void showMaxError(int max) {
        // The format string receives the limit as its argument, e.g. a max of 3 is inserted into
        // the max-error string.
        String msg = String.format(getContext().getString(R.string.dc_checkboxgroup_max_error), max);
        showError(msg);
    }

    @Override
    public void showMinError(int min) {
        String msg = String.format(getContext().getString(R.string.dc_checkboxgroup_min_error), min);
        showError(msg);
    }

}
