package ua.renlalix.ap24.beta.modules.carddesign

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest
import ua.renlalix.ap24.beta.modules.carddesign.mvp.GroupImages
import ua.renlalix.ap24.beta.modules.carddesign.mvp.Image
import ua.renlalix.ap24.beta.modules.carddesign.ui.CardDesignGroupImageView

/**
 * The choice of a card's picture: the designs offered for the card, by group, with the current one
 * checked ("card_design" images); a tapped design becomes the card's ("card_design" set).
 */
class CardDesignFragment : DialogFragment() {

    class CardDesignRequest(val action: String, val cardId: String, val img: String? = null)

    class ImagesResponse(val selected: String? = null, val groups: List<GroupImages>? = null)

    private lateinit var container: LinearLayout
    private var selected: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val scroll = ScrollView(context).apply { addView(container) }
        load()
        return AlertDialog.Builder(context)
            .setView(scroll)
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    private fun cardId(): String = requireArguments().getString(ARG_CARD_ID).orEmpty()

    private fun load() {
        val request = object : PojoRequest<ImagesResponse>("card_design", CardDesignRequest("images", cardId()), ImagesResponse::class.java) {
            override fun onPostOperation(respModel: ImagesResponse) {
                super.onPostOperation(respModel)
                showGroups(respModel)
            }
        }
        OperationExecutor(request, activity).execute(true)
    }

    private fun showGroups(response: ImagesResponse) {
        val context = context ?: return
        container.removeAllViews()
        selected = response.selected.orEmpty()
        response.groups.orEmpty().forEach { group ->
            val view = CardDesignGroupImageView(context)
            view.funcSelectedImage = { image -> select(image) }
            view.setImages(group, selected)
            container.addView(view)
        }
    }

    /**
     * The current design is checked by a click too when the list is shown; that one is not sent.
     */
    private fun select(image: Image) {
        if (image.img.equals(selected, true)) return
        val request = object : PojoRequest<Any>("card_design", CardDesignRequest("set", cardId(), image.img), Any::class.java) {
            override fun onPostOperation(respModel: Any) {
                super.onPostOperation(respModel)
                context?.let { Toast.makeText(it, R.string.success, Toast.LENGTH_SHORT).show() }
                dismissAllowingStateLoss()
            }
        }
        OperationExecutor(request, activity).execute(true)
    }

    companion object {
        private const val ARG_CARD_ID = "card_id"

        @JvmStatic
        fun open(activity: FragmentActivity, cardId: String) {
            CardDesignFragment().apply {
                arguments = Bundle().apply { putString(ARG_CARD_ID, cardId) }
            }.show(activity.supportFragmentManager, CardDesignFragment::class.java.name)
        }
    }
}
