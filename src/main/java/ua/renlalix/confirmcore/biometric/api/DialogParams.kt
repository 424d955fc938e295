/*
 * Holds the texts for the fingerprint dialog, either as resource ids or as plain strings; the
 * secondary constructor fills only the string fields and leaves the ids null.
 */
package ua.renlalix.confirmcore.biometric.api

import java.io.Serializable

/**
 * модель для параметров текста для диалога сканирования отпечатка пальца
 */
data class DialogParams(
    val title: Int? = null,
    val subtitle: Int? = null,
    val cancelText: Int? = null,
    val titleString: String? = null,
    val subtitleString: String? = null,
    val cancelTextString: String? = null
): Serializable {
    constructor(
        title: String?,
        subtitle: String?,
        cancelText: String?
    ) : this(null, null, null, title, subtitle, cancelText)
}
