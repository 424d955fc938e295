package ua.renlalix.ap24.beta.modules.menuCard.qr

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.modules.qrcode.utils.QrGenerator
import ua.renlalix.p24core.cards.repositories.CardRepositoryHolder

/**
 * Shows a card as a QR code that others scan to send money to it, with the masked number and the
 * holder's name. The full number is loaded when the dialog opens; the dialog closes if it can't be.
 */
class CardQrDialog : DialogFragment() {

    private val model: `MenuCardQrProtocol$Model` = MenuCardQrModel()
    private var loading: Disposable? = null
    private lateinit var ivQr: ImageView
    private lateinit var tvNumber: TextView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        model.setCardId(arguments?.getString(ARG_CARD_ID))
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        ivQr = ImageView(context)
        val size = (240 * context.resources.displayMetrics.density).toInt()
        content.addView(ivQr, LinearLayout.LayoutParams(size, size))
        tvNumber = TextView(context).apply { gravity = Gravity.CENTER }
        content.addView(tvNumber)
        content.addView(TextView(context).apply {
            gravity = Gravity.CENTER
            text = model.cardHolderFullName.trim()
        })
        return AlertDialog.Builder(context)
            .setView(content)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        if (loading != null) return
        val cardId = model.cardId ?: return dismissAllowingStateLoss()
        loading = CardRepositoryHolder.get().loadFullCardNumber(cardId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ number: String -> showCard(number) }, { _: Throwable ->
                context?.let { android.widget.Toast.makeText(it, R.string.server_not_responding, android.widget.Toast.LENGTH_SHORT).show() }
                dismissAllowingStateLoss()
            })
    }

    private fun showCard(number: String) {
        model.setFullCardNumber(number)
        tvNumber.text = model.maskedCardNumber
        ivQr.setImageBitmap(QrGenerator.generate(model.qrLinkWithFullCardNumber, Color.BLACK, Color.WHITE))
    }

    override fun onDestroy() {
        loading?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val ARG_CARD_ID = "card_id"
        private const val TAG = "CardQrDialog"

        @JvmStatic
        fun show(activity: FragmentActivity?, cardId: String?) {
            if (activity == null || cardId == null) return
            CardQrDialog().apply {
                arguments = Bundle().apply { putString(ARG_CARD_ID, cardId) }
            }.show(activity.supportFragmentManager, TAG)
        }
    }
}
