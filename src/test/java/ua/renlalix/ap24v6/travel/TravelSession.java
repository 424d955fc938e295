package ua.renlalix.ap24v6.travel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.TextView;
import java.util.List;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import ua.renlalix.ap24v6.BankSession;

/**
 * What the area's screens need beside the shared BankSession: taps, a station or a typed name taken in its search
 * dialog.
 */
final class TravelSession {

    private TravelSession() {
    }

    /** Taps [view] as a finger does: a form button's own button, else the view. */
    static void tap(View view) {
        BankSession.tap(view instanceof ButtonComponentViewImpl ? ((ButtonComponentViewImpl) view).getButton() : view);
    }

    /**
     * A finger's slow drag (no fling) down [view] from its upper quarter, from its window's root: it moves [distance] px
     * past the touch slop, which a list takes before it scrolls.
     */
    static void dragDown(View view, float distance) {
        distance += ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        for (int k = 0; k <= 10; k++) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 200L * k, action, at[0] + view.getWidth() / 2f,
                    at[1] + view.getHeight() / 4f + k * distance / 10, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Whether [activity] shows each of [texts] (within its texts). */
    static boolean shows(Activity activity, String... texts) {
        for (String text : texts) if (BankSession.findText(activity.getWindow().getDecorView(), text) == null) return false;
        return true;
    }

    /** Whether [activity] tells [text]: among its texts (a snackbar's too), in its latest dialog or its latest toast. */
    static boolean says(Activity activity, String text) {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return shows(activity, text) || text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                || dialog != null && dialog.isShowing() && text.equals(String.valueOf(shadowOf(dialog).getMessage()));
    }

    /** Taps the text [text] that [activity] shows. */
    static void tapText(Activity activity, String text) {
        View shown = BankSession.findText(activity.getWindow().getDecorView(), text);
        if (shown == null) throw new AssertionError("no " + text + " in " + BankSession.texts(activity.getWindow().getDecorView()));
        tap(shown);
    }

    /** Picks a station in the field [fieldId]: its search dialog, [typed] typed, the first station found tapped. */
    static void pickStation(FragmentActivity activity, int fieldId, String typed) throws Exception {
        search(activity, activity.findViewById(fieldId), typed, dialog -> {
            RecyclerView found = dialog.findViewById(ua.renlalix.ap24.R.id.recyclerView);
            // The stations found (each with its city under it), not the routes the dialog offers before the answer.
            BankSession.await("stations for " + typed, () -> {
                View first = found.getChildAt(0);
                View city = first == null ? null : first.findViewById(ua.renlalix.ap24.R.id.tvSubTitle);
                return city != null && city.isShown() && BankSession.texts(first).stream().anyMatch(t -> t.startsWith(typed));
            });
            BankSession.tap(found.getChildAt(0));
        });
    }

    /**
     * Enters [typed] in the field [field] as typed: its search dialog, [typed] typed, the keyboard's action key pressed
     * (where a suggestion bears that name, the dialog offers no row that adds it).
     */
    static void enter(FragmentActivity activity, View field, String typed) throws Exception {
        search(activity, field, typed, dialog -> {
            TextView text = dialog.findViewById(androidx.appcompat.R.id.search_src_text);
            BankSession.pressAction(text);
        });
    }

    /** Adds [typed] in the field [field]: its search dialog, [typed] typed, the row that adds it (the first, with its icon) tapped. */
    static void add(FragmentActivity activity, View field, String typed) throws Exception {
        search(activity, field, typed, dialog -> {
            RecyclerView found = dialog.findViewById(ua.renlalix.ap24.R.id.recyclerView);
            BankSession.await("the row that adds " + typed, () -> found.getChildAt(0) != null
                    && found.getChildAt(0).findViewById(ua.renlalix.ap24.R.id.ivAdd) != null
                    && BankSession.texts(found.getChildAt(0)).equals(List.of(typed)));
            BankSession.tap(found.getChildAt(0));
        });
    }

    /** What is done in a search dialog: [dialog] its window's view. */
    private interface Take {
        void in(View dialog) throws Exception;
    }

    /** Taps [field], types [typed] key by key in the search dialog it opens, takes a value there as [take] does; the dialog closes. */
    private static void search(FragmentActivity activity, View field, String typed, Take take) throws Exception {
        tap(field);
        BankSession.await("the search dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("search_dialog") != null);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("search_dialog")).getDialog().getWindow().getDecorView();
        BankSession.type(dialog.findViewById(androidx.appcompat.R.id.search_src_text), typed);
        take.in(dialog);
        BankSession.await(typed + " taken", () -> activity.getSupportFragmentManager().findFragmentByTag("search_dialog") == null);
    }
}
