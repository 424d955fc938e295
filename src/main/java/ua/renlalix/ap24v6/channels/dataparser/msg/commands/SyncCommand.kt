/*
 * Handles a sync message parsed into a SyncBean. It records in session prefs whether operator
 * companies exist and forwards the last action of two special channels to the SIP manager. Then it
 * posts a main-thread task only when allowNotify, role, document status and auth level all allow
 * it. allowNotify lives on the instance, so its value carries over between calls.
 */
package ua.renlalix.ap24v6.channels.dataparser.msg.commands

import android.os.Handler
import android.os.Looper

import androidx.camera.camera2.internal.g

import org.json.JSONObject

import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.ap24v6.channels.dataparser.CommandHandler
import ua.renlalix.ap24v6.channels.sync.SyncBean
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore

internal class SyncCommand : CommandHandler() {

    var allowNotify = false

    override fun getPojoClass(): Class<SyncBean> = SyncBean::class.java

    override fun processPojo(subscription: String?, orig: Any?, keepAlive: Boolean, pojo: JSONObject?) {
        val pbean = orig as SyncBean?

        SessionData.sessionPrefs.also {
            // A null bean, or a null or empty operatorCompanies, stores false, and every sync
            // overwrites the flag.
            it.isOperatorCompaniesExist = pbean != null && !pbean.operatorCompanies.isNullOrEmpty()
        }

        // Aliases match only exactly and case-sensitively, and each match clears allowNotify, so
        // that call's post is skipped.
        pbean?.companies?.forEach { companyBean ->
            companyBean.channels?.forEach { ch ->
                if (listOf("videoidentificationinfo", "clientactualization").contains(ch.alias)) {
                    allowNotify = false
                    ChannelManager.sipManager.value.onMessage(JsonConverterFactory.getInstance().convertToJsonText(ch.lastAction), false)
                }
            }
        }

        // Only "block" or "info" count, and any other value, including null, gives false.
        val expStatus = if (SessionData.expiredDocumentsStatus2 == "block"
                || SessionData.expiredDocumentsStatus2 == "info") {
            true
        } else {
            false
        }
        val authLevel = (SessionDataProvider.getInstance() as SessionStateStore).state
        if (allowNotify && !SessionData.hasSpecialUserRole() && !expStatus && authLevel == AuthLevel.FULL) {
            // The task runs later on the main thread, whatever thread processPojo was called on.
            Handler(Looper.getMainLooper()).post(g(8))
        }
    }
}
