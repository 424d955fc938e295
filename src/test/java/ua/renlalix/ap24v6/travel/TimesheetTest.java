package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.widget.RadioButton;
import com.google.android.gms.location.LocationResult;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.timesheet.TimesheetFragment;
import ua.renlalix.core.progress.ProgressDialogFragment;

/** The employee's timesheet (redirect timesheet): the entry and the exit punched where the phone is, at the office only. */
@RunWith(RobolectricTestRunner.class)
public class TimesheetTest {

    /** The timesheet as the Flutter side opens it. */
    static ServicesActivity open() throws Exception {
        ServicesActivity screen = BankSession.openService("timesheet", null);
        BankSession.await("the timesheet", () -> BankSession.shown(screen, TimesheetFragment.class) != null);
        return screen;
    }

    /**
     * Punches at [where]: "mark" tapped, the one fix that the screen asks the location provider for handed to it (the
     * platform's provider does not run here).
     */
    static Location at(double lat, double lon) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

    static void punch(ServicesActivity screen, Location where) throws Exception {
        TravelSession.tap(screen.findViewById(R.id.btNext));
        BankSession.shown(screen, TimesheetFragment.class).getLocationCallback().onLocationResult(LocationResult.create(List.of(where)));
    }

    static boolean checked(ServicesActivity screen, int id) {
        return ((RadioButton) screen.findViewById(id)).isChecked();
    }

    @Test
    public void entryAndExitAtTheOfficeAndNotAwayFromIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The phone's location is on (GPS and network), as a mark needs.
        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ServicesActivity screen = open();
        // Nothing punched yet: the entry is offered.
        assertTrue(checked(screen, R.id.rbStart));
        // Away from the office the server refuses the punch: the progress ends, the screen says why and stays to try again.
        punch(screen, at(48.50, 35.10));
        BankSession.await("the refusal", () -> TravelSession.says(screen, "You are not at the office")
                && BankSession.shown(screen, ProgressDialogFragment.class) == null);
        assertTrue(screen.findViewById(R.id.btNext).isShown());
        punch(screen, at(48.4650, 35.0460));
        BankSession.await("the entry registered", () -> screen.findViewById(R.id.llStatusOk).isShown());

        // The next visit shows the time of the entry that the server keeps and offers the exit.
        ServicesActivity again = open();
        BankSession.await("the last operation", () -> checked(again, R.id.rbEnd) && again.findViewById(R.id.llTime).isShown());
        punch(again, at(48.4644, 35.0466));
        BankSession.await("the exit registered", () -> again.findViewById(R.id.llStatusOk).isShown());
    }
}
