// Stands in for a merged class of the app (com.bumptech.glide.load.engine.y) whose instances are mostly plain markers:
// kind 24 the maintenance screen's callback, kind 25 the templates header key, kind 28 a paste listener that keeps
// the default paste handling; kind 18 ZXing's DataMatrix C40 encoder.
package com.bumptech.glide.load.engine

import dynamic.components.elements.phone.PasteEditTextListener
import ua.renlalix.ap24v6.services.home.maintenance.MaintenanceCallback

class y(@JvmField val kind: Int) : MaintenanceCallback, PasteEditTextListener, com.google.zxing.datamatrix.encoder.b {

    /** Kind 18: encodes the next characters in DataMatrix C40 mode. */
    override fun c(context: com.google.zxing.datamatrix.encoder.c) {
        context.a(1)
    }
}
