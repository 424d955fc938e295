/*
 * Navigation stack for the parking calendar. The empty constructor seeds it from g4.a over
 * RegPayCalendarKey.home and the name "reg_pay.calendar"; the other constructor takes ready
 * commands.
 */
package ua.renlalix.ap24v6.services.parking;

import com.google.android.gms.internal.mlkit_vision_common.g4;

import ua.renlalix.ap24v6.services.reg_pay.RegPayCalendarKey;
import ua.renlalix.core.navigation.NavigationCommand2;
import ua.renlalix.core.navigation.NavigationStack;

public final class ParkingCalendarNavigation extends NavigationStack {
    public ParkingCalendarNavigation() {
        super(g4.a(RegPayCalendarKey.home, "reg_pay.calendar"));
    }

    public ParkingCalendarNavigation(NavigationCommand2[] items) {
        super(items);
    }
}
