/*
 * Adapts a Kotlin no-argument function to a view click listener: onClick runs the stored action
 * and ignores the clicked view. The variant chosen at construction only decides whether a null
 * check comes before the call.
 */
package ua.renlalix.ap24v6.services.home.views.cards;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CardClickListener implements View.OnClickListener {
    public final int variant;
    public final Function0 action;

    public CardClickListener(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        Function0 action = this.action;
        // Variants 0, 1 and 5 invoke the action with no null check, so they require a non-null
        // action. Variants 2, 3, 4, 6 and any other value skip the call when the action is null.
        // For example, variant 2 with a null action returns without doing anything.
        switch (variant) {
            case 0: {
                action.invoke();
                return;
            }
            case 1: {
                action.invoke();
                return;
            }
            case 2: {
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            case 3: {
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            case 4: {
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            case 5: {
                action.invoke();
                return;
            }
            case 6: {
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            default: {
                if (action != null) {
                    action.invoke();
                }
                return;
            }
        }
    }
}
