/*
 * Runs one of many deferred actions chosen by the integer a. Each action casts the bound object b
 * to the type it expects and returns a value built from it. Selector 0 creates a SQLiteOpenHelper
 * whose database path and write-ahead logging follow flags on the owner. Selector 14 formats an
 * IPv6 address as text. The other selectors compose log messages, return iterators, or create view
 * models and a pager adapter for currency exchange screens. No state is kept between calls, and a
 * b of the wrong type makes the cast throw ClassCastException.
 */
package androidx.sqlite.db.framework

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import aws.sdk.kotlin.runtime.auth.credentials.I
import aws.sdk.kotlin.runtime.auth.credentials.M
import aws.sdk.kotlin.runtime.config.imds.EC2MetadataError
import aws.sdk.kotlin.runtime.config.profile.n
import aws.smithy.kotlin.runtime.auth.awssigning.CanonicalRequest
import aws.smithy.kotlin.runtime.http.response.HttpResponseBuilderView
import aws.smithy.kotlin.runtime.time.y
import com.google.android.gms.internal.mlkit_vision_barcode.S4
import com.google.android.gms.internal.mlkit_vision_common.S2
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_common.d4
import com.google.android.gms.internal.mlkit_vision_common.n3
import dynamic.components.elements.otp.SectionsEditTextSectionView
import dynamic.components.elements.otp.`SectionsEditTextSectionView$1`
import dynamic.components.elements.phone.SearchDialogCountry
import dynamic.components.widgets.InfoStatusView
import java.io.File
import kotlin.time.Duration
import ua.renlalix.ap24v6.actualization.limcode.LimcodeErrorFragment
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeFragment
import ua.renlalix.ap24v6.currencyexchange.ExchangeFragment
import ua.renlalix.ap24v6.currencyexchange.ExchangeMode
import ua.renlalix.ap24v6.currencyexchange.ExchangeViewModel
import ua.renlalix.ap24v6.currencyexchange.main.MainCurrencyExchangeFragment
import ua.renlalix.ap24v6.currencyexchange.main.MainCurrencyExchangeViewModel
import ua.renlalix.ap24v6.views.FragmentListAdapter

