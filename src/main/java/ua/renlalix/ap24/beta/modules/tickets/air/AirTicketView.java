/*
 * View contract for air-ticket screens, adding a return to the main menu.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

import ua.renlalix.ap24.beta.ui.BaseView;

public interface AirTicketView extends BaseView {
    void backToMainMenu();
}
