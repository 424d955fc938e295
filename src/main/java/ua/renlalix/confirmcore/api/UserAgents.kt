package ua.renlalix.confirmcore.api

import android.content.Context
import com.google.android.gms.internal.mlkit_vision_text_common.Z
import ua.renlalix.core.jsonconverter.JsonConverterFactory

/** The User-Agent-Mob header: the description of this device and install, as JSON text. */
object UserAgents {

    @JvmStatic
    fun getUserAgent(context: Context): String =
        JsonConverterFactory.getInstance().convertToJsonText(Z.a(context))
}
