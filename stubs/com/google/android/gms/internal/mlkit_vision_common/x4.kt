// Stands in for helpers of an obfuscated library class: loading the face pay state of the user.
package com.google.android.gms.internal.mlkit_vision_common

import com.google.android.gms.internal.mlkit_common.n0
import io.reactivex.Single
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.ap24v6.services.facepay.FacePayMarker
import ua.renlalix.ap24v6.services.facepay.FacePayRepositoryImpl
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.ap24v6.services.facepay.FacePayStateTypeToken
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.network.helpers.ParamsHolder

object x4 {

    /**
     * Asks the server for the face pay state of the user (get_status_eface) on behalf of the face
     * pay repository the caller holds, and gives it parsed; the app's repository keeps it and hands
     * it to the state's observers.
     */
    @JvmStatic
    internal fun a(repository: FacePayMarker): Single<FacePayState> {
        val api: NetworkApi = NetworkConfig.networkApi
        val type = FacePayStateTypeToken().type
        val parser = CreditLimitResponseParser(api, type, 16)
        return n0.h(api, type, ParamsHolder("get_status_eface", null, null), null, type)
            .map { parser(it) as FacePayState }
            .doOnSuccess { (repository as? FacePayRepositoryImpl)?.publish(it) }
    }
}
