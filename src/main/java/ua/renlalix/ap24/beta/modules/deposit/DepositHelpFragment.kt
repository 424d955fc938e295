/*
 * Opens a deposit through an agreement step. openDeposit posts an agreement print request and gets
 * back a reference. It then polls the status endpoint with that reference until a document
 * arrives, and opens this fragment with that document. While polling, a single progress dialog
 * shared by all instances stays on screen. It is closed when a document arrives or when the retry
 * limit is reached. On this screen the button builds and confirms a request through BaseFragment
 * members, and PayStatusCallback turns the response into a status screen.
 */
package ua.renlalix.ap24.beta.modules.deposit

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import ua.renlalix.ap24.beta.R
import ua.renlalix.ap24.beta.apcore.Navigator
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest
import ua.renlalix.ap24.beta.modules.deposit.model.BaseResponse
import ua.renlalix.ap24.beta.modules.deposit.model.ConfirmData
import ua.renlalix.ap24.beta.modules.deposit.model.DepositProgram
import ua.renlalix.ap24.beta.modules.deposit.request.OpenDeposit
import ua.renlalix.ap24.beta.modules.deposit.request.OpenHelpDeposit
import ua.renlalix.ap24.beta.modules.statusPay.CorePayStatusFragment
import ua.renlalix.ap24.beta.ui.dialog.DepositProgressDialogFragment
import ua.renlalix.ap24.beta.utils.DebugLog

class DepositHelpFragment : BaseFragment() {
    override fun getToolbarSubTitleRes(): Int {
        return R.string.deposit_statement_subtitle
    }

