/*
 * Shows a user's insured cars as one list, either active or archived, and sends each car's actions
 * to the right screen or server call. Launcher.load fetches the cars through the "osago"
 * operation. A non-empty result opens this fragment with the response in its arguments, and an
 * empty one opens the pre-search screen. The model must be set by onReceiveParams before
 * onViewCreated, because setupList reads the lateinit model. The adapter, presenter and actions
 * dialog call back here for receipts, archiving and search, and the adapter's refresh callback
 * re-runs updateEmptyState.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.car.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.beta.DimenRes
import ua.renlalix.ap24.beta.LayoutRes
import ua.renlalix.ap24.beta.MenuIds
import ua.renlalix.ap24.beta.StringRes
import ua.renlalix.ap24.beta.ViewIds
import ua.renlalix.ap24.beta.apcore.Navigator
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.InsuranceBaseRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.archive.InsuranceArchiveLauncher
import ua.renlalix.ap24.beta.modules.insurance.osago.car.model.InsuranceCarResponce
import ua.renlalix.ap24.beta.modules.insurance.osago.car.model.InsuranceCarResponce.Auto
import ua.renlalix.ap24.beta.modules.insurance.osago.car.view.InsuranceCarActionsDialog.ActionsListener
import ua.renlalix.ap24.beta.modules.insurance.osago.cars.InsuranceCarActions
import ua.renlalix.ap24.beta.modules.insurance.osago.cars.InsuranceCarPresenter
import ua.renlalix.ap24.beta.modules.insurance.osago.cars.InsuranceCarView
import ua.renlalix.ap24.beta.modules.insurance.osago.cars.adapter.InsuranceCarAdapter
import ua.renlalix.ap24.beta.modules.insurance.osago.contract.list.ContractItemDecoration
import ua.renlalix.ap24.beta.modules.insurance.osago.details.InsuranceAutoLauncher
import ua.renlalix.ap24.beta.modules.insurance.osago.presearch.InsurancePreSearchLauncher
import ua.renlalix.ap24.beta.modules.insurance.osago.search.InsuranceSearchFragment
import ua.renlalix.ap24.beta.ui.BaseFragment
import ua.renlalix.ap24.beta.utils.JsonMapper
import ua.renlalix.ap24.beta.views.RobotoRegularTextView
import ua.renlalix.ap24.beta.views.initRecyclerView

open class InsuranceCarFragment : BaseFragment(), InsuranceCarView, InsuranceCarActions {

    private lateinit var presenter: InsuranceCarPresenter
    /**
     * Holds every car in the response, archived and active alike; each list and the empty-state
     * check filter it again rather than keeping their own copy.
     */
    protected lateinit var model: InsuranceCarResponce
    private var referralId: String? = null
    private lateinit var adapter: InsuranceCarAdapter

    override fun getToolbarMenu(): Int {
        return MenuIds.insurance_main_menu
    }

    override fun getToolbarTitleRes(): Int {
        return StringRes.osago_insurance_my_title
    }

    /**
     * The archive item is looked up by id and may be missing from the inflated menu, so the
     * listener is attached only when it exists; it hands the whole model to the archive screen.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val item = menu.findItem(ViewIds.archive)
        if (item != null) {
            item.setOnMenuItemClickListener {
                InsuranceArchiveLauncher.open(activity!!, model)
                true
            }
        }
    }


    /**
     * Open so a subclass can return true; this one flag picks which cars are listed and counted,
     * hides the new-car card and tip, and shows the empty-state text.
     */
    open fun isArchiveView(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View? {
        return inflater.inflate(LayoutRes.insurance_car_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onReceiveParams(params: Bundle?) {
        super.onReceiveParams(params)

        // Params must carry an InsuranceCarResponce under "car_insurance", as
        // Launcher.openFragment puts it; a null bundle or missing key fails the cast to the
        // non-null type.
        model = params?.get("car_insurance") as InsuranceCarResponce
        referralId = params?.get("referralId") as String?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is built after the view exists and takes this fragment as both its view
        // and its action target.
        presenter = InsuranceCarPresenter(this)

        setupList()
    }

    private fun setupList() {
        val rv = requireView().findViewById<RecyclerView>(ViewIds.rvMy)
        rv!!.isNestedScrollingEnabled = false
        // Archived cars in the archive view, active ones otherwise
        val list = ArrayList<Auto>()
        // Null entries are dropped and only cars whose archived flag equals isArchiveView() are
        // kept, e.g. autos [A active, B archived, null] in the normal view gives [A].
        for (it in model.autos.orEmpty().filterNotNull()) {
            if (isArchiveView() == it.archived) {
                list.add(it)
            }
        }
        // When the adapter reports a refresh, the empty state is worked out again from the model.
        adapter = InsuranceCarAdapter(list, presenter, object : RefreshCallback {
            override fun onRefresh() {
                updateEmptyState()
            }
        })
        requireView().findViewById<RecyclerView>(ViewIds.rvMy)!!.initRecyclerView(adapter = adapter)
        requireView().findViewById<RecyclerView>(ViewIds.rvMy)!!
            .addItemDecoration(ContractItemDecoration(resources.getDimension(DimenRes.default_card_margin).toInt()))
        requireView().findViewById<AppCompatButton>(ViewIds.bNew)!!
            .setOnClickListener { InsurancePreSearchLauncher.open(activity!!, referralId) }

        requireView().findViewById<CardView>(ViewIds.cv)!!.visibility = if (isArchiveView()) View.GONE else View.VISIBLE
        requireView().findViewById<ConstraintLayout>(ViewIds.clTip)!!.visibility =
            if (isArchiveView()) View.GONE else View.VISIBLE

        updateEmptyState()
    }

    /**
     * The view counts as empty when no non-null car in the model matches the current view's
     * archived state, e.g. an archive view over only active cars shows clEmpty and hides the
     * scroll view.
     */
    private fun updateEmptyState() {
        val isEmpty = model.autos.orEmpty().filterNotNull().none {
            if (isArchiveView()) {
                it.archived
            } else {
                !it.archived
            }
        }

        requireView().findViewById<ConstraintLayout>(ViewIds.clEmpty)!!.visibility =
            if (isEmpty) View.VISIBLE else View.GONE

        requireView().findViewById<NestedScrollView>(ViewIds.nsv)!!.visibility =
            if (isEmpty) View.GONE else View.VISIBLE
        // The empty-text view depends only on the view mode, not on isEmpty, so it stays visible
        // in the archive view even when cars are listed.
        requireView().findViewById<RobotoRegularTextView>(ViewIds.tvEmptyText)!!.visibility =
            if (isArchiveView()) View.VISIBLE else View.GONE

    }

    override fun showAutoOptions(item: Auto) {
        showAutoMenu(item)
    }

    private fun showAutoMenu(auto: Auto) {
        // The dialog gets the archive flag along with the car; its callbacks go to the presenter,
        // except Info, which opens the details screen directly.
        val fragment = InsuranceCarActionsDialog.newInstance(auto, isArchiveView(), object : ActionsListener {
            override fun onSendReceipt(auto: Auto) {
                presenter.onSendReceiptClick(auto)
            }

            override fun onArchiveToggle(auto: Auto, archive: Boolean) {
                presenter.onArchiveClick(auto, archive)
            }

            override fun onInfo(auto: Auto) {
                InsuranceAutoLauncher.open(activity!!, auto)
            }

            override fun onOpenSearch(auto: Auto) {
                presenter.onSearchClick(auto)
            }
        })

        // Without an attached activity there is no fragment manager, so the dialog is quietly not
        // shown.
        val fragmentManager = activity
            ?.supportFragmentManager
            ?: return

        fragment.show(fragmentManager, null)
    }

    override fun onSendReceipt(auto: Auto) {
        // Only the contract whose id equals the car's currentContractId gets a receipt; if none
        // matches, nothing opens, and a null contract id is passed as an empty string.
        val contract = auto.contracts.find { it.contractId == auto.currentContractId } ?: return
        val fragment = SendReceiptDialog(
            getString(StringRes.osago_insurance_send_email),
            this,
            contract.contractId ?: "",
            this
        )

        // This tag is the one the two success callbacks below use to close the dialog.
        Navigator.showDialog(fragment, "dialog_send_receipt_email")
    }

    override fun onEmailSent(email: String) {
        Navigator.showMessage(activity, email)
        Navigator.dismissDialog("dialog_send_receipt_email")
    }

    override fun onEmailSendSuccess() {
        Navigator.showMessage(activity, getString(StringRes.osago_insurance_car_success_email_text))
        Navigator.dismissDialog("dialog_send_receipt_email")
    }

    /**
     * Null registration number or VIN is sent as an empty string; the adapter changes the car's
     * state only after the server call succeeds.
     */
    override fun onArchiveToggle(auto: Auto, archive: Boolean) {
        val request = InsuranceCarContractStatusRequest(
            auto.regNumber ?: "",
            auto.vin ?: "",
            if (archive) InsuranceCarContractStatusRequest.RESTORE else InsuranceCarContractStatusRequest.ARCHIVE
        )
        // The response body is read as a plain Any and ignored; only success matters here.
        val callback = object : PojoRequest<Any>("osago", request, Any::class.java) {
            override fun onPostOperation(respModel: Any) {
                adapter.onArchiveStateChanged(archive, auto)
            }
        }
        OperationExecutor(callback, activity).execute(true)
    }

    override fun openSearch(auto: Auto) {
        InsuranceSearchFragment.open(activity!!, auto, referralId)
    }

    override fun onRefreshed() {
        updateEmptyState()
    }

    /**
     * Request body for the "auto_archive" operation, naming the car by registration number and
     * VIN, with oper set to ARCHIVE or RESTORE.
     */
    class InsuranceCarContractStatusRequest(
        private var regNumber: String,
        private var vin: String,
        private var oper: String
    ) : InsuranceBaseRequest("auto_archive") {

        companion object {
            const val ARCHIVE = "ARCHIVE"
            const val RESTORE = "RESTORE"

            @Retention(AnnotationRetention.SOURCE)
            annotation class ArchiveType
        }
    }

    /**
     * Lets the adapter tell the fragment that its contents changed, so the empty state can be
     * recomputed.
     */
    interface RefreshCallback {
        fun onRefresh()
    }

    companion object Launcher {
        /**
         * Returns null when props is null, when parsing gives no map, or when the map has no
         * "referralId" key.
         */
        private fun loadReferralId(params: String?): String? {
            if (params != null) {
                val json = JsonMapper.getInstance()
                val referralIdWrap = json.parseParams(params)
                return referralIdWrap?.get("referralId")
            }
            return null
        }

        /**
         * The bundle keys here must match the ones onReceiveParams reads.
         */
        private fun openFragment(activity: Activity, responce: InsuranceCarResponce, referralId: String?) {
            val params = Bundle()
            params.putSerializable("car_insurance", responce)
            params.putString("referralId", referralId)
            Navigator.openFragment(activity, InsuranceCarFragment::class.java, params)
        }

        /**
         * Entry point: loads the user's cars first, then AutosLoadCallback decides which screen
         * opens.
         */
        fun load(activity: Activity, props: String?) {
            val referralId = loadReferralId(props)
            val executor = OperationExecutor(
                AutosLoadCallback(
                    activity,
                    referralId,
                    "osago",
                    InsuranceBaseRequest("osgpo_client_autos_new"),
                    InsuranceCarResponce::class.java),
                activity
            )

            executor.execute(true)
        }

        private class AutosLoadCallback(
            private val activity: Activity,
            private val referralId: String?,
            operation: String,
            requestData: InsuranceBaseRequest,
            clazz: Class<InsuranceCarResponce>
        ) :
            PojoRequest<InsuranceCarResponce>(operation, requestData, clazz) {

            override fun onPostOperation(respModel: InsuranceCarResponce) {
                super.onPostOperation(respModel)

                // A null or empty list goes to pre-search, while a list holding only null entries
                // still opens the fragment, which then shows its empty state.
                if (!respModel.autos.isNullOrEmpty()) {
                    openFragment(activity, respModel, referralId)
                } else {
                    InsurancePreSearchLauncher.open(activity, referralId)
                }
            }
        }
    }
}
