/*
 * Android view for a form group. Its form-specific behaviour is hiding the soft keyboard when the
 * presenter signals the default "next" action, and supplying a new FormComponentViewState when no
 * state is given.
 */
package dynamic.components.groups.form;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import dynamic.components.groups.basegroup.BaseComponentGroupViewImpl;
import dynamic.components.utils.Tools;

public class FormComponentViewImpl extends BaseComponentGroupViewImpl<FormComponentContract.Presenter, FormComponentViewState> implements FormComponentContract.View{
    public FormComponentViewImpl(Context context) {
        super(context);
    }

    public FormComponentViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This constructor takes an explicit Activity and a style, unlike the two inflation-style
     * constructors above.
     */
    public FormComponentViewImpl(Activity activity, FormComponentViewState componentStyle) {
        super(activity, componentStyle);
    }

    @Override
    public void onDefaultActionNext() {
        hideKeyboard();
    }

    private void hideKeyboard() {
        Context context = this.getContext();
        // The keyboard is hidden only when the view's context is itself an Activity. With any
        // other context, such as a wrapper, nothing happens.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Tools.hideSoftKeyboard(activity);
        }
    }

    @Override
    protected FormComponentViewState createDefaultViewState() {
        return new FormComponentViewState();
    }
}
