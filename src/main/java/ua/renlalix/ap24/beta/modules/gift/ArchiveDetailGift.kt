/*
 * Shows the details of one archived gift and lets the user either email it through a dialog or
 * share it as plain text. open() serializes the model into a Bundle under "gift_card_arg" and
 * hands it to Navigator, and giftModel reads it back lazily on first use. onViewCreated fills the
 * views first and then wires the buttons; both dereference view!!, so they only work once the view
 * exists. The on-screen description and the shared text both come from getExtraDataText, so they
 * list the same entries.
 */
package ua.renlalix.ap24.beta.modules.gift

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import dynamic.components.elements.button.ButtonComponentViewImpl
import library.ui.utils.ResourceCompat
import ua.renlalix.ap24.beta.AttrIds
import ua.renlalix.ap24.beta.LayoutRes
import ua.renlalix.ap24.beta.StringRes
import ua.renlalix.ap24.beta.ViewIds
import ua.renlalix.ap24.beta.apcore.Navigator
import ua.renlalix.ap24.beta.modules.gift.model.ArchiveGiftModel
import ua.renlalix.ap24.beta.modules.gift.image.GiftImageLoader
import ua.renlalix.ap24.beta.ui.BaseFragment
import ua.renlalix.ap24.beta.views.RobotoMediumTextView
import ua.renlalix.ap24.beta.views.RobotoRegularTextView
import ua.renlalix.core.utils.setVisible

class ArchiveDetailGift : BaseFragment() {

    /**
     * The key must match the one written in open(); if the argument is missing or of another type,
     * the cast fails on first access.
     */
    private val giftModel by lazy { arguments?.getSerializable("gift_card_arg") as ArchiveGiftModel }

    override fun getToolbarTitleRes(): Int {
        return StringRes.gift_card
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(LayoutRes.thankyou_list_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initButtons()
    }

    private fun initButtons() {
        view!!.findViewById<ButtonComponentViewImpl>(ViewIds.bGift).let {
            it!!.setOnClickListener {
                // Opens the email dialog for this same model; the dialog reads it back under its
                // own argument key.
                SendGiftFragment.show(activity, giftModel)
            }
        }
        view!!.findViewById<ButtonComponentViewImpl>(ViewIds.bShareGift).let {
            it!!.setOnClickListener {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                sendIntent.putExtra(Intent.EXTRA_TITLE, getString(StringRes.gift_card))
                sendIntent.putExtra(Intent.EXTRA_TEXT, buildShareText())
                sendIntent.type = "text/plain"
                // Wrapping the intent in a chooser shows the app picker titled with the share
                // string instead of going straight to a default app.
                startActivity(Intent.createChooser(sendIntent, getString(StringRes.share)))
            }
        }
        view!!.findViewById<ButtonComponentViewImpl>(ViewIds.bShareGift).let {
            // Colours the share button's label from the theme attribute pb_primaryColor_attr.
            it!!.getButton().setTextColor(ResourceCompat.getColorFromAttr(context, AttrIds.pb_primaryColor_attr))
        }
    }

    private fun buildShareText(): String {
        // A gift URL is preferred, and the raw gift code is used only when the URL is null or
        // empty.
        val link =
            if (giftModel.giftCodeUrl.isNullOrEmpty()) giftModel.giftCode else giftModel.giftCodeUrl
        // When there is no secret code, this part is an empty string, so no secret-code line
        // appears.
        val secretCode =
            if (giftModel.secretCode.isNullOrEmpty()) "" else String.format(
                getString(StringRes.share_secret_code),
                giftModel.secretCode
            )
        // The template receives the name, the nominal with " UAH" appended (nominal "500" becomes
        // "500 UAH") and the link; the secret-code text, a newline and the extra data are then
        // appended.
        return String.format(
            getString(StringRes.share_gift_text),
            giftModel.name,
            giftModel.nominal + " UAH",
            link
        ) + secretCode + "\n" + getExtraDataText()
    }

    private fun initView() {
        // A null image URL is passed on as an empty string.
        GiftImageLoader.load(giftModel.image ?: "", view!!.findViewById<ImageView>(ViewIds.ivImage))
        view!!.findViewById<RobotoRegularTextView>(ViewIds.tvName)!!.text = giftModel.name
        view!!.findViewById<RobotoMediumTextView>(ViewIds.tvSum)!!.text = giftModel.nominal

        view!!.findViewById<RobotoRegularTextView>(ViewIds.tvDesc)!!.text = getExtraDataText()

        val date = giftModel.date
        // This still formats when the date is null, which String.format renders as "null", but the
        // next line hides the label in that case.
        view!!.findViewById<AppCompatTextView>(ViewIds.tvDate)!!.text =
            String.format(getString(StringRes.date_buy), giftModel.date)
        view!!.findViewById<AppCompatTextView>(ViewIds.tvDate).setVisible(!date.isNullOrEmpty())
    }

    /**
     * Extra-data entries are separated by a blank line. A null list becomes an empty string before
     * it is trimmed.
     */
    private fun getExtraDataText() = (giftModel.extraData?.joinToString(separator = "\n\n") ?: "").trim()

    companion object {
        // Lets Java callers use ArchiveDetailGift.open without going through Companion.
        @JvmStatic
        fun open(activity: FragmentActivity, archiveGiftModel: ArchiveGiftModel) {
            Bundle().apply { putSerializable("gift_card_arg", archiveGiftModel) }
                .let {
                    Navigator.open(activity, ArchiveDetailGift::class.java, it, true)
                }
        }
    }
}
