/*
 * Boolean property row holding a single checkbox whose state isChecked reports; setNonEditable
 * leaves the checkbox untouched, so it stays editable.
 */
package ua.renlalix.ap24.beta.fragments.bplan.views;

import android.content.Context;
import android.widget.CheckBox;

public class LogicalPropertyView extends BasePropertyView {

    private CheckBox checkBox;

    public LogicalPropertyView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        checkBox = new CheckBox(getContext());
        addView(checkBox);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setNonEditable() {

    }
}
