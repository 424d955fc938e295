package ua.renlalix.ap24v6.services.home.remoteidentification

import com.google.android.gms.internal.mlkit_vision_common.y4

/**
 * A single shared instance; the class keeps no state of its own.
 */
object RemoteIdentificationEmptyState : y4()
