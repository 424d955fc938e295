/*
 * logout passes a "logout" ParamsHolder with an empty JSON body to n0.i, parses each result as Any
 * and discards it. The returned Completable therefore reports only completion or the error.
 */
package ua.renlalix.ap24v6.repositories

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import io.reactivex.Completable
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean
import ua.renlalix.core.network.helpers.ParamsHolder

class LogoutRepository : LogoutRepositoryContract, RepositoryObserver {

    var loading: AtomicBoolean? = null

    override fun logout(): Completable {
        // This throws as soon as logout() is called, before any Completable exists, if j0.a is
        // null.
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val body = JSONObject()
        val type = ObjectTypeToken().type
        return n0.i(netApi, ParamsHolder("logout", null, null, body), null, type)
            .map { netApi.parser.convertFromJsonText<Any>(it, type) }
            .ignoreElement()
    }

}
