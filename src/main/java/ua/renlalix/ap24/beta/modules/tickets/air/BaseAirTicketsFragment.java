/*
 * Base fragment for air-ticket screens: on session expiry it shows the invalid-session message,
 * then navigates to the main menu.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.ui.BaseFragment;

public abstract class BaseAirTicketsFragment extends BaseFragment implements AirTicketView {

    @Override
    public void backToMainMenu() {
        Navigator.showMessage(getActivity(), StringRes.air_tickets_session_invalid);
        Navigator.goToMainMenu();
    }

}
