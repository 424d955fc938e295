package ua.renlalix.ap24v6.services.eds.enter_password;

import com.google.android.gms.internal.mlkit_vision_common.w4;

public final class IdleState extends w4 {
    /**
     * Holds no data; all users share this one instance.
     */
    public static final IdleState INSTANCE = new IdleState();
}