    override fun getToolbarTitleRes(): Int {
        return R.string.deposit_statement_title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.deposit_help_layout, container, false)
    }

    /**
     * Reads back two of the parcelables that launchFragment puts into the bundle. These fields
     * must be set before the button is tapped, because the click handler dereferences confirmData
     * with !!.
     */
    override fun onReceiveParams(arguments: Bundle) {
        super.onReceiveParams(arguments)
        confirmData = arguments.getParcelable<ConfirmData>("confirm_data")
        rates = arguments.getParcelable<DepositProgram.Rates>("rate_data")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatButton>(R.id.bNext)!!.setText(R.string.deposit_statement_button_label)
        // The listener must be assigned before confirm() runs, so the response reaches
        // PayStatusCallback with this screen's confirmData.
        requireView().findViewById<AppCompatButton>(R.id.bNext)!!.setOnClickListener {
            request = buildRequest()
            resultListener = PayStatusCallback(confirmData!!)
            confirm()
        }
    }

    /**
     * Carries everything launchFragment needs, so that once the agreement reference comes back it
     * can start polling without returning to the caller.
     */
    private class OpenAgreementRequest(private val activity: Activity,
                                       private val confirmData: ConfirmData,
                                       private val rates: DepositProgram.Rates,
                                       private val deposit: OpenDeposit,
                                       s: String,
                                       request: Any,
                                       refmodelClass: Class<DepositOpenRefModel>
    ) : PojoRequest<DepositOpenRefModel>(s, request, refmodelClass) {

        override fun onPostOperation(respModel: DepositOpenRefModel) {
            super.onPostOperation(respModel)

            // Each poll that finds no document completes the source, and repeatWhen then
            // resubscribes. A resubscription sends a fresh status request.
            createStatusObservable(activity, respModel.ref)
                    .repeatWhen(RetryDelayFunction)
                    .subscribe(Consumer { b64 ->
                        launchFragment(activity, confirmData, rates, deposit, b64)
                    }, ErrorLogConsumer,
                            DismissAction)
        }

        object RetryDelayFunction : Function<Observable<Any>, ObservableSource<*>> {
            /**
             * Each completion is delayed 300 ms before it triggers a resubscription. take(10)
             * allows ten of them, after which the whole chain completes.
             */
            override fun apply(attempts: Observable<Any>): Observable<Any> {
                return attempts.delay(300L, TimeUnit.MILLISECONDS).take(10)
            }
        }

        object ErrorLogConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                DebugLog.log(t)
            }
        }

        /**
         * Runs on completion, for example when the ten repeats are used up without a document. It
         * closes the shared dialog that StatusPollSubscriber opened.
         */
        object DismissAction : Action {
            override fun run() {
                progressDialog.dismiss()
            }
        }
    }

    /**
     * One subscription means one status request for the given reference. Its outcome is either a
     * document emitted through onNext or a completion that asks for another repeat.
     */
    private class StatusPollSubscriber(
            private val ref: String,
            private val activity: Activity) : ObservableOnSubscribe<String> {

        override fun subscribe(emitter: ObservableEmitter<String>) {
            val request = object : PojoRequest<DepositOpenDocModel>("deposits/status",
                    DepositOpenRefModel(ref), DepositOpenDocModel::class.java) {

                override fun onPostOperation(model: DepositOpenDocModel?) {
                    super.onPostOperation(model)
                    // When a document is emitted, onComplete is not called. That stops further
                    // repeats, so the stream ends its polling at the first document.
                    if (model?.data != null) {
                        progressDialog.dismiss()
                        emitter.onNext(model.data.document)
                    } else {
                        emitter.onComplete()
                    }
                }
            }
            // The isAdded check stops the shared dialog from being shown a second time when a
            // resubscription happens while it is still on screen.
            if (!progressDialog.isAdded) {
                progressDialog.show(activity as FragmentActivity, ref)
            }
            // executeWith(false, false) is used here, while the agreement request calls
            // execute(true).
            OperationExecutor(request, activity).executeWith(false, false)
        }

    }

    data class DepositOpenRefModel(val ref: String)
    /**
     * The body of the status response. data stays null until the document is ready, and that null
     * is what the poll tests for.
     */
    data class DepositOpenDocModel(
            val data: Data, val errCode: String,
            val moduleRef: String,
            val msg: String,
            val state: String
    ) {
        data class Data(
                val document: String
        )
    }

    /**
     * An inner class, so it can call getString on the fragment.
     */
    private inner class PayStatusCallback(private val confirmData: ConfirmData) : DepositConfirmation.ResultListener<BaseResponse> {

        override fun onResult(activity: Activity, response: BaseResponse) {
            val msg = response.msg
            var errorOrInfoMessage = ""
            // A non-empty msg counts as an error, and it becomes the text of the info line.
            // Example: msg "" gives isError false, so the success string is shown.
            val isError = msg != null && msg.isNotEmpty()
            if (isError) {
                errorOrInfoMessage = response.msg
            }
            if (errorOrInfoMessage == null || errorOrInfoMessage.isEmpty()) errorOrInfoMessage = getString(R.string.depo__operation_success)
            val builder = CorePayStatusFragment.Builder()

            builder.setInfo(errorOrInfoMessage)


            // Description and amount are shown only on success. A missing description becomes an
            // empty string.
            if (!isError) { //not error status
                builder.setDescription(confirmData.paymentDescription ?: "").setAmount(confirmData.amount, confirmData.currency)
            }
            builder.show(activity)
        }
    }

    companion object {
        /**
         * A single dialog held in the companion, so every request and poll shows and hides the
         * same instance.
         */
        val progressDialog = DepositProgressDialogFragment()

        private fun requestAgreement(
            activity: Activity, confirmData: ConfirmData,
            rates: DepositProgram.Rates, deposit: OpenDeposit
        ) {
            val request = OpenAgreementRequest(
                    activity, confirmData, rates, deposit, "deposits/v2",
                    OpenHelpDeposit(deposit, "print", "open_agreement"),
                    DepositOpenRefModel::class.java
            )
            // The agreement reference is handled in OpenAgreementRequest.onPostOperation, after
            // the request is done.
            OperationExecutor(request, activity).execute(true)
        }

        /**
         * Bundle keys must match those read in onReceiveParams. The request_data and base64
         * entries are not read in this class.
         */
        fun launchFragment(activity: Activity, confirmData: ConfirmData, rates: DepositProgram.Rates, deposit: OpenDeposit, b64: String) {

            val bundle = Bundle()
            bundle.putParcelable("confirm_data", confirmData)
            bundle.putParcelable("rate_data", rates)
            bundle.putSerializable("request_data", deposit)
            bundle.putString("base64", b64)
            Navigator.open(activity, DepositHelpFragment::class.java, bundle)

        }

        private fun createStatusObservable(activity: Activity, ref: String): Observable<String> {
            return Observable.create(StatusPollSubscriber(ref, activity))
        }

        /**
         * Public entry point. It starts the agreement request and polling sequence described
         * above.
         */
        fun openDeposit(activity: Activity, confirmData: ConfirmData, rate: DepositProgram.Rates, request: OpenDeposit) {
            this.requestAgreement(activity, confirmData, rate, request)
        }
    }

}
