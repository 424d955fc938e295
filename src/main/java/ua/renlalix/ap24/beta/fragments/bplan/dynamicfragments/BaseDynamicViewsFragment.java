/*
 * Template for form screens built at run time. onCreateView inflates a shared layout, hands its
 * empty LinearLayout to the subclass's init to fill with fields, and wires the next button to the
 * subclass's sendUserData. init runs once per view creation, before the button can be pressed, and
 * the title is a fixed form-filling string.
 */
package ua.renlalix.ap24.beta.fragments.bplan.dynamicfragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.fragments.BaseFragment;

public abstract class BaseDynamicViewsFragment extends BaseFragment {
    @Override
    protected View onCreateView(LayoutInflater inf, ViewGroup container) {
        View v = inf.inflate(R.layout.bplan_dynamic_edit_layout, container, false);
        LinearLayout llDynamic = (LinearLayout) v.findViewById(R.id.llDynamic);
        ButtonNextView buttonNext = (ButtonNextView) v.findViewById(R.id.btnBplanNext);
        init(llDynamic);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendUserData();
            }
        });
        return v;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText(fragmentEnvironment.getString(R.string.bplan_filling_form));
    }

    protected abstract void init(LinearLayout view);

    protected abstract void sendUserData();
}
