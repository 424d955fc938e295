/*
 * Feeds one RecyclerView with one of two row kinds, fixed per instance by the constructor used:
 * checkable passenger-service rows or wallet cards. The untyped fields data and callback hold
 * different things per kind, so getItemCount, onCreateViewHolder and onBindViewHolder each branch
 * on viewType and cast them. Service rows keep their checked state in the PassengerService models,
 * so each rebind restores a box from its model.
 */
package ua.renlalix.ap24v6.services.train.passenger.services

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.internal.mlkit_vision_text_common.x4

import java.io.Serializable
import java.util.ArrayList

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.WalletOpenBankingItemBinding
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationCallback
import ua.renlalix.ap24v6.services.transfer.unknown_status.ClickHandler
import ua.renlalix.ap24v6.services.train.payment.PaymentDeferredAction
import ua.renlalix.ap24v6.wallet.list.WalletOpenBankingViewHolder
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.ui.CardGroupItem
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.p24core.cards.utils.CardFormatUtils
import ua.renlalix.p24core.cards.utils.CardUtils
import ua.renlalix.p24core.utils.CardImageUtils

// Serves either the passenger service rows (viewType 0) or the wallet open banking cards (viewType 1).
class PassengerServicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once by the constructor: 0 for service rows, 1 for cards. onCreateViewHolder branches on
     * this field, not on its own argument, so all rows of one adapter share a layout.
     */
    val viewType: Int
    val host: Any?
    val data: Any
    /**
     * Holds the PassengerServiceType for service rows, or the card list that getItemCount and the
     * card bind read; data above holds the service list or the onNoBalanceClick callback.
     */
    var callback: Serializable

    /**
     * The card count is 0 until the card list in callback is filled or replaced.
     */
    override fun getItemCount(): Int {
        return if (this.viewType == 0) {
            (this.data as List<*>).size
        } else {
            val itemList = this.callback as ArrayList<*>
            itemList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            0 -> {
                val holder2 = holder as ServiceRowViewHolder
                val serviceName = (this.data as List<PassengerService>)[position]
                val nameStr = serviceName.serviceName
                val cbService: CheckBox = holder2.checkBox
                cbService.setText(nameStr)
                val subtitle: TextView = holder2.hintView
                // Cleared on every bind so a recycled holder keeps no hint from its previous row.
                subtitle.text = null
                holder2.infoIcon.show(serviceName.subtitle != null)
                subtitle.setVisibility(View.GONE)
                // The box starts from forced or the model's checked flag, and the flag is synced from it.
                cbService.setOnCheckedChangeListener(null)
                // The listener was cleared just above so this call cannot reach the listener of
                // the row this recycled holder showed before; a forced service ends up checked,
                // and its flag is set true below.
                cbService.setChecked(serviceName.forced || serviceName.checked)
                serviceName.checked = cbService.isChecked()
                // This first count text is overwritten near the end of the bind.
                val checkedNum = if (cbService.isChecked()) 1 else 0
                val context = holder2.context
                val str = checkedNum.toString() + " " + context.getString(R.string.train_ticket_passenger_drink_count_suffix)
                val count: TextView = holder2.countView
                count.setText(str)
                cbService.setEnabled(true)
                // A selected service is locked: the box is disabled and the tip layout loses its
                // listener. Enabled is reset to true just above because a recycled holder may
                // carry this disabled state.
                if (serviceName.selected) {
                    cbService.setEnabled(false)
                    holder2.preferentialTipLayout.setOnClickListener(null)
                    if (serviceName.checked) {
                        cbService.setButtonDrawable(context.getDrawable(R.drawable.ic_apply_green))
                    }
                } else {
                    val tipClickListener = com.amplifyframework.devmenu.b(23, holder2, serviceName)
                    holder2.preferentialTipLayout.setOnClickListener(tipClickListener)
                }
                // Attached after the checked state is set, so the bind-time setChecked never
                // reaches it; only later toggles do.
                val serviceCheckChangeListener = ServiceCheckChangeListener(0, holder2, serviceName)
                cbService.setOnCheckedChangeListener(serviceCheckChangeListener)
                holder2.infoIcon.setOnClickListener(com.amplifyframework.devmenu.b(24, serviceName, this))
                // SERVICE rows load a remote icon whose URL is built from the service id; other
                // types map ids to bundled drawables.
                val rowType = this.callback as PassengerServiceType
                if (rowType == PassengerServiceType.SERVICE) {
                    val url = "https://cdn.bank.example/traintickets/services/${serviceName.id}.png"
                    x4.c(holder2.serviceIcon, url, 22)
                } else {
                    val id = serviceName.id
                    // Example: id 3 gives ic_bag_checked; any id outside 1 to 4 gets
                    // ic_image_error.
                    val dImg = when (id) {
                        1 -> R.drawable.ic_guitar_acoustic
                        2 -> R.drawable.ic_dog_side
                        3 -> R.drawable.ic_bag_checked
                        4 -> R.drawable.ic_food_fork_drink
                        else -> R.drawable.ic_image_error
                    }
                    holder2.serviceIcon.setImageDrawable(context.getDrawable(dImg))
                }
                // cbChecked is true only when the box is unchecked and the service is not
                // selected, giving 0; every other case gives 1. Example: a selected but unchecked
                // service first showed 0 and now shows 1.
                val cbChecked = !cbService.isChecked() && !serviceName.selected
                count.setText((if (cbChecked) 0 else 1).toString() + " " + context.getString(R.string.train_ticket_passenger_drink_count_suffix))
            }

            else -> {
                val cardHolder = holder as WalletOpenBankingViewHolder
                val walletItem = (this.callback as ArrayList<*>)[position] as CardGroupItem
                cardHolder.cardItem = walletItem
                val binding = cardHolder.binding
                // Reset on each bind so a recycled card root keeps no scale given to it earlier.
                binding.root.scaleX = 1.0f
                binding.root.scaleY = 1.0f
                // Used only as the click target of the no-balance button below.
                val pActionDispatcher = PaymentDeferredAction(10, cardHolder.callback, walletItem)
                val itemView = binding.openBankingItemView
                val item = CardUtils.toCard(walletItem.selectedCard)
                val manager = Glide.with(itemView)
                val img = item.img
                val viewBinding = itemView.binding
                CardImageUtils.loadImage(manager, img, viewBinding.imgCard, getDpToPx(8))
                viewBinding.imgCard.outlineProvider = itemView.cornerOutline
                // Frame: transparent fill, a 2dp stroke of black at alpha 0x32 (about 20%), 8dp
                // corners.
                val parseColor = Color.parseColor("#32000000")
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(Color.TRANSPARENT)
                drawable.setStroke(getDpToPx(2), parseColor)
                drawable.cornerRadius = getDpToPx(8.0f)
                viewBinding.cardBorder.background = drawable
                val balance = item.balance
                val balanceText = viewBinding.tvBalance
                val noBalanceButton = viewBinding.llNoBalance
                // A null balance hides the balance text and shows the no-balance button; otherwise
                // the balance is formatted with its currency.
                if (balance != null) {
                    noBalanceButton.gone()
                    balanceText.show()
                    balanceText.text = CardFormatUtils.formatBalance(item.balance, item.currency)
                } else {
                    balanceText.gone()
                    noBalanceButton.show()
                    noBalanceButton.setOnClickListener(ClickHandler(pActionDispatcher, 8))
                }
                viewBinding.tvAccountName.text = item.name
                val iban = item.iban
                // Mask the IBAN, keeping its first 4 and last 7 characters
                val maskedIban = if (iban.isNotEmpty() && iban.length >= 11) {
                    // Example: a 29-character IBAN shows its first 4 characters, four bullets
                    // between spaces, then its last 7; anything shorter than 11 characters, empty
                    // included, is shown unchanged.
                    iban.take(4) + " \u2022\u2022\u2022\u2022 " + iban.takeLast(7)
                } else {
                    iban
                }
                viewBinding.tvIban.text = maskedIban
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        val context: Context = parent.getContext()
        return when (this.viewType) {
            0 -> {
                val bind = inflater.inflate(R.layout.train_tickets_passenger_special_services_row, parent, false)
                ServiceRowViewHolder(bind, this.callback as PassengerServiceType, context)
            }

            else -> {
                // Cards get a fixed 80dp height, applied to the card view before the holder is
                // built.
                val cardSize = CardLayoutMetrics(
                    context,
                    6
                ).createFixedHeightSize(getDpToPx(80))
                val binding = WalletOpenBankingItemBinding.inflate(inflater, parent, false)
                binding.openBankingItemView.setSize(cardSize)
                // With clipping off, card children can draw past their bounds and into the
                // parent's padding.
                parent.setClipChildren(false)
                parent.setClipToPadding(false)
                WalletOpenBankingViewHolder(this, binding)
            }
        }
    }

    /**
     * Cards: callback starts as an empty ArrayList, so no cards show until that list is filled or
     * replaced.
     */
    constructor(
        onClick: RemoteIdentificationCallback,
        onNoBalanceClick: RemoteIdentificationCallback
    ) : super() {
        this.viewType = 1
        this.host = onClick
        this.data = onNoBalanceClick
        this.callback = ArrayList<CardGroupItem>()
    }

    /**
     * Services: the list goes to data and the row type to callback, where bind casts them back.
     */
    constructor(
        fragmentManager: FragmentManager?,
        serviceList: List<PassengerService>,
        rowType: PassengerServiceType,
        count: Int
    ) : super() {
        this.viewType = 0
        this.host = fragmentManager
        this.data = serviceList
        this.callback = rowType
    }
}
