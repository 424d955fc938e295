/*
 * Shows a list component as a MaterialSpinner. Its items come from the presenter's data and sit in
 * a ListComponentDataAdapter that also tracks a data, empty or error state. Each constructor
 * builds a ListComponentPresenterImpl and passes it to initComponentPresenter, which refills the
 * adapter and shows the presenter's current value; setComponentPresenter does the same for a
 * replacement presenter. Choices flow out through the item-selected listener to the presenter, and
 * keys flow in through setValue, which finds the matching item and records the key in the view
 * state. setValue, showProgressBar and showServerError share activeProgressDrawable, and showError
 * and onNormalState share isErrorShown to switch error styling on and off.
 */
package dynamic.components.elements.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.jaredrummler.materialspinner.MaterialSpinner;

import dynamic.components.R;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.baseelement.BaseComponentElementViewImpl;
import dynamic.components.groups.form.FormComponentContract;
import dynamic.components.utils.StyleUtils;
import dynamic.components.utils.Tools;
import dynamic.components.utils.ViewHelper;
import dynamic.components.utils.ViewIdGenerator;

import java.util.ArrayList;
import java.util.List;

import ui.theme.attributes.ResourceCompat;

/*
 * View of list component element.
 */

public class ListComponentViewImpl extends BaseComponentElementViewImpl<ListComponentContract.Presenter,
        ListComponentViewState> implements ListComponentContract.View {

    private MaterialSpinner spinner;
    private ListComponentDataAdapter dataAdapter;
    private boolean isErrorShown;
    private boolean isInitialised;
    /**
     * The progress drawable currently animating in the spinner text, if any.
     */
    private CircularProgressDrawable activeProgressDrawable;


    /**
     * Stops the animation and removes the callback so the drawable no longer invalidates the
     * spinner. Clearing the field makes a second call do nothing.
     */
    private void stopProgressDrawable() {
        if (activeProgressDrawable != null) {
            activeProgressDrawable.stop();
            activeProgressDrawable.setCallback(null);
            activeProgressDrawable = null;
        }
    }


    public ListComponentViewImpl(Context context) {
        super(context);
        // Uses a model built with null arguments and no form presenter.
        init();
    }


    public ListComponentViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public ListComponentViewImpl(Context context, ListComponentViewState viewState,
                                 ListComponentModelImpl model, FormComponentContract.Presenter formPresenter) {
        super(context, viewState);
        // The given model and form presenter go into the presenter that init builds.
        init(model, formPresenter);
    }


    /**
     * Pushes the stored key into the presenter. A null key leaves the presenter's value as it was
     * instead of clearing it.
     */
    private void applyValue() {

        String value = getViewState().getValue();

        if (value != null) {
            getPresenter().setValue(value);
        }
    }


    /**
     * Builds an outline whose colour is resolved from a theme attribute, with a 1dp stroke and a
     * transparent fill.
     */
    private Drawable getDrawableWithTint(int resColorId) {

        int margin = Tools.convertToPx(getContext(), 1);

        int color = ResourceCompat.getColorFromAttr(getContext(), resColorId);

        final Drawable[] arrayDrawable = new Drawable[1];

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setStroke(margin, color);

        arrayDrawable[0] = gradientDrawable;

        LayerDrawable layerDrawable = new LayerDrawable(arrayDrawable);
        // The -4dp insets push the left, top and right edges of the stroke outside the bounds, and
        // the 1dp bottom inset keeps the bottom edge inside, so only a bottom line remains
        // visible.
        layerDrawable.setLayerInset(0, Tools.convertToPx(getContext(), -4),
                Tools.convertToPx(getContext(), -4), Tools.convertToPx(getContext(), -4),
                Tools.convertToPx(getContext(), 1));

        return layerDrawable;
    }


    private Drawable getStateListDrawable() {
        // From Lollipop on, the selector comes from a drawable resource. Older versions build an
        // equivalent by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getResources().getDrawable(R.drawable.list_component_background_selector, getContext().getTheme());
        } else {
            StateListDrawable stateListDrawable = new StateListDrawable();

            Drawable drawable = getDrawableWithTint(R.attr.pb_dividerColor_attr);
            Drawable pressedDrawable = getDrawableWithTint(R.attr.pb_primaryColor_attr);

            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            // The empty state set matches every state, so it must be added after the pressed entry
            // or the pressed look would never be picked.
            stateListDrawable.addState(new int[]{}, drawable);

            return stateListDrawable;
        }
    }


    private void init() {
        init(new ListComponentModelImpl(null, null), null);
    }


    /**
     * The flag is set only after the presenter is installed, so applyViewState skips applyValue
     * for any call that comes before this point.
     */
    private void init(ListComponentModelImpl model, FormComponentContract.Presenter formPresenter) {

        ListComponentPresenterImpl presenter = new ListComponentPresenterImpl(this, model, getViewState(), formPresenter);

        initComponentPresenter(presenter);

        isInitialised = true;
    }


    private void initWithNewPresenter() {
        // dataAdapter must already exist (initViews creates it), because updateDataInAdapter uses
        // it without a null check.
        updateDataInAdapter();
        showValue();
    }


    private void updateDataInAdapter() {
        dataAdapter.getItems().clear();

        List<AutocompleteComponentData> list = getPresenter().getData();

        // A null list gives the empty state, but a non-null empty list still gives the data state
        // with no items.
        if (list != null) {
            dataAdapter.getItems().addAll(list);
            dataAdapter.setState(ListComponentContract.State.data);
        } else {
            dataAdapter.setState(ListComponentContract.State.empty);
        }
    }


    private void updateStateValue() {

        AutocompleteComponentData item = null;

        // An index of -1 means nothing is selected, and the stored value then becomes null.
        if (spinner.getSelectedIndex() > -1 && !dataAdapter.isEmpty()) {
            item = dataAdapter.getItem(spinner.getSelectedIndex());
        }

        getViewState().setValue(item != null ? item.getKey() : null);
    }


    @Override
    public void applyViewState() {
        super.applyViewState();

        // Order matters here: the disabled flag is applied first, then showData reloads the
        // adapter, and only then is the stored key pushed to the presenter.
        setDisabled(getViewState().getDisabled());

        showData();

        if (isInitialised) {
            applyValue();
        }
    }


    @Override
    protected ListComponentViewState createDefaultViewState() {
        return new ListComponentViewState();
    }


    @Override
    protected void createViewStateFromAttrs(AttributeSet attrs) {
        super.createViewStateFromAttrs(attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ListComponentViewImpl);
        a.recycle();
    }

    @Override
    public boolean empty() {
        return dataAdapter.isEmpty();
    }


    @Override
    public int getBaseline() {

        // Uses the tvData view from the base layout, shifted down by 20 density-scaled units. It
        // returns -1, meaning no baseline, when that view is absent.
        View tvData = findViewById(R.id.tvData);

        if (tvData != null)
            return tvData.getBaseline() + Math.round(StyleUtils.getPixelSizeWhithDensity(getContext(), 20));
        else
            return -1;
    }


    @Override
    protected BaseComponentContract.Presenter getDefaultPresenter() {
        return new ListComponentPresenterImpl(this, new ListComponentModelImpl(null, null),
                getViewState(), null);
    }


    @Override
    public boolean getDisabled() {
        return getViewState().getDisabled();
    }


    @Override
    public ListComponentContract.State getState() {
        return dataAdapter.getState();
    }


    @Override
    public AutocompleteComponentData getValue() {
        return getPresenter().getValue();
    }


    @Override
    public void initComponentPresenter(BaseComponentContract.Presenter presenter) {
        super.initComponentPresenter(presenter);
        // The base class installs the presenter first, so the adapter reload and showValue read
        // from the new presenter.
        initWithNewPresenter();
    }


    @Override
    protected void initViews(AttributeSet attrs) {
        super.initViews(attrs);

        // The adapter starts with an empty list and gets this view as a collaborator; it is
        // refilled from the presenter in place, never replaced.
        dataAdapter = new ListComponentDataAdapter(getContext(), new ArrayList<AutocompleteComponentData>(), this);
        spinner.setAdapter(dataAdapter);
    }


    @Override
    public boolean isInitialized() {
        return isInitialised;
    }


    @Override
    public View onCreateComponentView(AttributeSet attrs) {

        spinner = new MaterialSpinner(getContext());
        spinner.setId(ViewIdGenerator.generateViewId());
        spinner.setTextSize(16);

        Drawable drawable = getStateListDrawable();

        spinner.setBackgroundDrawable(drawable);

        int primaryTextColor = ResourceCompat.getColorFromAttr(getContext(), R.attr.pb_primaryTextColor_attr);
        spinner.setArrowColor(primaryTextColor);
        spinner.setTextColor(primaryTextColor);

        int hintColor = ResourceCompat.getColorFromAttr(getContext(), R.attr.pb_hintTextColor_attr);
        spinner.setHintColor(hintColor);

        // A zero id means there is no resource to apply, so the list keeps its own selector.
        int selector = ResourceCompat.getResourceIdFromAttr(getContext(), R.attr.pb_foregroundColor_attr);
        // The drop-down items' selector (material-spinner 1.3.1 keeps its own setter private).
        if (selector != 0) {
            spinner.getListView().setSelector(selector);
        }

        //noinspection unchecked
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, Object o) {
                // Picks are forwarded only in the data state, so choosing the placeholder item
                // shown by showServerError does nothing. The item is read from the spinner's list
                // at the picked index and restores the normal text colour.
                if (dataAdapter != null && dataAdapter.getState() == ListComponentContract.State.data) {
                    getPresenter().onItemSelectedListener((AutocompleteComponentData) spinner.getItems().get(i));
                    spinner.setTextColor(ResourceCompat.getColorFromAttr(getContext(), R.attr.pb_primaryTextColor_attr));
                }
            }
        });

        spinner.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Only the initial press reacts: it clears any error styling before the presenter
                // is told the spinner was touched.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    onNormalState();
                    getPresenter().onTouchSpinner();
                }

                // Returning false lets the spinner go on handling the touch itself.
                return false;
            }
        });

        spinner.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner materialSpinner) {

                // Closing the drop-down without a pick after a server error removes the
                // placeholder item and moves the adapter to the empty state.
                if (dataAdapter != null && dataAdapter.getState() == ListComponentContract.State.error) {
                    materialSpinner.getItems().clear();
                    dataAdapter.setState(ListComponentContract.State.empty);
                }
            }

        });

        return spinner;
    }


    @Override
    public void onNormalState() {
        // Does nothing unless showError ran since the last reset, so repeated calls do not restyle
        // the view.
        if (isErrorShown) {
            super.onNormalState();
            spinner.setTextColor(ResourceCompat.getColorFromAttr(getContext(), R.attr.pb_primaryTextColor_attr));
            isErrorShown = false;
        }
    }


    @Override
    public void select(int position) {

        // Checks the position against the adapter bounds, then selects by the item's key through
        // setValue. For example, with 3 items, position 3 or -1 is ignored.
        if (!dataAdapter.isEmpty() && position > -1 && position < dataAdapter.getCount()) {

            AutocompleteComponentData data = dataAdapter.get(position);

            if (data != null) {
                setValue(data.getKey());
            }

        }
    }


    @Override
    public void setComponentPresenter(BaseComponentContract.Presenter presenter) {
        super.setComponentPresenter(presenter);
        initWithNewPresenter();
    }


    @Override
    public void setDisabled(boolean disabled) {
        getViewState().setDisabled(disabled);
        ViewHelper.INSTANCE.setIsDisabled(spinner, disabled);
    }


    @Override
    public void setStateLabel(String stateLabel) {

        // With no value selected, the label is shown as the spinner's hint text. Otherwise the
        // base class shows it as a label.
        if (getPresenter().getValue() == null) {
            getViewState().setLabel(stateLabel);
            spinner.setHint(getStateLabel());
        } else {
            super.setStateLabel(stateLabel);
        }
    }


    public void setStateMultiselect(boolean multiSelect) {
        getViewState().setMultiSelect(multiSelect);
    }


    @Override
    public void setValue(String value) {

        // Any loading animation ends here, because the spinner text is about to be replaced.
        stopProgressDrawable();

        AutocompleteComponentData dataItem = null;

        if (value != null) {
            // Linear search by key over the spinner's own items; the first match wins and the loop
            // stops there.
            for (int i = 0; i < spinner.getItems().size(); i++) {

                AutocompleteComponentData item = (AutocompleteComponentData) spinner.getItems().get(i);

                if (item != null && value.equals(item.getKey())) {
                    dataItem = item;
                    spinner.setSelectedIndex(i);
                    spinner.setText(dataItem.getValue());

                    String label = getViewState().getLabel();

                    if (label != null) {
                        setStateLabel(label);
                    } else {
                        setStateLabel(false);
                    }

                    getViewState().setValue(dataItem.getKey());
                    break;
                }
            }
        }

        // A null key or a key with no match clears the text and hides the label, but leaves the
        // view state's stored value as it was.
        if (dataItem == null) {
            spinner.setText(null);

            setStateLabel(false);
        }
    }


    @Override
    public void showData() {
        // Reloads the adapter from the presenter, then opens the spinner's drop-down.
        updateDataInAdapter();
        spinner.expand();
    }


    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // Clears any colour filter on the background and switches the text to the error colour,
        // and sets the flag that onNormalState checks.
        spinner.getBackground().setColorFilter(null);
        spinner.setTextColor(ResourceCompat.getColorFromAttr(getContext(), R.attr.pb_errorColor_attr));
        isErrorShown = true;
    }


    @Override
    public void showProgressBar() {

        stopProgressDrawable();

        // Removes the items so the drop-down shows nothing while loading.
        spinner.getItems().clear();

        final CircularProgressDrawable progressDrawable = new CircularProgressDrawable(getContext());
        progressDrawable.setStyle(1);
        progressDrawable.setColorSchemeColors(new int[]{ResourceCompat.getColorFromAttr(getContext(), R.attr.pb_primaryColor_attr)});

        // The side is twice the rounded sum of radius and stroke width. For example, a radius of
        // 7.5 and a stroke of 2.5 round to 10, giving a 20 by 20 pixel square.
        int size = Math.round(progressDrawable.getCenterRadius() + progressDrawable.getStrokeWidth()) * 2;

        progressDrawable.setBounds(0, 0, size, size);

        // The drawable is drawn 20 pixels after the span's start. getDrawable returns this same
        // instance, so the frames of the running animation are the ones drawn.
        ImageSpan imageSpan = new ProgressDrawableSpan(progressDrawable, 20) {
            @Override
            public Drawable getDrawable() {
                return progressDrawable;
            }
        };

        // The span covers only the last of three spaces, so two spaces of text come before the
        // indicator.
        final char[] ch = {' ', ' ', ' '};
        final Spannable span = new SpannableString(new String(ch));
        span.setSpan(imageSpan, span.length() - 1, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        progressDrawable.start();
        activeProgressDrawable = progressDrawable;
        // Each animation frame invalidates the spinner so the text is redrawn. Scheduling calls
        // are ignored.
        progressDrawable.setCallback(new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                spinner.invalidate();
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {

            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {

            }
        });
        spinner.setText(span);
    }


    @Override
    public void showServerError(final String errorMsg) {

        stopProgressDrawable();

        // The state is set to error before the items change, so the selection listeners treat the
        // placeholder as an error entry.
        dataAdapter.setState(ListComponentContract.State.error);
        spinner.getItems().clear();
        // A single placeholder item gives the drop-down one entry to show under the error label.
        spinner.getItems().add(new AutocompleteComponentData("error", "error"));

        dataAdapter.notifyDataSetChanged();

        setStateLabel(false);
        spinner.setText(getStateLabel());

        // Expanding is posted so it runs after the current work on the UI thread instead of during
        // this call.
        spinner.post(new Runnable() {
            @Override
            public void run() {
                spinner.expand();
            }
        });
    }


    @Override
    public void showValue() {
        AutocompleteComponentData data = getPresenter().getValue();
        // Passes null when the presenter holds no value or its key is null, which clears the text
        // in setValue.
        setValue(data != null && data.getKey() != null ? data.getKey() : null);
    }


    @Override
    public void updateData(List<AutocompleteComponentData> data) {
        // The data goes to the presenter first, so showValue matches the presenter's value against
        // it.
        getPresenter().setData(data);
        showValue();
    }


    @Override
    protected ViewGroup.LayoutParams updateElementLayoutParams(ViewGroup.LayoutParams layoutParams) {

        // Fills the parent in both directions, and adds a 7dp bottom margin only when the params
        // support margins.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = Tools.convertToPx(getContext(), 7);
        }

        return layoutParams;
    }
}
