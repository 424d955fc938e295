// Stands in for an R8-merged lambda class of the app: Runnables posted to a handler, one per kind.
package com.tekartik.sqflite;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.google.android.gms.internal.mlkit_vision_text_common.V;

import ua.renlalix.ap24v6.channels.dataparser.msg.beans.MessageTextBean;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine;
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent;
import ua.renlalix.ap24v6.p24_map.MapController;
import ua.renlalix.ap24v6.services.map.ui.MapProgressBar;
import ua.renlalix.ap24v6.services.shake_to_offer.LocationFragment;
import ua.renlalix.ap24v6.services.shake_to_offer.LocationPermissionAction;
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsFragment;

public final class c implements Runnable {
    private final Object target;
    private final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                // A channels text message came in: the Flutter side hears of it, with the channels payload around it.
                try {
                    P24FlutterEngine.INSTANCE.sendEvent(HostEvent.channelsMessageCreate,
                            P24FlutterEngine.INSTANCE.getChannelsPayload(V.a((MessageTextBean) target)));
                } catch (org.json.JSONException e) {
                    ua.renlalix.core.logger.LoggerFactory.getInstance().e(e);
                }
                return;
            case 11:
                // The map's delayed refresh: its pins are clustered and drawn anew.
                ((MapController) target).getClusterManager().cluster();
                return;
            case 19: {
                // The progress bar, once laid out: its bar runs across the whole width, over and over.
                MapProgressBar bar = (MapProgressBar) target;
                View line = bar.getBinding().vpb;
                TranslateAnimation run = new TranslateAnimation(-line.getWidth(), bar.getWidth(), 0f, 0f);
                run.setDuration(1000L);
                run.setInterpolator(new LinearInterpolator());
                run.setRepeatCount(Animation.INFINITE);
                line.startAnimation(run);
                return;
            }
            case 20:
                // The location fragment's retry: asks for the current location again.
                new LocationPermissionAction((LocationFragment<?>) target, 0).invoke();
                return;
            case 28: {
                // The contacts screen, shortly after it opened: the search field opens for typing a name.
                ContactsFragment fragment = (ContactsFragment) target;
                View view = fragment.getView();
                if (view != null && fragment.getToolbar() != null) {
                    fragment.getToolbar().showSearchField(view.getContext());
                    fragment.setSearchVisible(true);
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
