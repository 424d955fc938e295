package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models

import android.os.Parcel
import android.os.Parcelable
import ua.renlalix.ap24v6.services.serviceslist.models.CheckboxState
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel
import ua.renlalix.ap24v6.services.serviceslist.models.ServicesListItemType

/**
 * A home entry that one of the server's service links names rather than a service of the app: a
 * payment template kept by the payments service, a housing payment or a payment category. The link
 * id is the entry's id (Kotlin `id`); the Java getId() of ServiceModel stays null for them.
 */
abstract class BiplanLinkModel(
    private val itemType: ServicesListItemType,
    private val link: String?,
    private val title: String?,
) : ServiceModel {
    private var checkboxState = CheckboxState.NONE
    private var position: Int? = Int.MAX_VALUE

    override fun getName(): String? = title
    override fun getSearchWords(): Array<String>? = title?.let { arrayOf(it) }
    override fun getCheckboxState(): CheckboxState = checkboxState
    override fun setCheckboxState(checkboxState: CheckboxState) { this.checkboxState = checkboxState }
    override fun getTitleRes(): Int? = null
    override fun getPosition(): Int? = position
    override fun setPosition(position: Int?) { this.position = position }
    override fun type(): ServicesListItemType = itemType
    override fun linkType(): String? = link
    override fun getChildList(): List<ServiceModel>? = null
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(linkId())
        dest.writeString(title)
    }

    abstract fun linkId(): String
}

/** A biplan payment template saved as a home link (link "paymentTemplate", type "biplan"). */
class ServicePaymentTemplateModel(@get:JvmName("getLinkId") val id: String, name: String?) :
    BiplanLinkModel(ServicesListItemType.TEMPLATE, "biplan", name) {
    override fun linkId() = id

    companion object CREATOR : Parcelable.Creator<ServicePaymentTemplateModel> {
        override fun createFromParcel(p: Parcel) = ServicePaymentTemplateModel(p.readString().orEmpty(), p.readString())
        override fun newArray(size: Int) = arrayOfNulls<ServicePaymentTemplateModel>(size)
    }
}

/** A housing-service payment saved as a home link (link "hos"). */
class ServiceHosBiplanModel(@get:JvmName("getLinkId") val id: String, name: String?) :
    BiplanLinkModel(ServicesListItemType.BIPLAN_HOS, "hos", name) {
    override fun linkId() = id

    companion object CREATOR : Parcelable.Creator<ServiceHosBiplanModel> {
        override fun createFromParcel(p: Parcel) = ServiceHosBiplanModel(p.readString().orEmpty(), p.readString())
        override fun newArray(size: Int) = arrayOfNulls<ServiceHosBiplanModel>(size)
    }
}

/** A payment category of the server's category list (link "category"). */
class ServiceCategoryBiplanModel(@get:JvmName("getCategoryId") val id: Int?, name: String?) :
    BiplanLinkModel(ServicesListItemType.BIPLAN_CATEGORY, "category", name) {
    override fun linkId() = id.toString()

    companion object CREATOR : Parcelable.Creator<ServiceCategoryBiplanModel> {
        override fun createFromParcel(p: Parcel) =
            ServiceCategoryBiplanModel(p.readString()?.toIntOrNull(), p.readString())
        override fun newArray(size: Int) = arrayOfNulls<ServiceCategoryBiplanModel>(size)
    }
}
