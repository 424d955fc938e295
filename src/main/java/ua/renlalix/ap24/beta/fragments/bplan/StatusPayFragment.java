/*
 * Shows the result of a bill payment from two fragment arguments: "desc" becomes the description
 * line, and "amt", when present, becomes the amount with a fixed currency. Both the back key and
 * the next button leave this screen by opening the main screen rather than returning to the form
 * behind it.
 */
package ua.renlalix.ap24.beta.fragments.bplan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.AcSliderP24;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;

public class StatusPayFragment extends BaseFragment {
    @Override
    protected boolean customOnBackPressed() {
        // Opening the main screen and then returning true marks back as handled, so the payment
        // flow is not unwound step by step.
        AcSliderP24.openMainScreen(getActivity());
        return true;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        int layout = R.layout.bplan_pay_status;
        View v = inflater.inflate(layout, container, false);

        TextView tvAmt = (TextView) v.findViewById(R.id.bplan_pay_status_tv_amt);
        TextView tvCcy = (TextView) v.findViewById(R.id.bplan_pay_status_tv_ccy);
        TextView tv1 = (TextView) v.findViewById(R.id.tvDescription);

        tvCcy.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        tv1.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        tvAmt.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoBlack));

        String desc = getArguments().getString("desc");
        // A description equal to the fixed literal is shown as is. Any other is prefixed: for
        // example, "Gas" becomes the status_payment_for string, a space, then "gas".
        if (!"Оплата за товар".equals(desc)) {
            desc = getResources().getString(R.string.status_payment_for) + " " + desc.toLowerCase();
        }
        tv1.setText(desc);

        String amt = getArguments().getString("amt");
        // With a null or empty amount, both the amount and currency views keep whatever text the
        // layout gives them.
        if (amt != null && !amt.isEmpty()) {
            tvCcy.setText("UAH");
            tvAmt.setText(amt);
        }

        ButtonNextView btnNext = (ButtonNextView) v.findViewById(R.id.bplan_pay_status_btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AcSliderP24.openMainScreen(getActivity());
            }
        });

        return v;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText(getString(R.string.result));
    }
}
