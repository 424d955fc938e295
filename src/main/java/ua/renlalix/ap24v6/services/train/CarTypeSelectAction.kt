/*
 * Adapts populateCarTypes to a (Context, View) function. The owner dialog, the train and the
 * loader flag are bound at construction, so callers pass only the context and the view.
 */
package ua.renlalix.ap24v6.services.train

import android.content.Context
import android.view.View
import ua.renlalix.ap24v6.services.train.models.TrainShortBean

class CarTypeSelectAction(val owner: TrainTypeSelectDialogFragment, val train: TrainShortBean, val withLoader: Boolean) : Function2<Context, View, Unit> {
    override fun invoke(p1: Context, p2: View) {
        owner.populateCarTypes(p1, p2, train, withLoader)
    }
}
