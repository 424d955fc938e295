/*
 * Routes clicks on the archived ticket screen to one action, chosen by the type given at
 * construction, so one class can serve several buttons of TrainTicketArchiveTicketFragment. Types
 * 0 and 1 forward straight to the fragment's view model. Type 2 goes through the storage
 * permission helper and any other type through a refund confirmation dialog; each of these passes
 * a TrainTicketPageCallback bound to the same fragment.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket;

import android.content.Context;
import android.view.View;

import ua.renlalix.ap24v6.services.train.archive_detailed.TicketDocumentUtils;
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDetailedFragment;
import ua.renlalix.permissioncontroller.PermissionController;

public final class TicketClickListener implements View.OnClickListener {
    public final int type;
    public final TrainTicketArchiveTicketFragment fragment;

    public TicketClickListener(TrainTicketArchiveTicketFragment trainTicketArchiveTicketFragment, int type) {
        this.type = type;
        this.fragment = trainTicketArchiveTicketFragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        TrainTicketArchiveTicketFragment trainTicketArchiveTicketFragment = this.fragment;
        switch (type) {
            case 0:
                TrainTicketRefundDialog trainTicketRefundDialog = TrainTicketArchiveTicketFragment.helper;
                trainTicketArchiveTicketFragment.getViewModel().onCollapsed();
                return;
            case 1:
                TrainTicketRefundDialog trainTicketRefundDialog2 = TrainTicketArchiveTicketFragment.helper;
                trainTicketArchiveTicketFragment.getViewModel().onGpayClick();
                return;
            case 2:
                TrainTicketRefundDialog trainTicketRefundDialog3 = TrainTicketArchiveTicketFragment.helper;
                TicketDocumentUtils ticketDocumentUtils = TrainTicketsArchiveDetailedFragment.companion;
                PermissionController permissionController = trainTicketArchiveTicketFragment.getPermissionController();
                // The storage path hands over a page callback of type 1, which keeps it apart from
                // the type 2 callback given to the refund confirmation.
                TicketDocumentUtils.runWithStoragePermission(permissionController, (kotlin.jvm.functions.Function0) new TrainTicketPageCallback(1, trainTicketArchiveTicketFragment));
                return;
            // Any type outside 0 to 2 lands here, so the constructor's type must match the
            // intended button; an unexpected value opens the refund confirmation.
            default:
                TrainTicketRefundDialog trainTicketRefundDialog4 = TrainTicketArchiveTicketFragment.helper;
                // getContext() returns null once the fragment is detached, and that null is passed
                // on as it is.
                Context context = trainTicketArchiveTicketFragment.getContext();
                TrainTicketRefundDialog.showRefundConfirmation(context, (kotlin.jvm.functions.Function0) new TrainTicketPageCallback(2, trainTicketArchiveTicketFragment));
                return;
        }
    }
}
