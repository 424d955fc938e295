/*
 * Helpers for the map view model: loading an image into a Drawable, and turning a MallPromo into
 * the offer list's data and bind models. toOfferView always starts with a placeholder icon and
 * navigation turned off. The view model later swaps in the downloaded logo through downloadIcon.
 */
@file:JvmName("MallsMapViewModelKt")

package ua.renlalix.ap24v6.services.shake_to_offer.malls_map

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.model.f
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.T
import dynamic.components.transport.OnGenericOperationResult
import dynamic.components.transport.image.OnGetImageResult
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.services.shake_to_offer.MallPromo
import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.OfferBindData
import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.OfferData

fun downloadIcon(url: String, onSuccess: (Drawable) -> Unit) {
    App.instance
    val imageLoader = f.f(W3.a())
    // Only a successful load reaches the callback. Start, cancel and error are ignored, so a
    // failed download leaves whatever icon was already shown.
    imageLoader.g(url, object : OnGetImageResult {

                override fun onSuccess(drawable: Drawable) {
                    onSuccess.invoke(drawable)
                }

                override fun onCancel(drawable: Drawable?, s: String?) {

                }

                override fun onError(drawable: Drawable?, s: String?, error_type: OnGenericOperationResult.ERROR_TYPE) {

                }

                override fun onStart(drawable: Drawable?) {

                }
            })
}

/**
 * Fields that MallPromo lacks get fixed defaults. The view model compares these values to find
 * which list item a downloaded logo belongs to.
 */
internal fun MallPromo.toOfferData() = OfferData(
        promoId = "",
        companyName = companyName.orEmpty(),
        promoTitle = promoTitle.orEmpty(),
        exclusivity = false,
        logo = logo.orEmpty(),
        promoCondition = ""
)

fun MallPromo.toOfferView(onClick: (OfferBindData) -> Unit): OfferBindData {
    return OfferBindData(
            data = toOfferData(),
            icon = T.a(R.drawable.ic_placeholder),
            canNavigate = false,
            onClick = onClick
    )
}
