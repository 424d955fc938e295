/*
 * Routes one callback object to one of three BaseActivity handlers, picked by the id given at
 * construction, so a single class serves intent, flag and message results.
 */
package ua.renlalix.core.base;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.Message;

// Shared callback for BaseActivity; id selects the handler.
public final class ActivityCallback implements Function1 {
    public final int id;
    public final BaseActivity activity;

    public ActivityCallback(BaseActivity baseActivity, int i) {
        this.id = i;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 expects an Intent, id 1 a Boolean, and any other id a Message; a wrong argument
        // type fails with ClassCastException before the handler runs.
        switch (this.id) {
            case 0:
                { BaseActivity.handleIntent(this.activity, (Intent) obj); return kotlin.Unit.INSTANCE; }
            case 1:
                { BaseActivity.handleFlag(this.activity, (Boolean) obj); return kotlin.Unit.INSTANCE; }
            default:
                { BaseActivity.handleMessage(this.activity, (Message) obj); return kotlin.Unit.INSTANCE; }
        }
    }
}
