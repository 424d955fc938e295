/*
 * Captures the generic type AckMessageBean so Gson can build it by reflection.
 */
package ua.renlalix.ap24v6.actualization

import ua.renlalix.ap24v6.channels.ack.AckMessageBean

class AckMessageBeanToken : com.google.gson.reflect.TypeToken<AckMessageBean>()
