package ua.renlalix.ap24v6.older;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.beta.FragmentEnvironment;

/** The older screens' host and what its screens show (the client's session is the shared BankSession's). */
final class OlderScreens {

    private OlderScreens() {
    }

    /** The older screens' host showing the screen (none for null), as Navigator starts it from outside the host. */
    static FragmentEnvironment open(Class<? extends Fragment> screen, android.os.Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentEnvironment.class);
        if (args != null) intent.putExtras(args);
        if (screen != null) intent.putExtra("fragment", screen.getName());
        FragmentEnvironment host = Robolectric.buildActivity(FragmentEnvironment.class, intent).setup().get();
        idle();
        return host;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the last message dialog the older screens showed (Navigator.showMessage), "" when none is shown. */
    static String shownMessage() {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing() || dialog instanceof android.app.ProgressDialog) return "";
        CharSequence message = shadowOf(dialog).getMessage();
        return message == null ? "" : message.toString();
    }

    /** The fragment of that class that the host shows now, or null. */
    static <F extends Fragment> F shown(FragmentEnvironment host, Class<F> type) {
        F found = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) found = type.cast(f);
        }
        return found;
    }
}
