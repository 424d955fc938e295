/*
 * Runs one shared Function1 over many unrelated callbacks, and the case id fixed at construction
 * chooses which body runs. Each body uses the captured value together with the call argument.
 * invoke answers cases 16 to 19 itself and hands every other id to invoke1, whose final else takes
 * any id not listed there. The bodies write optional request fields into builders, copy retry
 * settings, release handles, post JSON, enqueue WorkManager jobs, and forward results to view
 * models, Flutter method results and PIN callbacks. Bodies with no result of their own return
 * Unit.
 */
package aws.sdk.kotlin.runtime.auth.credentials.internal.sso.serde

import android.animation.Animator
import android.content.Intent

import androidx.appcompat.widget.x
import androidx.media3.exoplayer.source.M
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.m

import aws.sdk.kotlin.runtime.auth.credentials.internal.sso.model.GetRoleCredentialsRequest
import aws.sdk.kotlin.services.polly.model.DescribeVoicesRequest
import aws.sdk.kotlin.services.polly.model.ListLexiconsRequest
import aws.sdk.kotlin.services.polly.model.ListSpeechSynthesisTasksRequest
import aws.sdk.kotlin.services.polly.model.SynthesizeSpeechRequest
import aws.smithy.kotlin.runtime.collections.k
import aws.smithy.kotlin.runtime.http.engine.f
import aws.smithy.kotlin.runtime.net.j
import aws.smithy.kotlin.runtime.retries.delay.h
import aws.smithy.kotlin.runtime.retries.delay.r
import aws.smithy.kotlin.runtime.retries.i

import com.google.android.gms.internal.mlkit_vision_barcode.p0
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.w4
import com.test.android.sms_receiver_google.OtpReceiver

import dynamic.components.databinding.ModalFragmentTestBinding
import dynamic.components.elements.cards.Card
import dynamic.components.widgets.ModalScreenAnimatedFragment

import io.flutter.plugin.common.MethodChannel

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.E
import kotlinx.coroutines.P
import kotlinx.coroutines.h0

import org.json.JSONArray
import org.json.JSONObject

import ua.renlalix.ap24v6.channels.ack.AckMessageBean
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferCancelWorker
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferDataBean
import ua.renlalix.ap24v6.channels.push.worker.AskReadWorker
import ua.renlalix.ap24v6.channels.push.CommonPushHelper
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeViewModel
import ua.renlalix.ap24v6.currencyexchange.ExtCurrencyView
import ua.renlalix.ap24v6.docssign.DocsSignLoader
import ua.renlalix.ap24v6.extauth.DiiaAuthViewModel
import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity
import ua.renlalix.ap24v6.flutterbridge.methods.methods.FlutterMethodResult
import ua.renlalix.ap24v6.flutterbridge.methods.methods.GetServiceLinks
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.confirmcore.pin.PincodeCallback
import ua.renlalix.confirmcore.sms.OtpListener
import ua.renlalix.core.utils.TextWatcherDsl
import ua.renlalix.p24core.sessiondata.AuthLevel

import unnamed.LambdaDispatcher

/**
 * Shared single-argument lambda: [caseId] selects which body runs, [captured] is the value it closes over.
 */
class SwitchLambda(private val captured: Any?, private val caseId: Int) : Function1<Any?, Any?> {

    /**
     * Fixes the case id at 22, so invoke later enqueues the acknowledgement work for the captured
     * bean; the owner argument is accepted but not stored.
     */
    constructor(owner: CommonPushHelper, captured: AckMessageBean) : this(captured, 22)

    override fun invoke(input: Any?): Any? {
        // Case ids 16 to 19 are answered here and never reach invoke1; every other id, including
        // unknown ones, is delegated.
        when (caseId) {
            16 -> {
                return ModalScreenAnimatedFragment.handleAnimator(captured as ModalFragmentTestBinding, input as Animator)
            }
            17 -> {
                // Prints a placeholder instead of calling toString on the collection that holds
                // the element, since a collection containing itself would otherwise recurse
                // without end.
                return if (input === captured) "(this Collection)" else input.toString()
            }
            18 -> {
                val entry = input as Map.Entry<*, *>
                // The key and the value are each compared by identity with the captured map, so an
                // entry pointing back at its own map renders without recursing; key "a" with the
                // map as its value gives "a=(this Map)".
                val sb: StringBuilder = StringBuilder().append(if (entry.key === captured) "(this Map)" else entry.key).append('=')
                val value = entry.value
                return sb.append(if (value === captured) "(this Map)" else value).toString()
            }
            19 -> {
                return (captured as androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.k).e(input as Int)
            }
            else -> {
                return this.invoke1(input)
            }
        }
    }

