package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.userinfo.models

/** What the services grid shows of the user's info: the photo of the user's banker. */
object UserInfoModel {
    /** The photo of the banker from the stored banker info, or null when none is stored. */
    val bankerPhotoUrl: String?
        get() = BankerInfoStore.info?.managerBean?.photo
}
