/*
 * Renders a radio group as an Android RadioGroup holding one AppCompatRadioButton per option in
 * the view state, each tagged with the option key. applyViewState pushes state into the widgets in
 * order: orientation, label, buttons (rebuilt only when the option list changes), selection, then
 * the disabled flag. Every selection goes through setChecked, which writes the key into the view
 * state, checks the button and notifies the presenter; user taps reach the same path through the
 * group's listener. Tint and text colour lists live in static fields shared by all instances and
 * are rebuilt only when the context theme changes.
 */
package dynamic.components.elements.radioGroup;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import dynamic.components.R;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.baseelement.BaseComponentElementViewImpl;
import dynamic.components.groups.basegroup.DirectionType;
import dynamic.components.utils.ComponentsUtils;
import dynamic.components.utils.StyleUtils;
import dynamic.components.utils.Tools;
import dynamic.components.utils.ViewHelper;
import dynamic.components.utils.ViewMarginUtils;

import java.util.Arrays;
import java.util.List;

import lib.ui.theme.ResourceCompat;

public class RadioGroupComponentViewImpl extends BaseComponentElementViewImpl<RadioGroupComponentContract.Presenter, RadioComponentViewState> implements RadioGroupComponentContract.View {
    /**
     * Height in dp of each button in a horizontal group, converted to pixels in addRadioButton.
     */
    public final static int TAP_DEFAULT_SIZE = 40;
    private Context context;

    /**
     * Built from theme colours and shared by every instance that uses the same theme.
     */
    public static StateLists stateLists;
    /**
     * Theme that stateLists was built from; compared by reference to decide whether to rebuild.
     */
    private static Resources.Theme stateListsTheme;
    private RadioGroup radioGroup;
    /**
     * Option array last rendered, kept so createRadioButtons can skip rebuilding when the list is
     * unchanged.
     */
    private AutocompleteComponentData[] radioItemsInfo;

    public RadioGroupComponentViewImpl(Activity activity, RadioComponentViewState viewState){
        super(activity, viewState);
        context = activity;
    }

    public RadioGroupComponentViewImpl(Context context) {
        super(context);
        this.context = context;
    }

    public RadioGroupComponentViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void createRadioButtons(RadioComponentViewState viewState){
        // deepEquals compares element by element using each item's equals, and two nulls count as
        // equal, so an unchanged list keeps the existing buttons; a new null list is recorded but
        // leaves the old buttons in place.
        if(!Arrays.deepEquals(radioItemsInfo, viewState.getList())) {
            radioItemsInfo = viewState.getList();
            if (viewState.getList() != null) {
                // addRadioButton appends, so old buttons are removed first to avoid duplicating
                // them.
                radioGroup.removeAllViews();
                for (AutocompleteComponentData info : viewState.getList()) {
                    addRadioButton(info.getKey(), info.getValue());
                }
            }
        }
        // With no stored value, the first button is selected and its key written into the state;
        // with no buttons, getChildAt returns null and nothing happens.
        if (viewState.getValue() == null) {
            onChangeSelectedButtonByposition(0);
        } else {
            setStateSelectedRadioButton(viewState.getValue());
        }
    }

    private int getColorFromAttr(int attrID){
        return ResourceCompat.resolveColor(getContext(), attrID);
    }

    private void setStateLists(final AppCompatRadioButton radioButton){
        if(stateLists == null || stateListsTheme != getContext().getTheme()) {
            stateListsTheme = getContext().getTheme();
            // ColorStateList picks the first entry that matches, and a negative attribute means
            // that state must be absent, so a disabled button matches only the third entry whether
            // or not it is checked.
            int[][] states = new int[][] {
                    new int[] { -android.R.attr.state_checked, android.R.attr.state_enabled},
                    new int[] { android.R.attr.state_checked, android.R.attr.state_enabled},
                    new int[] { -android.R.attr.state_enabled}
            };

            int[] colors = new int[] {
                    getColorFromAttr(R.attr.pb_secondaryTextColor_attr),
                    getColorFromAttr(R.attr.pb_primaryColor_attr),
                    getColorFromAttr(R.attr.pb_disabledTextColor_attr)
            };

            // Checked text uses the primary text colour, while the checked tint above uses the
            // primary colour.
            int[] textColors = new int[] {
                    getColorFromAttr(R.attr.pb_secondaryTextColor_attr),
                    getColorFromAttr(R.attr.pb_primaryTextColor_attr),
                    getColorFromAttr(R.attr.pb_disabledTextColor_attr)
            };

            ColorStateList colorList = new ColorStateList(states, colors);
            ColorStateList textColorList = new ColorStateList(states, textColors);

            stateLists = new StateLists(colorList, textColorList);
        }

        CompoundButtonCompat.setButtonTintList(radioButton, stateLists.colorStateList);
        radioButton.setTextColor(stateLists.textColorStateList);
    }

