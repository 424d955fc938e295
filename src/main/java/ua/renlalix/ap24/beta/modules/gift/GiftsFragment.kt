package ua.renlalix.ap24.beta.modules.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.apcore.Navigator
import ua.renlalix.ap24.beta.apcore.access.ApiOperation
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.modules.gift.adapters.GiftRowsAdapter
import ua.renlalix.ap24.beta.modules.gift.requests.GiftArchiveRequest
import ua.renlalix.ap24.beta.modules.gift.store.GiftCompaniesStore
import ua.renlalix.ap24.beta.ui.BaseFragment

/**
 * The gift card service: the companies whose cards are sold (from GiftCompaniesStore, highest
 * priority first; a tap tells about the company) and the client's bought cards.
 */
class GiftsFragment : BaseFragment() {

    override fun getToolbarTitleRes(): Int = R.string.gift_card

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(Button(context).apply {
            setText(R.string.archive)
            setOnClickListener { openArchive() }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = GiftRowsAdapter(GiftCompaniesStore.getCompanies(), { it.iconURL }, { it.nameCompany }, { it.category }) { company ->
                AlertDialog.Builder(context)
                    .setTitle(company.nameCompany)
                    .setMessage(company.nameDiscription)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    private fun openArchive() {
        OperationExecutor(object : ApiOperation<GiftArchiveRequest>(GiftArchiveRequest("gift_archive")) {
            override fun onPostOperation(operation: GiftArchiveRequest, success: Boolean) {
                super.onPostOperation(operation, success)
                if (operation.archiveModels.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putSerializable("archiveModels", operation.archiveModels)
                    Navigator.open(activity, GiftArchiveFragment::class.java, bundle, false, Navigator.TransitionType.slide, true)
                } else {
                    Navigator.showToast(activity, getString(R.string.empthy_gift))
                }
            }
        }, context).execute(true)
    }
}
