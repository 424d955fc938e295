// Stands in for an R8-merged lambda class: permission listeners, response mappers and the data holder of the Google Pay commands, one per kind.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Notification;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.MainViewModel;
import ua.renlalix.ap24v6.actualization.ActualizationRepository;
import ua.renlalix.ap24v6.actualization.ActualizationStatus;
import ua.renlalix.ap24v6.actualization.DocumentsUpdate;
import ua.renlalix.ap24v6.services.permissions.RequiredPermissionsActivity;
import ua.renlalix.ap24v6.services.userinfo.UpdatePhotoDialogFragment;
import ua.renlalix.core.base.PendingCallbacks;
import ua.renlalix.core.navigation.RoutesUtilsKt;
import ua.renlalix.permissioncontroller.PermissionListener;

public final class G0 implements PermissionListener, Function<Object, Object> {
    public final Object b;
    private final int kind;

    public G0(Object captured, int kind) {
        this.b = captured;
        this.kind = kind;
    }

    /** Kind 13: the subject of Notification values that a Google Pay command emits. */
    public G0(int kind) {
        this(PublishSubject.<Notification<Object>>create(), kind);
    }

    /** The handler of the actualization result, over the actualization repository. */
    public G0(Object repository) {
        this(repository, -1);
    }

    /** Kind 13: emits the error as an error notification. */
    @SuppressWarnings("unchecked")
    public void b(Throwable error) {
        ((PublishSubject<Notification<Object>>) b).onNext(Notification.createOnError(error));
    }

    /**
     * The actualization's end for the view model: a final status of the repository (b) opens the result screen
     * (du_result, the one route of the flow that nothing else opens); any other status opens nothing.
     */
    public void c(MainViewModel viewModel) {
        ActualizationStatus status = ((ActualizationRepository) b).currentStatus();
        if (status == ActualizationStatus.finalOk || status == ActualizationStatus.finalRejected
                || status == ActualizationStatus.docsReady || status == ActualizationStatus.docsSigned) {
            RoutesUtilsKt.getNavRouter2(viewModel).navigateTo(DocumentsUpdate.du_result);
        }
    }

    /** Kinds 16, 20: parse the response text with the captured parser. */
    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object value) {
        return ((Function1<Object, Object>) b).invoke(value);
    }

    @Override
    public void onGranted() {
        switch (kind) {
            case 15: {
                // The photo source dialog: camera (onConfirm) or gallery (onCancel) of the fragment.
                Fragment fragment = (Fragment) b;
                UpdatePhotoDialogFragment dialog = new UpdatePhotoDialogFragment();
                Bundle args = new Bundle();
                args.putBoolean(UpdatePhotoDialogFragment.IS_NEED_TO_SHOW_REMOVE_ARG, false);
                dialog.setArguments(args);
                dialog.setTitleRes(R.string.credit_limit_document_photo);
                dialog.setTargetFragment(fragment, 0);
                dialog.show(fragment.getParentFragmentManager(), "photo_dialog");
                return;
            }
            case 17:
                showNotificationStep();
                return;
            case 22: {
                Function0<?> granted = ((PendingCallbacks) b).grantedCallback;
                if (granted != null) granted.invoke();
                return;
            }
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }

    @Override
    public boolean onDenied() {
        switch (kind) {
            case 17:
                // The screen moves on to notifications whatever the answer.
                showNotificationStep();
                return true;
            case 22: {
                Function0<?> denied = ((PendingCallbacks) b).deniedCallback;
                if (denied != null) denied.invoke();
                return true;
            }
            default:
                return true;
        }
    }

    private void showNotificationStep() {
        RequiredPermissionsActivity activity = (RequiredPermissionsActivity) b;
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            activity.finish();
        } else {
            activity.getBinding().viewSwitcher.setDisplayedChild(1);
        }
    }
}
