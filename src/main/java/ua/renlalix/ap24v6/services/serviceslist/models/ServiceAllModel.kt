/*
 * Describes one service entry of type ALL in the services list and answers the ServiceModel
 * getters from its constructor values, with name and link type always null. The init block
 * attaches a "new" badge when releaseDate falls within the last 30 days, then sets position to
 * Int.MAX_VALUE. The object round-trips through a Parcel, so writeToParcel and the Parcel
 * constructor must list the fields in the same order. showBadgeOnHome and position are never
 * written, so they come back as false and Int.MAX_VALUE.
 */
package ua.renlalix.ap24v6.services.serviceslist.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_text_common.o0
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import ua.renlalix.ap24.R
import ua.renlalix.core.navigation.NavKey

class ServiceAllModel constructor(
    val title: Int,
    val iconResId: Int,
    val serviceId : NavKey?= null,
    val colorResId: Int = NO_COLOR,
    val keyWords: Array<String>? = null,
    var serviceChildList: List<ServiceModel>? = null,
    private var checkboxState: SelectionState = SelectionState.NONE,
    var badgeModel: ServiceBadgeModel? = null,
    val isShowGradient: Boolean = false,
    val isFullScreen: Boolean = false,
    var imageBase64 : String? = null,
    val subtitle : Int = -1,
    val willBeClosed : Boolean = false,
    var hasNewOptions : Boolean = false,
    val releaseDate : String? = null,
    val showBadgeOnHome : Boolean = false
) : ServiceModel {

    /**
     * Doubles as the Parcelable creator and holds the one date format that every instance uses for
     * release dates.
     */
    companion object CREATOR : Parcelable.Creator<ServiceAllModel> {
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy")

        override fun createFromParcel(parcel: Parcel): ServiceAllModel {
            return ServiceAllModel(parcel)
        }

        override fun newArray(size: Int): Array<ServiceAllModel?> {
            return arrayOfNulls(size)
        }
    }

    private var position: Int?

    override fun getPosition(): Int? {
        return position
    }

    override fun setPosition(position: Int?) {
        this.position = position
    }

    init {
        // Runs after the constructor fields are set, so a badgeModel passed in is replaced by the
        // new badge while the release window is open.
        if (isBadgeNeeded()) {
            setUpBadge()
        }
        // Stays Int.MAX_VALUE until setPosition assigns a real value.
        position = Int.MAX_VALUE
    }

    // true within 30 days after the release date
    private fun isBadgeNeeded(): Boolean {
        // A null releaseDate gives false; otherwise the string is read as dd.MM.yyyy at midnight
        // in the default time zone.
        return releaseDate?.let { date ->
            val releaseDate = simpleDateFormat.parse(date)?.time ?: return false
            val expireWeek = releaseDate + TimeUnit.DAYS.toMillis(30)
            val currentTime = Date().time
            // Both ends are inclusive: a service released 10 days ago gives true, while one
            // released 31 days ago or dated in the future gives false.
            return (releaseDate <= currentTime && currentTime <= expireWeek)
        } ?: false
    }

    override fun getServiceLogo(): Int {
        return iconResId
    }

    override fun getChildList(): List<ServiceModel>? {
        return serviceChildList
    }

    override fun getName(): Nothing? {
        return null
    }

    override fun linkType(): Nothing? {
        return null
    }

    override fun getTitleRes(): Int? {
        return title
    }

    override fun type(): ServicesListItemType {
        return ServicesListItemType.ALL
    }

    override fun getId(): NavKey? {
        return serviceId
    }

    override fun getSearchWords(): Array<String>? {
        return keyWords
    }

    override fun getServiceColor(): Int {
        return colorResId
    }

    override fun getCheckboxState(): SelectionState {
        return checkboxState
    }

    override fun setCheckboxState(checkboxState: SelectionState) {
        this.checkboxState = checkboxState
    }

    /**
     * -1, the default, stands for no subtitle, so this never returns null.
     */
    override fun getSubTitleRes(): Int? = subtitle

    override fun setUpBadge() {
        badgeModel = ServiceBadgeModel(titleRes = R.string.badge_new, textColor = R.attr.pb_white_themeless, colorRes = R.attr.pb_badgeColor_attr)
    }

    override fun hasBadge(): Boolean {
        return badgeModel != null
    }

    /**
     * The Parcel constructor reads the fields back by position, so any change to this order must
     * be made there too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(title)
        dest.writeInt(iconResId)
        dest.writeSerializable(serviceId)
        dest.writeInt(colorResId)
        dest.writeStringArray(keyWords)
        dest.writeTypedList(serviceChildList)
        // Stored by enum name so that SelectionState.valueOf can turn it back into the constant on
        // read.
        dest.writeString(checkboxState.name)
        dest.writeParcelable(badgeModel, flags)
        dest.writeByte(if (isShowGradient) 1 else 0)
        dest.writeByte(if (isFullScreen) 1 else 0)
        dest.writeString(imageBase64)
        dest.writeInt(subtitle)
        dest.writeByte(if (willBeClosed) 1 else 0)
        dest.writeByte(if (hasNewOptions) 1 else 0)
        dest.writeString(releaseDate)
    }

    /**
     * Children are read with this class's CREATOR, so each one comes back as a ServiceAllModel;
     * init then re-runs the badge check and resets position.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readInt(),
        iconResId = parcel.readInt(),
        serviceId = parcel.readSerializable() as NavKey?,
        colorResId = parcel.readInt(),
        keyWords = parcel.createStringArray(),
        serviceChildList = parcel.createTypedArrayList(CREATOR),
        // reads the checkbox state name
        checkboxState = SelectionState.valueOf(o0.a(parcel)),
        badgeModel = parcel.readParcelable(ServiceBadgeModel::class.java.classLoader),
        isShowGradient = parcel.readByte() != 0.toByte(),
        isFullScreen = parcel.readByte() != 0.toByte(),
        imageBase64 = parcel.readString(),
        subtitle = parcel.readInt(),
        willBeClosed = parcel.readByte() != 0.toByte(),
        hasNewOptions = parcel.readByte() != 0.toByte(),
        releaseDate = parcel.readString(),
        showBadgeOnHome = false,
    )

    override fun describeContents() = 0
}
