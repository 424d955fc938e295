/*
 * Payment push listeners kept in one static list shared across the process.
 */
package ua.renlalix.ap24v6.channels.push;

import java.util.ArrayList;

public abstract class PushListenerRegistry {

    public static final ArrayList<PaymentPushListener> listeners = new ArrayList<>(1);
}
