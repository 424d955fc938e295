package ua.renlalix.ap24v6.services.home.remoteidentification

import com.google.android.gms.internal.mlkit_vision_common.y4
import io.reactivex.Single
import io.reactivex.subjects.Subject
import ua.renlalix.ap24v6.channels.ChannelsIdentificationPayload

/**
 * The remote identification backend as its screens use it: the identification statuses (the saved
 * one first), the saved status, which statuses count as in progress or finished, the documents
 * check and whether the service is available (null when it is).
 */
interface RemoteIdentificationListener {
    val statusEvents: Subject<ChannelsIdentificationPayload>

    /** The screens' name for [statusEvents]. */
    fun statusEvents(): Subject<ChannelsIdentificationPayload> = statusEvents

    val activeStates: List<IdentificationStatus>
    val terminalStates: List<IdentificationStatus>

    fun loadSavedStatus(): ChannelsIdentificationPayload?

    fun checkDocuments(): Single<DocumentsCheckBean>

    fun checkAvailability(): y4?
}