/** Deferred computation whose behaviour is selected by [a]. */
class d(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {

    /**
     * The opt-in is needed because branch 14 iterates a UShortArray, which is an experimental
     * unsigned type.
     */
    @OptIn(ExperimentalUnsignedTypes::class)
    override fun invoke(): Any? {
        val target = b
        // Selectors 0 to 28 each have their own branch. Any other value, including a negative one,
        // falls to the final branch, which casts b to MainCurrencyExchangeViewModel.
        return when (a) {
            0 -> {
                val owner = target as j
                val name = owner.b
                val callback = owner.c
                val context = owner.a
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a name exists and flag d is set.
                // Otherwise the name is passed through unchanged, including null.
                if (name != null && owner.d) {
                    val noBackupFilesDir = context.noBackupFilesDir
                    // Example: name "app.db" becomes the absolute path of the file app.db inside
                    // the no-backup directory.
                    val absolutePath = File(noBackupFilesDir, name).absolutePath
                    helper = i(context, absolutePath, com.airbnb.lottie.network.e(22), callback)
                } else {
                    helper = i(context, name, com.airbnb.lottie.network.e(22), callback)
                }
                // Write-ahead logging is set from flag f before the helper is returned, so callers
                // receive it already configured.
                helper.setWriteAheadLoggingEnabled(owner.f)
                helper
            }
            // Branches 1 and 5 do the same steps and differ only in the source type and the field
            // that fills e_2. In each, the filled builder is passed to f and f's result is
            // returned.
            1 -> {
                val builder = androidx.camera.video.internal.workaround.d()
                val source = target as aws.sdk.kotlin.runtime.auth.credentials.c
                builder.e_2 = source.a
                builder.c_2 = source.c_2
                aws.sdk.kotlin.runtime.config.imds.f(builder)
            }
            // If d is null, the safe call yields null and the message ends with "expiration=null".
            2 -> "obtained credentials from container metadata service; expiration=${
                (target as aws.smithy.kotlin.runtime.auth.awscredentials.f).d?.b(y.ISO_8601)
            }"
            3 -> "Loading credentials from profile `${(target as n).a().a}`"
            4 -> "Assuming role `${(target as aws.sdk.kotlin.runtime.auth.credentials.profile.l).a}`"
            5 -> {
                val builder = androidx.camera.video.internal.workaround.d()
                val source = target as I
                builder.e_2 = source.b
                builder.c_2 = source.c_2
                aws.sdk.kotlin.runtime.config.imds.f(builder)
            }
            6 -> "Attempting to load token using token provider for sso-session: `${(target as M).e}`"
            7 -> {
                // The message includes the status code a as well as the error's own message.
                val error = target as EC2MetadataError
                "Non retryable IMDS error: statusCode=${error.a}; ${error.message}"
            }
            8 -> "failed to resolve region from ${target as aws.sdk.kotlin.runtime.region.f}"
            9 -> "Canonical request:\n${(target as CanonicalRequest).requestString}"
            // Duration's own toString formats the skew, so 1.5 seconds prints as "1.5s".
            10 -> "applying clock skew ${target as Duration} to client"
            // Branches 11 and 16 only check the type by casting and return b itself. Branch 15
            // returns b without any cast.
            11 -> target as aws.smithy.kotlin.runtime.http.engine.b
            12 -> "resolved endpoint: ${target as aws.smithy.kotlin.runtime.client.endpoints.a}"
            13 -> HttpResponseBuilderView.a(target as HttpResponseBuilderView)
            14 -> {
                // Formats an IPv6 address, compressing the longest run of zero segments.
                val address = target as aws.smithy.kotlin.runtime.net.j
                val mappedPrefix = aws.smithy.kotlin.runtime.net.j.g
                val bytes = address.a
                var ipv4Mapped: aws.smithy.kotlin.runtime.net.h? = null
                // Compares the leading bytes with the mapped prefix. The loop sets ipv4Mapped,
                // from the bytes sliced past the prefix, only when every prefix byte matches; the
                // first mismatch stops it with ipv4Mapped left null.
                var index = 0
                while (true) {
                    if (index >= mappedPrefix.size) {
                        ipv4Mapped = aws.smithy.kotlin.runtime.net.h(
                            bytes.sliceArray(n3.h(mappedPrefix.size, bytes.size))
                        )
                        break
                    }
                    if (bytes[index] != mappedPrefix[index]) {
                        break
                    }
                    index++
                }
                val text: String
                // Because of this order, the two fixed addresses e and f print in their short
                // forms before the mapped check is tried.
                if (address == aws.smithy.kotlin.runtime.net.j.e) {
                    text = "::1"
                } else if (address == aws.smithy.kotlin.runtime.net.j.f) {
                    text = "::"
                } else if (ipv4Mapped != null) {
                    text = "::ffff:$ipv4Mapped"
                } else {
                    val builder = StringBuilder()
                    var currentRun = aws.smithy.kotlin.runtime.net.i()
                    var longestRun = aws.smithy.kotlin.runtime.net.i()
                    val segments = address.c
                    var position = 0
                    // Scans the 16-bit segments for runs of zeros. Each run records its start
                    // position in a and its length in b.
                    for (segment in segments.value as UShortArray) {
                        if (segment.toInt() == 0) {
                            val length = currentRun.b
                            if (length == 0) {
                                // The start position is recorded only when a new run begins, that
                                // is, when its length is still 0.
                                currentRun.a = position
                            }
                            currentRun.b = length + 1
                            if (currentRun.b > longestRun.b) {
                                // longestRun refers to the same object as currentRun, so it keeps
                                // growing while the run continues. A nonzero segment creates a new
                                // current run, which leaves the saved longest run untouched. The
                                // strict > keeps the earlier run on a tie.
                                longestRun = currentRun
                            }
                        } else {
                            currentRun = aws.smithy.kotlin.runtime.net.i()
                        }
                        position++
                    }
                    // Only a run of two or more zero segments is replaced by "::". Example: for
                    // segments 1,0,0,2,0,0,0,3, the run starting at 4 with length 3 beats the run
                    // at 1 with length 2. A single zero segment is written out in full.
                    if (longestRun.b > 1) {
                        address.c(builder, n3.h(0, longestRun.a))
                        builder.append("::")
                        address.c(
                            builder,
                            n3.h(longestRun.a + longestRun.b, (segments.value as UShortArray).size)
                        )
                    } else {
                        address.c(builder, 0..((segments.value as UShortArray).size - 1))
                    }
                    text = builder.toString()
                }
                // A non-null scope is appended after "%", so text "fe80::1" with scope "eth0"
                // becomes "fe80::1%eth0".
                val scope = address.b
                if (scope != null) "$text%$scope" else text
            }
            15 -> target
            16 -> target as co.lordaria.flutter_contacts.accounts.models.a
            17 -> S4.c(target as ContentResolver)
            18 -> {
                val listener = target as co.lordaria.flutter_contacts.listeners.models.d
                co.lordaria.flutter_contacts.listeners.utils.a(listener.a, listener.b, listener.c)
            }
            19 -> {
                val plugin = target as com.facebook.appevents.codeless.i
                // The activity in c_2 is preferred, and b_2 is used as the Context only when c_2
                // is null. Example: package "app.demo" yields "app.demo.flutter.share_provider".
                val activity = plugin.c_2 as Activity?
                (activity ?: plugin.b_2 as Context).packageName + ".flutter.share_provider"
            }
            20 -> `SectionsEditTextSectionView$1`.setUnderlineText(target as SectionsEditTextSectionView)
            21 -> SearchDialogCountry.getEditText(target as SearchDialogCountry)
            22 -> InfoStatusView.notifyDataSetChanged(target as InfoStatusView)
            // Branches 23 and 24 return a fresh iterator over an array or an Iterable.
            23 -> (target as Array<*>).iterator()
            24 -> (target as Iterable<*>).iterator()
            25 -> {
                d4.a(X3.a(target as LimcodeErrorFragment))
                // The call's result is discarded, and Unit is returned so the branch still yields
                // a value.
                Unit
            }
            26 -> {
                val fragment = target as ExchangeFragment
                val currency = fragment.exchangeArgs.currency
                val currencySale = fragment.exchangeArgs.currencySale
                val mode: ExchangeMode
                // A null type selects ONLINE. A non-null type must exactly match an ExchangeMode
                // constant name, or valueOf throws IllegalArgumentException.
                if (fragment.exchangeArgs.type != null) {
                    val type = fragment.exchangeArgs.type
                    mode = ExchangeMode.valueOf(type!!)
                } else {
                    mode = ExchangeMode.ONLINE
                }
                ExchangeViewModel(currency, currencySale, mode)
            }
            27 -> ExchangeViewModel.showRatesUpdatedSnackbar(target as ExchangeViewModel)
            28 -> {
                val childFragmentManager = (target as MainCurrencyExchangeFragment).childFragmentManager
                // The pages are created in the order ONLINE, NBU, CASH, which is the order they
                // are added to the adapter's list.
                val pages = arrayOf<CurrencyExchangeFragment>(
                    com.bumptech.glide.load.model.f.i(ExchangeMode.ONLINE),
                    com.bumptech.glide.load.model.f.i(ExchangeMode.NBU),
                    com.bumptech.glide.load.model.f.i(ExchangeMode.CASH)
                )
                val list = S2.g(pages)
                val adapter = FragmentListAdapter(childFragmentManager)
                val items = ArrayList<CurrencyExchangeFragment>()
                // The list is assigned to the adapter first, and the pages are added to it
                // afterwards.
                adapter.fragments = items
                items.clear()
                items.addAll(list)
                adapter
            }
            else -> MainCurrencyExchangeViewModel.saveCurrenciesCallback(target as MainCurrencyExchangeViewModel)
        }
    }
}
