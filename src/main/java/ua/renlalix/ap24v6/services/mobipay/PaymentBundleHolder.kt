/*
 * Holds payment display and routing data as a Serializable object whose fields are set directly or
 * through small setter methods. Title and description can each be given as text or as a resource
 * id, and titleMess and descriptionMess resolve them when read, preferring the text.
 */
package ua.renlalix.ap24v6.services.mobipay

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.android.gms.internal.mlkit_vision_common.W3
import ua.renlalix.ap24v6.services.main_navigation.MainNavigationFragment
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.transfer.MediaItem
import java.io.Serializable

@Keep
class PaymentBundleHolder : Serializable {
    var status: ua.renlalix.ap24v6.services.mobipay.PaymentStatus? = null
    var amount: String? = null
    var currencyName: String? = null
    private var title: String? = null
    private var description: String? = null
    private var titleRes: Int? = null
    private var descriptionRes: Int? = null
    var fromFlutter: Boolean? = false
    var systemPay: Boolean? = false
    var descriptionAfterSuccess: String? = null
    /**
     * Starts as an empty map, but params(null) can set it to null, so readers must handle both
     * cases.
     */
    var params: HashMap<String, Any>? = hashMapOf()
    var paymentType: TemplateType? = null
    var envName: String? = null
    var bName: String? = null
    var archiveStatus: String? = null
    var id: String? = null
    var cardIdToOpen: String? = null
    var ref: String? = null
    var hideButtonsDuringProgress: Boolean = false
    var mediaItem: MediaItem? = null
    var closeActivity: Boolean = false
    /**
     * Defaults to the class name of MainNavigationFragment, not to an instance.
     */
    var homeScreen: String = MainNavigationFragment::class.java.name

    fun title(title: String) {
        this.title = title
    }

    fun title(titleRes: Int) {
        this.titleRes = titleRes
    }

    fun description(description: String) {
        this.description = description
    }

    fun description(description: Int) {
        this.descriptionRes = description
    }

    companion object

    val titleMess: String
        get() {
            // A null or empty title falls through to titleRes, and if that is also null the result
            // is an empty string.
            if (!TextUtils.isEmpty(title)) return title!!
            return titleRes?.let { W3.a().getString(it) } ?: ""
        }

    val descriptionMess: String
        get() {
            if (!TextUtils.isEmpty(description)) return description!!
            return descriptionRes?.let { W3.a().getString(it) } ?: ""
        }

    fun params(params: HashMap<String, Any>?) {
        this.params = params
    }

    fun price(amount: String?, currencyName: String?) {
        this.amount = amount
        this.currencyName = currencyName
    }
}
