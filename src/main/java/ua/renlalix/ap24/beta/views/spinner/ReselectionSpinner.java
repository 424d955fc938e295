package ua.renlalix.ap24.beta.views.spinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner that tells its listener also when the item already selected is chosen again.
 */
public class ReselectionSpinner extends AppCompatSpinner {

    public ReselectionSpinner(Context context) {
        super(context);
    }

    public ReselectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position);
        if (same) notifyReselected(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (same) notifyReselected(position);
    }

    private void notifyReselected(int position) {
        if (getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