    //region Overrides

    @Override
    public RadioButton addRadioButton(String id, String value){
        AppCompatRadioButton radioButtonView =  new AppCompatRadioButton(getContext());
        // The tag holds the option key that all selection lookups compare against.
        radioButtonView.setTag(id);
        radioButtonView.setText(value);
        setStateLists(radioButtonView);

        if(radioGroup.getOrientation() == LinearLayout.HORIZONTAL) {
            // Zero width with weight 1 makes the buttons share the row width equally.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, Tools.convertToPx(getContext(), TAP_DEFAULT_SIZE), 1f);
            radioButtonView.setLayoutParams(params);
            radioButtonView.setPadding(0, 0, 0, Tools.convertToPx(getContext(), 2));
            // Resolves the theme's selectableItemBackground for touch feedback; getResourceId
            // falls back to 0 when the attribute is missing.
            int[] attrs = new int[]{R.attr.selectableItemBackground};
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
            radioButtonView.setBackgroundResource(typedArray.getResourceId(0, 0));

            // A TypedArray must be recycled after use.
            typedArray.recycle();
        }
        radioButtonView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // The right margin goes on the previous last button before appending, so gaps appear only
        // between buttons and never after the last one.
        if (getViewState().getDirection() == DirectionType.row && radioGroup.getChildCount() > 0) {
            View v = radioGroup.getChildAt(radioGroup.getChildCount() - 1);
            ViewMarginUtils.setMarginRight(v, StyleUtils.MarginsSize.getSizeInPx(getContext(), StyleUtils.MarginsSize.normal));
            v.requestLayout();
        }
        radioGroup.addView(radioButtonView);
        return radioButtonView;
    }

    @Override
    public void applyViewState() {
        super.applyViewState();
        final RadioComponentViewState viewState = getViewState();
        // Direction must be applied before createRadioButtons, because addRadioButton reads both
        // the orientation and the direction while building buttons; buttons kept from an unchanged
        // list keep their earlier layout.
        setStateDirection(viewState.getDirection());
        setStateLabel(viewState.getLabel());
        createRadioButtons(viewState);
        // Reads the value again after createRadioButtons, which may have just set it to the first
        // key when it was null.
        setStateSelectedRadioButton(viewState.getValue());
        // Applied last so buttons created above are disabled too.
        setDisabled(getViewState().getDisabled());
    }

    @Override
    protected RadioComponentViewState createDefaultViewState() {
        return new RadioComponentViewState();
    }

    @Override
    protected void createViewStateFromAttrs(AttributeSet attrs) {
        super.createViewStateFromAttrs(attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RadioGroupComponentViewImpl);

        // When the attribute is absent, the id 2 is passed to DirectionType.fromId.
        final int directionValue = a.getInt(R.styleable.RadioGroupComponentViewImpl_direction, 2);
        getViewState().setDirection(DirectionType.fromId(directionValue));
        a.recycle();
    }

    @Override
    protected BaseComponentContract.Presenter getDefaultPresenter() {
        return new RadioGroupComponentPresenterImpl(this, getViewState());
    }

    @Override
    public boolean getDisabled() {
        return getViewState().getDisabled();
    }

    public List<AutocompleteComponentData> getStateList(){
        // Arrays.asList gives a fixed-size view backed by the state's array, so set writes
        // through, add throws, and a null list throws NullPointerException.
        return Arrays.asList(getViewState().getList());
    }

