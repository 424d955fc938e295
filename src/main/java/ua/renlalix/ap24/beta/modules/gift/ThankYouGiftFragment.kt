/*
 * Shows the outcome of gift card purchases. The GiftCardModel list passed in the fragment
 * arguments is shown in rvGift through ThankyouListAdapter, and two buttons lead onward. The menu
 * button returns to GiftsFragment. The archive button runs a GiftArchiveRequest and, once it
 * finishes, either opens GiftArchiveFragment with the fetched records or shows a toast. The list
 * and adapter are built lazily, so the arguments are first read when onViewCreated calls initView.
 */
package ua.renlalix.ap24.beta.modules.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.thankyou_gift_fragment.*
import library.ui.utils.ResourceCompat
import ua.renlalix.ap24.beta.R
import ua.renlalix.ap24.beta.apcore.Navigator
import ua.renlalix.ap24.beta.apcore.access.ApiOperation
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.modules.gift.adapters.ThankyouListAdapter
import ua.renlalix.ap24.beta.modules.gift.model.GiftCardModel
import ua.renlalix.ap24.beta.modules.gift.requests.GiftArchiveRequest
import ua.renlalix.ap24.beta.ui.BaseFragment
import ua.renlalix.ap24.beta.views.ViewUtils
import ua.renlalix.core.utils.isVisible

class ThankYouGiftFragment : BaseFragment() {


    override fun getToolbarTitleRes(): Int {
        return R.string.result
    }


    /**
     * Requires a serializable list under the "gift_cards" argument key; the cast runs on first
     * access, and a missing argument fails there rather than at creation.
     */
    private val giftCardModels: ArrayList<GiftCardModel> by lazy {
        arguments?.getSerializable("gift_cards") as ArrayList<GiftCardModel>
    }

    /**
     * Wraps the same list instance that giftCardModels holds, and is created once per fragment, on
     * the first initView.
     */
    private val adapter by lazy { ThankyouListAdapter(giftCardModels) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val v = inflater.inflate(R.layout.thankyou_gift_fragment, container, false)
        return v
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        // The colour is resolved from a theme attribute, so it follows the current theme.
        bMenu.button.button.setTextColor(ResourceCompat.getColorFromAttr(context, R.attr.pb_primaryColor_attr))

        ViewUtils.setupList(rvGift)
        rvGift.adapter = adapter

        bMenu.setOnClickListener {
            Navigator.open(activity, GiftsFragment::class.java, null, false, Navigator.TransitionType.slide)
        }

        bArchive.setOnClickListener {
            // A new request is built and executed on every tap of the archive button.
            OperationExecutor(object : ApiOperation<GiftArchiveRequest>(GiftArchiveRequest("gift_archive")) {
                override fun onPostOperation(operation: GiftArchiveRequest, success: Boolean) {
                    super.onPostOperation(operation, success)
                    val archiveModels = operation.archiveModels
                    // Only the number of archive records decides the path: two records open the
                    // archive screen with them under "archiveModels", and zero shows the
                    // empty-gift toast.
                    if (archiveModels.size > 0) {
                        val bundle = Bundle()
                        bundle.putSerializable("archiveModels", archiveModels)
                        Navigator.open(activity, GiftArchiveFragment::class.java, bundle, false, Navigator.TransitionType.slide, true)
                    } else {
                        Navigator.showToast(activity, getString(R.string.empthy_gift))

                    }
                }

            }, context).execute(true)
        }

        // archive button is shown only when at least one payment did not fail
        bArchive.isVisible = giftCardModels.any { it.statusPay != "fail" }
    }
}
