package ua.renlalix.ap24v6.services.statementsdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.detail.DetailItemType
import ua.renlalix.ap24v6.services.detail.delegates.DetailBonusView
import ua.renlalix.ap24v6.services.detail.delegates.DetailDividerView
import ua.renlalix.ap24v6.services.detail.delegates.DetailFromCardView
import ua.renlalix.ap24v6.services.detail.delegates.DetailFromPhoneView
import ua.renlalix.ap24v6.services.detail.delegates.DetailPaymentDescriptionView
import ua.renlalix.ap24v6.services.detail.delegates.DetailPaymentTypeView
import ua.renlalix.ap24v6.services.detail.delegates.DetailSpaceView
import ua.renlalix.ap24v6.services.detail.delegates.DetailSumWithDescriptionView
import ua.renlalix.ap24v6.services.detail.delegates.DetailTimeView
import ua.renlalix.ap24v6.services.detail.delegates.DetailUsualView
import ua.renlalix.ap24v6.services.detail.model.ButtonsState
import ua.renlalix.ap24v6.services.detail.model.DetailActionModel
import ua.renlalix.ap24v6.services.detail.model.DetailDateAndStatusModel
import ua.renlalix.ap24v6.services.detail.model.DetailFromCardModel
import ua.renlalix.ap24v6.services.detail.model.DetailFromPhoneModel
import ua.renlalix.ap24v6.services.detail.model.DetailModel
import ua.renlalix.ap24v6.services.detail.model.DetailNotificationModel
import ua.renlalix.ap24v6.services.detail.model.DetailPaymentDescriptionModel
import ua.renlalix.ap24v6.services.detail.model.DetailPaymentTypeModel
import ua.renlalix.ap24v6.services.detail.model.DetailSpaceModel
import ua.renlalix.ap24v6.services.detail.model.DetailSumWithDescriptionModel
import ua.renlalix.ap24v6.services.detail.model.DetailUsualModel

/**
 * The rows of a payment's detail screen, each drawn by the detail view of its model's type. The
 * action row shows the buttons its [ButtonsState] offers; what they do, and what a long press on a
 * row does, the screen's adapter decides.
 */
abstract class DetailListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val data: MutableList<DetailModel> = mutableListOf()

    fun updateListItemsWithNotify(items: List<DetailModel>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = data[position].detailViewType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view: View = when (DetailItemType.values()[viewType]) {
            DetailItemType.USUAL -> DetailUsualView(context)
            DetailItemType.PAYMENT_TYPE -> DetailPaymentTypeView(context, null, 0)
            DetailItemType.FROM_CARD -> DetailFromCardView(context)
            DetailItemType.FROM_PHONE -> DetailFromPhoneView(context)
            DetailItemType.DIVIDER -> DetailDividerView(context, null, 0)
            DetailItemType.SPACE -> DetailSpaceView(context, null, 0)
            DetailItemType.NOTIFICATION, DetailItemType.BONUS -> DetailBonusView(context, null, 0)
            DetailItemType.TIME_AND_STATUS -> DetailTimeView(context, null, 0)
            DetailItemType.SUM_WITH_DESCRIPTION -> DetailSumWithDescriptionView(context, null, 0)
            DetailItemType.PAYMENT_DESCRIPTION -> DetailPaymentDescriptionView(context, null, 0)
            DetailItemType.ACTION -> LayoutInflater.from(context).inflate(R.layout.detail_actions_item, parent, false)
            else -> FrameLayout(context)
        }
        if (view.layoutParams == null) {
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = data[position]
        when (val view = holder.itemView) {
            is DetailUsualView -> view.detailModel = model as DetailUsualModel
            is DetailPaymentTypeView -> view.setDetailModel(model as DetailPaymentTypeModel)
            is DetailFromCardView -> view.detailModel = model as DetailFromCardModel
            is DetailFromPhoneView -> view.detailModel = model as DetailFromPhoneModel
            is DetailSpaceView -> view.setDetailModel(model as DetailSpaceModel)
            is DetailBonusView -> view.setDetailModel(model as DetailNotificationModel)
            is DetailTimeView -> view.setDetailModel(model as DetailDateAndStatusModel)
            is DetailSumWithDescriptionView -> view.setDetailModel(model as DetailSumWithDescriptionModel)
            is DetailPaymentDescriptionView -> view.setDetailModel(model as DetailPaymentDescriptionModel)
            else -> if (model is DetailActionModel) {
                val repeat = view.findViewById<View>(R.id.bDetailRepeat)
                val receipt = view.findViewById<View>(R.id.bDetailReceipt)
                val state = model.buttonsState
                repeat.visibility = if (state == ButtonsState.POS_TERMINAL_CHECK) View.GONE else View.VISIBLE
                receipt.visibility = if (state == ButtonsState.RETRY) View.GONE else View.VISIBLE
                repeat.setOnClickListener { onRepeat() }
                receipt.setOnClickListener {
                    if (state == ButtonsState.POS_TERMINAL_CHECK) onPosCheck() else onReceipt()
                }
            }
        }
        holder.itemView.setOnLongClickListener { onLongClick(model) }
    }

    protected abstract fun onRepeat()

    protected abstract fun onReceipt()

    protected abstract fun onPosCheck()

    /** A long press on a row; true when it was handled. */
    protected open fun onLongClick(model: DetailModel): Boolean = false
}