    /**
     * Handles cases 0 to 15 and 20 to 28, and any other id reaches the final else.
     */
    private fun invoke1(input: Any?): Any? {
        when (caseId) {
            0 -> {
                val builder = input as k
                val request = captured as GetRoleCredentialsRequest
                // Each field goes to m only when it is set, so a null account id or role name
                // leaves the builder untouched under that name.
                if (request.accountId != null) {
                    builder.m("account_id", request.accountId)
                }
                if (request.roleName != null) {
                    builder.m("role_name", request.roleName)
                }
            }
            1 -> {
                val builder = input as k
                val request = captured as SynthesizeSpeechRequest
                // Enum-like fields pass through a() before being written, and null fields are
                // skipped entirely.
                request.engine?.apply {
                    builder.m("Engine", this.a())
                }
                request.languageCode?.apply {
                    builder.m("LanguageCode", this.a())
                }
                request.lexiconNames?.apply names@{
                    // Lists are written only when non-empty, with each element mapped through p0.a
                    // first, so an empty lexicon list produces no LexiconNames entry, the same as
                    // null.
                    if (!this.isEmpty()) {
                        builder.k("LexiconNames", ArrayList<Any>().apply {
                            for (item in this@names) {
                                add(p0.a(item))
                            }
                        })
                    }
                }
                request.outputFormat?.apply {
                    builder.m("OutputFormat", this.a())
                }
                request.sampleRate?.apply {
                    // Plain string fields are also dropped when empty, so a sample rate of "" is
                    // treated as absent.
                    if (this.isNotEmpty()) {
                        builder.m("SampleRate", this)
                    }
                }
                request.speechMarkTypes?.apply types@{
                    if (!this.isEmpty()) {
                        builder.k("SpeechMarkTypes", ArrayList<Any>().apply {
                            for (item in this@types) {
                                add(p0.a(item.a()))
                            }
                        })
                    }
                }
                request.text?.apply {
                    if (this.isNotEmpty()) {
                        builder.m("Text", this)
                    }
                }
                request.textType?.apply {
                    builder.m("TextType", this.a())
                }
                request.voiceId?.apply {
                    builder.m("VoiceId", this.a())
                }
            }
            2 -> {
                val builder = input as k
                val request = captured as DescribeVoicesRequest
                request.engine?.apply {
                    builder.m("Engine", this.a())
                }
                request.includeAdditionalLanguageCodes?.apply {
                    // The Boolean is rendered through a string template, giving "true" or "false".
                    builder.m("IncludeAdditionalLanguageCodes", "$this")
                }
                request.languageCode?.apply {
                    builder.m("LanguageCode", this.a())
                }
                request.nextToken?.apply {
                    builder.m("NextToken", this)
                }
            }
            3 -> {
                val builder = input as k
                val request = captured as ListLexiconsRequest
                request.nextToken?.apply {
                    builder.m("NextToken", this)
                }
            }
            4 -> {
                val builder = input as k
                val request = captured as ListSpeechSynthesisTasksRequest
                request.maxResults?.apply {
                    // The integer is written as its decimal text, so 25 becomes "25".
                    builder.m("MaxResults", "$this")
                }
                request.nextToken?.apply {
                    builder.m("NextToken", this)
                }
                request.status?.apply {
                    builder.m("Status", this.a())
                }
            }
            5 -> {
                val entry = input as Map.Entry<*, *>
                val key = entry.key as String
                val value = captured as aws.smithy.kotlin.runtime.auth.awssigning.k
                val headersNotToBeSigned = aws.smithy.kotlin.runtime.auth.awssigning.o.a
                val lowercased = key.lowercase(Locale.ROOT)
                // Returns true only when the lowercased key is missing from set o.a and predicate
                // d accepts the key in its original case. If d rejects the key, the result is
                // false whatever the set holds. Locale.ROOT keeps the lowercasing independent of
                // the device locale, such as the Turkish dotless i.
                return !(headersNotToBeSigned.contains(lowercased) || !(value.d).invoke(key))
            }
            6 -> {
                val e = input as Throwable?
                if (e != null) {
                    val e1 = E.a(e.message, e)
                    (captured as h0).o(e1)
                }
            }
            7 -> {
                (captured as P).dispose()
            }
            8 -> {
                val captured = captured as f
                captured.shutdown()
            }
            9 -> {
                val index = input as Int
                val captured = captured as j
                // Converts the UShort at the given index to unpadded lowercase hex, so 10 gives
                // "a" and 255 gives "ff"; an index outside the array throws.
                val byte = (captured.c.value as UShortArray)[index].toInt()
                return byte.toString(16)
            }
            10 -> {
                val backoff = input as i
                val captured = captured as x
                // Copies three settings from the captured x into i: two through b() calls on its a
                // and c members, and one by direct assignment.
                backoff.a.b(captured.c_2 as aws.smithy.kotlin.runtime.retries.delay.j)
                backoff.b = captured.b_2
                backoff.c.b(captured.d_2 as r)
            }
            11 -> {
                val builder = input as aws.smithy.kotlin.runtime.retries.delay.a
                val captured = captured as aws.smithy.kotlin.runtime.retries.delay.b
                // Copies all five fields one-to-one from b into the builder; case 12 below does
                // the same with four fields.
                builder.a_3 = captured.a
                builder.b = captured.b
                builder.c_2 = captured.c
                builder.d = captured.d
                builder.e = captured.e
            }
            12 -> {
                val builder = input as h
                val captured = captured as aws.smithy.kotlin.runtime.retries.delay.i
                builder.a = captured.a_3
                builder.b = captured.b
                builder.c = captured.c_2
                builder.d = captured.d
            }
            13 -> {
                val events = input as List<*>
                // Turns each change into an object with "type" and "contactId", then serializes
                // the whole array to one JSON string before it is handed on.
                val events2 = JSONArray().apply {
                    (events as List<co.lordaria.flutter_contacts.listeners.models.a>).forEach { contactsChange ->
                        val contactChange = contactsChange as co.lordaria.flutter_contacts.listeners.models.a
                        put(JSONObject().apply {
                            put("type", contactChange.a.value)
                            put("contactId", contactChange.b)
                        })
                    }
                }.toString()
                val captured = captured as co.lordaria.flutter_contacts.listeners.models.d
                // The string is wrapped in an M together with the captured object and passed to
                // post on captured.c, so the consumer runs through that object rather than inside
                // this call.
                captured.c.post(M(7, captured, events2))
            }
            14 -> {
                val message = input as String?
                (captured as MethodChannel.Result).success(message)
            }
            15 -> {
                // Installs the captured object's b_2 as the static OtpReceiver listener, replacing
                // whatever listener was set before.
                OtpReceiver.listener = (captured as com.facebook.f).b_2 as OtpListener
            }
            20 -> {
                val id = captured as io.reactivex.disposables.c
                id.dispose()
            }
            21 -> {
                val workManager = m.b(W3.a())
                // Linear backoff with a base of 10,000 ms, so successive retries wait about 10,
                // 20, then 30 seconds.
                val builder = OneTimeWorkRequest.Builder(CallOfferCancelWorker::class.java).setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    (10L * 1000L),
                    TimeUnit.MILLISECONDS
                )
                val data = Data.Builder().putAll(HashMap<String, Any?>().apply {
                    val dataBean = captured as CallOfferDataBean
                    put("COMPANY_ID", dataBean.companyId)
                    put("CHANNEL_ID", dataBean.channelId)
                    put("CALL_UUID", dataBean.callUUID)
                    // Stores the enqueue time in epoch milliseconds next to the company, channel
                    // and call identifiers.
                    put("TASK_START_TIME", System.currentTimeMillis())
                }).build()
                val networkType = NetworkType.CONNECTED
                // The request runs only while a connected network is available.
                val build = Constraints.Builder().setRequiredNetworkType(networkType).build()
                workManager.a(builder.setInputData(data).setConstraints(build).build()).a()
            }
            22 -> {
                // Names the outer captured value explicitly and ignores the input entirely.
                CommonPushHelper.enqueueAckWork(this@SwitchLambda.captured as AckMessageBean, OneTimeWorkRequest.Builder(AskReadWorker::class.java))
            }
            23 -> {
                return CurrencyExchangeViewModel.onProgressChanged(captured as CurrencyExchangeViewModel, input as Boolean?)
            }
            24 -> {
                val txt = input as TextWatcherDsl
                // Registers an after-change callback on the watcher, built as LambdaDispatcher
                // case 14 with the view and this watcher.
                txt.after(LambdaDispatcher(14, captured as ExtCurrencyView, txt))
            }
            25 -> {
                (captured as PincodeCallback).invoke((input as Card?)?.id ?: "")
            }
            26 -> {
                val authLevel = input as AuthLevel
                // w4.b receives the auth level before the loader emits the documentsPref of its
                // session data on resultSubject.
                w4.b(authLevel)
                val loader = captured as DocsSignLoader
                loader.resultSubject.onNext((loader.userSessionData as SessionData).documentsPref)
            }
            27 -> {
                return DiiaAuthViewModel.postConfirmed(captured as DiiaAuthViewModel, input)
            }
            28 -> {
                return FlutterViewActivity.launchActivityFromIntent(captured as FlutterViewActivity, input as Intent)
            }
            else -> {
                val links = input as List<*>
                // Used for every id not matched above; treats the input as the list of service
                // links and returns whatever reply gives.
                return GetServiceLinks.reply(captured as FlutterMethodResult, links)
            }
        }
        // Cases that only have side effects fall through to here and return Unit.
        return Unit
    }
}
