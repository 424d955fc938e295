/*
 * Mutable pair of an enabled flag and a FacePayState, starting as false and null.
 */
package ua.renlalix.ap24v6.services.transfer.settings;

import ua.renlalix.ap24v6.services.facepay.FacePayState;

public final class FacePayStateHolder {
    public boolean enabled;
    public FacePayState facePayState;
}
