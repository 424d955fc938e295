package ua.renlalix.ap24v6.services.serviceslist.models

import android.os.Parcelable
import java.io.Serializable
import ua.renlalix.core.navigation.Destination

interface ServiceModel: Parcelable, Serializable {

    val name: String
    val searchWords: Array<String>
    var checkboxState: SelectionState
    val titleRes: Int?
    val subTitleRes: Int? get() = -1

    /** Resource ID of the service logo */
    val serviceLogo: Int get() = -1

    /**
     * As with subTitleRes and serviceLogo, -1 is returned when an implementation supplies no
     * value.
     */
    val serviceColor: Int get() = -1

    var position: Int?

    val id: Destination? get () = null

    fun type(): ServicesListItemType

    fun linkType(): String

    /**
     * No badge unless overridden, and setUpBadge does nothing by default.
     */
    fun hasBadge(): Boolean = false

    fun setUpBadge() {}

    /**
     * Child items of this entry
     */
    val childList: List<ServiceModel>?
}
