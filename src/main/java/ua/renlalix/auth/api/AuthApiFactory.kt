/*
 * Builds the NetworkApi for the auth flow. If a cookie is given, it is first stored as pageToken
 * on X.a(). The DI module that supplies LanguageUtilP24Core is then found, and that dependency is
 * passed into an inbound interceptor. One inbound and one outbound interceptor are added to the
 * new api's configuration before the api is returned.
 */
package ua.renlalix.auth.api

import android.content.Context

import aws.sdk.kotlin.runtime.auth.credentials.J

import com.google.android.gms.internal.mlkit_vision_text_common.X

import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.NetworkConfiguration
import ua.renlalix.core.utils.LanguageUtilP24Core
import ua.renlalix.ap24v6.ModuleDependencyFactory
import ua.renlalix.ap24v6.services.transfer.settings.SettingsLambdaDispatcher
import ua.renlalix.confirmcore.utils.onlinechecker.OnlineChecker

object AuthApiFactory {
    @JvmStatic
    fun createNetworkApi(
        context: Context,
        networkConfiguration: NetworkConfiguration,
        cookie: String?,
        onlineChecker: OnlineChecker
    ): NetworkApi {
        // A null cookie leaves whatever pageToken X.a() already holds unchanged.
        if (cookie != null) {
            X.a().pageToken = cookie
        }
        val holder = TypeHolder(LanguageUtilP24Core::class, null)
        // The first module whose contains(holder) is true is used. If no module matches,
        // dependencyError is thrown before any NetworkApi is built.
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(LanguageUtilP24Core::class.java)
        // Resolved lazily from the module that provides it.
        val languageUtil = lazy(ModuleDependencyFactory(module, holder, 18))
        val api = NetworkApi(networkConfiguration)
        val apiConfiguration = api.networkConfiguration
        // Both interceptors are added to the configuration that the returned api holds, so they
        // take part in every request made through that api.
        apiConfiguration.addExtraInInterceptor(
            J(
                onlineChecker,
                context,
                25,
                languageUtil
            )
        )
        apiConfiguration.addExtraOutInterceptor(SettingsLambdaDispatcher(22))
        return api
    }
}
