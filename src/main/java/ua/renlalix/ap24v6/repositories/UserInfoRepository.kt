package ua.renlalix.ap24v6.repositories

import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import ua.renlalix.ap24v6.services.userinfo.AppConfigBean
import ua.renlalix.ap24v6.services.userinfo.UploadImageResponseBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.userinfo.models.BankerInfoBean
import ua.renlalix.core.utils.SingleLiveEvent

/**
 * The user profile on the server: logout, profile image, app config and the banker info.
 */
interface UserInfoRepository {
    fun logout(): Completable
    fun uploadImage(file: File): Single<UploadImageResponseBean>
    fun logoutTemporarySession(): Completable
    fun getBankerInfoCache(): SingleLiveEvent<BankerInfoBean>
    fun deleteImage(): Completable
    fun fetchAppConfig(): Single<AppConfigBean>
    fun init()

    fun getBankerInfoLiveData(): SingleLiveEvent<BankerInfoBean> = getBankerInfoCache()

    fun bankerInfoLiveData(): SingleLiveEvent<BankerInfoBean> = getBankerInfoCache()

    /** Changing the user ends the temporary session the current one runs in. */
    fun changeUser(): Completable = logoutTemporarySession()

    fun load(): Completable = changeUser()
}
