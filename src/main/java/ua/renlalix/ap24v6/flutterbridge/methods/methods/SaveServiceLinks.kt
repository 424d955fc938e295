package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.ioToMain

/** Stores the user's service links (the JSON list Flutter sends) and answers once they are saved. */
class SaveServiceLinks : BaseBackgroundFlutterMethod() {
    @SuppressLint("CheckResult")
    override fun execute(argument: Any?, result: FlutterMethodResult) {
        val links: List<ServiceLinksModel> = Gson().fromJson(
            argument.toString(),
            object : TypeToken<List<ServiceLinksModel>>() {}.type
        ) ?: emptyList()
        ServiceLocator.getUserStore().saveServiceLinks(links)
            .ioToMain()
            .subscribe(
                { result.success(true) },
                {
                    LoggerFactory.getInstance().e(it)
                    result.error("save_service_links", it.message, null)
                }
            )
    }
}
