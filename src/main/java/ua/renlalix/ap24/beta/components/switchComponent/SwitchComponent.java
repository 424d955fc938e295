/*
 * Builds a horizontal RadioGroup with one text button per StateModel added, and turns checks into
 * callbacks. When a button becomes checked, every model's listener gets onDeselected, then the
 * checked model's listener gets onSelected. models keeps the states in adding order, and
 * selectedModel tracks the last one checked.
 */
package ua.renlalix.ap24.beta.components.switchComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.LayoutRes;

public class SwitchComponent extends RadioGroup {

    private ArrayList<StateModel> models = new ArrayList<>();
    private StateModel selectedModel;

    public SwitchComponent(Context context) {
        super(context);
        init();
    }

    public SwitchComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void addState(StateModel stateModel) {
        // True only for the first state added, so the group starts with it checked.
        addStateChecked(stateModel, models.isEmpty());
    }

    public void addStateChecked(final StateModel stateModel, boolean isSelect) {
        addStateWithLayout(stateModel, isSelect, LayoutRes.switcher_item);
    }

    public void addStateWithLayout(final StateModel stateModel, boolean isSelect, int layoutResId) {
        models.add(stateModel);
        // The layout's root must be a RadioButton. Inflating with this group as parent, without
        // attaching, gives it the layout params read below.
        RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        // Size is taken after the add, so ids run from 2 upwards in adding order.
        radioButton.setId(models.size() + 1);
        radioButton.setText(stateModel.getName());
        radioButton.setButtonDrawable(android.R.color.transparent);
        radioButton.setPadding(0, 0, 0, 8);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
        // Second and later buttons get an 8 px left margin.
        if(models.size() >= 2){
            params.setMargins(8,0,0,0);
        }
        radioButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // The previously checked button's uncheck is ignored, so each switch fires callbacks
            // once.
            if (!isChecked) {
                return;
            }

            // The newly selected model also gets onDeselected before its onSelected.
            for (StateModel oneItem : models) {
                if (oneItem.getStateListener() != null) {
                    oneItem.getStateListener().onDeselected();
                }

                if (oneItem == stateModel) {
                    selectedModel = oneItem;
                }
            }

            if (selectedModel.getStateListener() != null) {
                selectedModel.getStateListener().onSelected();
            }
        });
        radioButton.setLayoutParams(params);
        // Added before setChecked, so the RadioGroup unchecks the previously checked button.
        addView(radioButton);
        radioButton.setChecked(isSelect);

        // A state added unchecked gets onDeselected once right away.
        if (!isSelect && stateModel.getStateListener() != null) {
            stateModel.getStateListener().onDeselected();
        }

    }

    /**
     * Null until some button has been checked.
     */
    public StateModel getSelectedModel() {
        return selectedModel;
    }

}
