/*
 * Placeholder property row that adds no children, so it shows only the base padding.
 */
package ua.renlalix.ap24.beta.fragments.bplan.views;

import android.content.Context;

public class StubView extends BasePropertyView {
    public StubView(Context context) {
        super(context);
    }

    @Override
    protected void init() {

    }

    @Override
    public void setNonEditable() {

    }
}
