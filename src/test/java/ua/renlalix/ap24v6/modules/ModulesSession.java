package ua.renlalix.ap24v6.modules;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import ua.renlalix.ap24.beta.FragmentEnvironment;

/** The area's screens (the client's session is the shared BankSession's): opening them, what they show. */
final class ModulesSession {

    private ModulesSession() {
    }

    /** The older screens' host showing [screen], as FragmentEnvironment.startWithFragment opens it. */
    static FragmentActivity open(Context app, Class<?> screen, Bundle args) {
        Bundle extras = args != null ? new Bundle(args) : new Bundle();
        extras.putString("fragment", screen.getName());
        Intent intent = new Intent(app, FragmentEnvironment.class).putExtras(extras);
        ActivityController<FragmentEnvironment> controller = Robolectric.buildActivity(FragmentEnvironment.class, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Closes the screens a test opened, as leaving them does: their background work (the taxi's progress task on
     * the app's one AsyncTask queue) ends with them.
     */
    static void closeAll() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        opened.clear();
    }

    /** The fragment of [type] the activity shows now, or null. */
    static <T> T shown(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) found = type.cast(f);
        }
        return found;
    }

    /** The message the screen shows now: the latest dialog's, or the latest toast's. */
    static String message() {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            return String.valueOf(shadowOf(dialog).getMessage());
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