    @Override
    public String getStateSelectedRadioButtonId() {
        RadioButton selectedView;
        String selectedViewId;
        // Returns the tag of the first checked child, or null when none is checked; each child is
        // cast to RadioButton and each tag to String.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            selectedView = (RadioButton) radioGroup.getChildAt(i);
            if(selectedView.isChecked()){
                selectedViewId = (String)selectedView.getTag();
                return selectedViewId;
            }
        }
        return null;
    }

    @Override
    public boolean onChangeSelectedButtonByButtonId(String id) {
        RadioButton radioButton;
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioButton = (RadioButton) radioGroup.getChildAt(i);
            // A null id never matches, and only the first matching button is checked.
            if(id != null && id.equals(radioButton.getTag())) {
                setChecked(radioButton);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onChangeSelectedButtonByposition(int position) {
        // getChildAt returns null for a negative or too-large index, which yields false.
        RadioButton selectedView = (RadioButton) radioGroup.getChildAt(position);
        if(selectedView != null){
            getViewState().setValue((String)selectedView.getTag());
            setChecked(selectedView);
            return true;
        }
        return false;
    }

    @Override
    public void onCheckedChanged() {
        // Called by the group listener after the checked button changes; a cleared group gives a
        // null id, which is then stored as the value. Re-applying the id calls setChecked on a
        // button that is already checked, which does not change its state, so the listener is not
        // re-entered.
        if (getPresenter() != null) {
            String selectedViewId = getStateSelectedRadioButtonId();
            getPresenter().onCheckedChanged(selectedViewId);
            setStateSelectedRadioButton(selectedViewId);
        }
    }

    @Override
    public View onCreateComponentView(AttributeSet attrs) {
        // Every method that touches radioGroup depends on this view having been created first.
        radioGroup = new RadioGroup(getContext());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioGroupComponentViewImpl.this.onCheckedChanged();
            }
        });
        return radioGroup;
    }

    public void setChecked(RadioButton view){
        String id = (String) view.getTag();
        // Checking a button makes the RadioGroup uncheck its sibling and fire the listener, which
        // leads to onCheckedChanged.
        getViewState().setValue(id);
        view.setChecked(true);
        if (getPresenter() != null)
            getPresenter().onCheckedChanged(id);
    }

    @Override
    public void setDisabled(boolean disabled) {
        getViewState().setDisabled(disabled);
        // The group and each child are disabled separately, so the buttons follow the flag.
        ViewHelper.INSTANCE.setIsDisabled(radioGroup, disabled);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton selectedView = (RadioButton) radioGroup.getChildAt(i);
            ViewHelper.INSTANCE.setIsDisabled(selectedView, disabled);
        }
    }

    @Override
    public void setStateDirection(DirectionType direction) {
        // Only the orientation changes; layout params and margins already given to existing
        // buttons are not recomputed.
        radioGroup.setOrientation(ComponentsUtils.getOrientation(direction));
        getViewState().setDirection(direction);
    }

    public void setStateList(List<AutocompleteComponentData> list){
        // Only the state changes, copied into a new array; the buttons are rebuilt on the next
        // applyViewState, and a null list throws NullPointerException.
        getViewState().setList(list.toArray(new AutocompleteComponentData[list.size()]));
    }
    @Override
    public void setStateSelectedRadioButton(String id) {
        // The id is stored even if no button matches it; a null id stores null and leaves the
        // currently checked button checked.
        getViewState().setValue(id);
        RadioButton radioButton;
        if(id != null) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                radioButton = (RadioButton) radioGroup.getChildAt(i);
                // Every button with a matching tag is checked in turn; when keys repeat, the group
                // keeps the last one checked.
                if(id.equals(radioButton.getTag())) {
                    setChecked(radioButton);
                }
            }
        }
    }
    //endregion Overrides

    public static class StateLists {
        /**
         * Package-private fields, read directly by setStateLists to tint each button and colour
         * its text.
         */
        ColorStateList colorStateList;
        ColorStateList textColorStateList;

        StateLists(ColorStateList colorStateList, ColorStateList textColorStateList){
            this.colorStateList = colorStateList;
            this.textColorStateList = textColorStateList;
        }
    }
}
