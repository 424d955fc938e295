// Stands in for a merged class of the app (com.bumptech.glide.load.engine.y) whose instances are plain markers:
// kind 24 the maintenance screen's callback, kind 25 the templates header key, kind 28 a paste listener that keeps
// the default paste handling.
package com.bumptech.glide.load.engine

import dynamic.components.elements.phone.PasteEditTextListener
import ua.renlalix.ap24v6.services.home.maintenance.MaintenanceCallback

class y(@JvmField val kind: Int) : MaintenanceCallback, PasteEditTextListener
