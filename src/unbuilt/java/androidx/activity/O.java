/*
 * Back-press callback that dispatches on a to one of several handlers. These invoke a lambda with
 * this callback, call g on a navigation object, or send app screens home or into their own back
 * logic. The navigation constructor passes false to super and fixes branch 1, while the generic
 * one passes true.
 */
package androidx.activity;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import ua.renlalix.ap24v6.services.change_login.ChangeLoginResultFragment;
import ua.renlalix.ap24v6.services.main_navigation.Main;
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleFragment;
import ua.renlalix.core.navigation.Config;
import ua.renlalix.core.navigation.Navigation;

public final class O extends F {
    public final int a;
    public final Object b;

    public O(androidx.navigation.j navigation) {
        super(false);
        this.a = 1;
        this.b = navigation;
    }

    public O(Object obj, int i) {
        super(true);
        this.a = i;
        this.b = obj;
    }

    @Override // androidx.activity.F
    public final void handleOnBackPressed() {
        Object target = this.b;
        switch (this.a) {
            case 0:
                androidx.compose.ui.window.a onBack = (androidx.compose.ui.window.a) target;
                onBack.invoke(this);
                return;
            case 1:
                ((androidx.navigation.j) target).g();
                return;
            case 2:
                // Navigates from the change-login result screen to Main.home with a three-flag
                // Config, passing null for both middle arguments.
                Navigation.navigateDefaults(X3.b((ChangeLoginResultFragment) target), Main.home, null, null, new Config(true, false, true));
                return;
            case 3:
                kotlin.reflect.j[] properties = PaymentBundleFragment.delegatedProperties;
                ((PaymentBundleFragment) target).handleBack();
                return;
            case 4:
                ((ua.renlalix.ap24v6.services.parking.archive.ParkingArchiveFragment) target).getViewModel().onBackPressed();
                return;
            default:
                // Any branch value above 4, or a negative one, ends here and calls h(Main.home) on
                // what X3.b derives from the ticket pager fragment.
                X3.b((ua.renlalix.ap24v6.services.train.archive_ticket.TrainTicketsArchiveTicketPagerFragment) target).h(Main.home);
                return;
        }
    }
}
