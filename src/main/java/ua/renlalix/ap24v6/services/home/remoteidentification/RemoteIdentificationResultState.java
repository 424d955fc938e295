/*
 * Carries two message resources, primary and secondary, as a y4 subtype for the identification
 * result case.
 */
package ua.renlalix.ap24v6.services.home.remoteidentification;

import com.google.android.gms.internal.mlkit_vision_common.y4;

import ua.renlalix.core.network.errors.Message;

public final class RemoteIdentificationResultState extends y4 {
    public final Message.Res primary;
    public final Message.Res secondary;

    public RemoteIdentificationResultState(Message.Res res, Message.Res res2) {
        this.primary = res;
        this.secondary = res2;
    }
}
