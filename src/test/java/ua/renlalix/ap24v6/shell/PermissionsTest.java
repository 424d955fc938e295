package ua.renlalix.ap24v6.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ViewSwitcher;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.MainActivity;
import ua.renlalix.ap24v6.services.permissions.RequiredPermissionsActivity;
import ua.renlalix.p24core.settingsdata.AppSettings;

/** The permissions screen the app's native shell opens while location is not granted: location, then notifications. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    @Test
    public void locationIsAskedThenNotificationsUntilLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FlutterHost host = FlutterHost.open();
        // Onboarding was seen on an earlier start; notifications are off on this device.
        lib.base.data.prefs.AppPreferences.INSTANCE.setOnBoardingShown(true);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // The platform's location permissions, as a device knows them.
        for (String name : new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}) {
            android.content.pm.PermissionInfo info = new android.content.pm.PermissionInfo();
            info.name = name;
            info.packageName = "android";
            shadowOf(app.getPackageManager()).addPermissionInfo(info);
        }

        // The native shell's entry, as Android delivers it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent("OPEN_EDS_ACTION")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && RequiredPermissionsActivity.class.getName().equals(next.getComponent().getClassName())) started = next;
        }
        assertNotNull("the permissions screen is started", started);

        ActivityController<RequiredPermissionsActivity> controller = Robolectric.buildActivity(RequiredPermissionsActivity.class, started).setup();
        RequiredPermissionsActivity screen = controller.get();
        ViewSwitcher steps = screen.findViewById(R.id.viewSwitcher);
        assertEquals("the location step", 0, steps.getDisplayedChild());

        // Turn on: the system asks for both locations; the client refuses the precise one.
        BankSession.tap(((ButtonComponentViewImpl) screen.findViewById(R.id.bLocationTurnOn)).getButton());
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[1]);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, new int[] {0, -1});
        controller.pause().resume();
        // The screen explains why it asks; cancelled, it goes on to notifications all the same.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        BankSession.tap(dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        assertEquals("the notification step", 1, steps.getDisplayedChild());

        // Later: the screen closes and is not shown again.
        BankSession.tap(screen.findViewById(R.id.tvRemindMeLater));
        assertTrue(screen.isFinishing());
        assertTrue(AppSettings.INSTANCE.getPermissionScreenShown());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertNotEquals("nothing asked again", new android.content.ComponentName(app, RequiredPermissionsActivity.class), next.getComponent());
        }
        host.close();
    }
}
