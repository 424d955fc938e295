/*
 * Contract for a view that shows the seat purchase panel from a BuySeatModel or hides it.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.views;

import ua.renlalix.ap24v6.services.trainseatchoose.models.BuySeatModel;

public interface BuySeatView {
    void hideBuySeat();

    void showBuySeat(BuySeatModel buySeatModel);
}
