/*
 * Implements a two-argument function whose behaviour is fixed by the mode field a, which is set
 * once at construction and read on each call. Mode 0 runs the parser held in b_2 and passes its
 * value through the mapping function in c. Mode 1 writes each coroutine-context element into the
 * array in b_2 at the next slot of the counter in c. Any other mode hands b_2, c and the Composer
 * from p1 to a0.a. Each branch casts with as, so a field or argument of the wrong class throws
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package aws.smithy.kotlin.runtime.time

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import com.google.android.gms.internal.mlkit_vision_text_common.a0
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.mobipay.MobiPayFragment
import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeader
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.ap24v6.services.transfer.P2pFragmentAction
import ua.renlalix.ap24v6.services.transfer.P2pFragmentCallback2
import ua.renlalix.ap24v6.services.transfer.P2pViewModel
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.utils.safeLet
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.ui.CardInfo2
import ua.renlalix.p24core.cards.utils.toCard

/**
 * Two-argument callback shared by several call sites: [a] selects the behaviour,
 * [b_2] and [c] hold the values captured for it.
 */
class o(@JvmField val a: Int, @JvmField val b_2: Any?, @JvmField val c: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Stores format in b_2 and onResult in c under mode 6, which the when below sends to its else
     * branch.
     */
    constructor(format: com.google.zxing.b, onResult: Function1<*, *>, changed: Int) : this(6, format, onResult)

    /**
     * The result is a ParseResult in mode 0 and Unit in every other mode.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (a) {
        0 -> {
            val str = p1 as String
            val index = p2 as Int
            // p2 must be a boxed Int, not just any Number, or this cast fails before the parser
            // runs.
            val result = (b_2 as Function2<String, Int, ParseResult<*>>).invoke(str, index)
            // The position is kept as is and only the value changes, so a result at pos 2 holding
            // "12", mapped by a toInt function, becomes ParseResult(2, 12).
            ParseResult(result.pos, (c as Function1<Any?, Any?>).invoke(result.result))
        }
        1 -> {
            val element = p2 as CoroutineContext.Element
            // Post-increment reads the counter before raising it, so with the counter at 0 the
            // first element goes to index 0 and the counter becomes 1; p1 is not read.
            val slot = (c as Ref.IntRef).element++
            (b_2 as Array<CoroutineContext>)[slot] = element
            // Each slot is written once, in call order, so the counter ends equal to the number of
            // elements stored.
            Unit
        }
        // Mode 6, the only one built outside this package; it also takes any other mode.
        else -> {
            // p2 is not read in this branch.
            val composer = p1 as androidx.compose.runtime.Composer
            // The changed flags come from the constant 1.
            val changed = androidx.compose.runtime.updateChangedFlags(1)
            a0.a(
                b_2 as com.google.zxing.b,
                c as Function1<*, *>,
                composer,
                changed,
            )
            // The a0.a call is made for its effect, and Unit is returned.
            Unit
        }
    }
}
