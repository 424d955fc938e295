package ua.renlalix.ap24v6.services.serviceslist.models

/**
 * The kinds of a home-screen link (ServiceLinksModel.link): a payment template, a payment
 * category, a housing-service payment; any other link names a service.
 */
object ServiceLinkTypes {
    private const val TEMPLATE = "paymentTemplate"
    private const val CATEGORY = "category"
    private const val HOS = "hos"

    @JvmStatic
    fun templateLink(): String = TEMPLATE

    @JvmStatic
    fun categoryLink(): String = CATEGORY

    @JvmStatic
    fun hosLink(): String = HOS
}
