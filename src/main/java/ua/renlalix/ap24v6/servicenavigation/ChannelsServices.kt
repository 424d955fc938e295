/*
 * Maps each service key to a Flutter page id and passes it, with a JSON payload, to
 * FlutterViewActivity.openChannelsStandalone. execute turns an empty dataJson into "{}", leaves
 * null as null, then runs the entry's argMapper if it has one and otherwise passes the text
 * unchanged. Some entries share a page id and differ only in what their mapper sends. deepLink is
 * empty for every entry.
 */
package ua.renlalix.ap24v6.servicenavigation

import androidx.fragment.app.FragmentActivity
import org.json.JSONException
import org.json.JSONObject
import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.ExecutableKey

enum class ChannelsServices(
    open val pageId: String,
    val argMapper: ((String?) -> String?)? = null,
) : ExecutableKey {
    communication_channel("cabcommunication"),
    reportfraud("reportfraud"),
    feedbacks("feedbacks"),
    homecredit("homecredit"),
    fraud_protection("insurancefrod"),
    travel_insurance("insuranceturistnew"),
    insurance_greencard("greencard"),
    insurance_estate("insurnbo"),
    insurance_health("insurhealth"),
    insurance_eliki("insureliki"),
    my_insurance("myinsurance"),
    insurance_protection("insurznkd"),
    insurance("newinsurancemenu"),
    charity("charity"),
    juniortasks("juniortasks"),
    insurance_osago("osagoflutter"),
    /**
     * Opens the same page id as insurance_greencard.
     */
    green_card("greencard"),
    credit_ratings("ubki"),
    cash_order("cashnew"),
    cash_archive("cashnewarchive"),
    utility_suppliers("myproviders"),
    /**
     * The identity mapper gives the same result as having no mapper.
     */
    archive_inquiries(
        pageId = "mainstatementsarchiveform",
        { it }
    ),
    monitoring("monitoring"),
    insurance_cancer("insurcancer"),
    // Passes the arguments on only when they are a valid JSON object
    auto_loan("autoinstallmentsfl", { args ->
        try {
            // The parsed value is thrown away. An empty dataJson reaches here as "{}" and passes,
            // while null or text that is not JSON gives null.
            JSONObject(args).optString("contractNumber")
            args
        } catch (e: Exception) {
            null
        }
    }),
    // Keeps only the "id" field of the incoming arguments
    inquiries("mainstatementsform", { args ->
        val json = JSONObject()
        // execute has already turned "" into "{}", so only null skips the parse and yields "{}".
        if (!args.isNullOrEmpty()) {
            try {
                // A missing id becomes an empty string, so {"a":1} maps to {"id":""}.
                json.put("id", JSONObject(args).optString("id"))
            } catch (e: JSONException) {
                LoggerFactory.getInstance().e(e)
            }
        }
        json.toString()
    }),
    /**
     * Ignores the incoming arguments and always sends this fixed auto filter to the shared archive
     * page.
     */
    tc_archive_auto("shoppingCenterArchiveFlutter", {
        val json = JSONObject()
        json.put("action", "archiveFlutter")
        json.put("actiontc", "tc_fuel_cards; auto_help; parking; insurance_osago")
        json.put("actionType", "auto")
        json.toString()
    }),
    /**
     * Opens the same page as tc_archive_auto; only the actiontc list and the actionType market
     * differ.
     */
    tc_archive_market("shoppingCenterArchiveFlutter", {
        val json = JSONObject()
        json.put("action", "archiveFlutter")
        json.put("actiontc", "tc_food; tc_beers; tc_water; tc_pet_supplies; flowers; gift_cards")
        json.put("actionType", "market")
        json.toString()
    });

    override val deepLink: String
        get() = ""

    override fun execute(activity: FragmentActivity, dataJson: String?) {
        var argMap = dataJson
        if (argMap != null && argMap.isEmpty()) argMap = "{}"
        FlutterViewActivity.openChannelsStandalone(
            activity,
            pageId,
            payload = argMapper.let { mapper -> if (mapper != null) mapper(argMap) else argMap }
        )

    }
}
