/*
 * Modal dialog that collects a recipient email, name and message and sends an archived gift by
 * email. show() stores the model under "giftModel" and shows the dialog with the tag "sendGift";
 * giftModel reads it back lazily. initView pre-fills the email field from the model. Send builds a
 * GiftSendRequest from the three fields plus the model's order and company ids, runs it through
 * OperationExecutor, then shows a toast and closes the dialog in onPostOperation.
 */
package ua.renlalix.ap24.beta.modules.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import dynamic.components.elements.edittext.Input
import ua.renlalix.ap24.beta.LayoutRes
import ua.renlalix.ap24.beta.StringRes
import ua.renlalix.ap24.beta.ViewIds
import ua.renlalix.ap24.beta.apcore.Navigator
import ua.renlalix.ap24.beta.apcore.access.ApiOperation
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.modules.gift.model.ArchiveGiftModel
import ua.renlalix.ap24.beta.modules.gift.request.GiftSendRequest

class SendGiftFragment : DialogFragment() {

    /**
     * The key must match the one show() writes; a missing or null model makes the cast fail on
     * first access.
     */
    private val giftModel by lazy { arguments?.getSerializable("giftModel") as ArchiveGiftModel }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_send_gift, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps no longer dismiss the dialog, so it closes only through
        // Cancel or after the send completes.
        isCancelable = false
        initButtons()
        initView()
    }

    private fun initButtons() {
        view!!.findViewById<Button>(ViewIds.bCancel)!!.setOnClickListener {
            dialog?.cancel()
        }
        view!!.findViewById<Button>(ViewIds.bSend)!!.setOnClickListener {
            val etEmail = view!!.findViewById<EditTextWithStringValueComponentView>(ViewIds.etEmail)
            // Only the email field is validated; name and message are sent as entered, even if
            // empty.
            if (etEmail!!.validate()) {
                val email = etEmail!!.getValue()
                val name = view!!.findViewById<EditTextWithStringValueComponentView>(ViewIds.etName)!!.getValue()
                val message = view!!.findViewById<EditTextWithStringValueComponentView>(ViewIds.etMessage)!!.getValue()
                val orderId = giftModel.orderId
                val companiId = giftModel.companiId
                val send = GiftSendRequest(email, name, message, orderId, companiId)
                // The anonymous operation wraps the request so that completion handling can use
                // this fragment's context and dialog.
                val operation = object : ApiOperation<GiftSendRequest>(send) {
                    override fun onPostOperation(request: GiftSendRequest, isFault: Boolean) {
                        super.onPostOperation(request, isFault)
                        // The success toast is shown whatever isFault reports.
                        Navigator.showToast(context, getString(StringRes.success_to_email), Toast.LENGTH_LONG)
                        dialog?.cancel()
                    }
                }
                OperationExecutor(operation, context).execute(true)
            }
        }
    }

    private fun initView() {
        view!!.findViewById<EditTextWithStringValueComponentView>(ViewIds.etEmail).let {
            // Changes go into the view state first and take effect only when applyViewState runs.
            it!!.getViewState().setInput(Input.email)
            it!!.getViewState().setValue(giftModel.email)
            it!!.applyViewState()
        }
    }

    companion object {
        /**
         * The activity must be non-null, because its supportFragmentManager is dereferenced with
         * !!.
         */
        fun show(activity: FragmentActivity?, item: ArchiveGiftModel?) {
            val giftDialog = SendGiftFragment()
            val bundle = Bundle()
            bundle.putSerializable("giftModel", item)
            giftDialog.arguments = bundle
            giftDialog.show(activity?.supportFragmentManager!!, "sendGift")
        }
    }
}
