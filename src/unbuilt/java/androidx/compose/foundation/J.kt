/*
 * Dispatches a two-argument function reference by a_3 to one of twelve branches, with the receiver
 * given at construction supplying the object each branch works on. Case 0 reacts to a focus change
 * on an attached L node. Case 1 forwards to u.f. Cases 2 to 6 pass a lazily built message and an
 * optional error to a logging receiver. Case 7 forwards two views. Case 8 marks an element
 * optional. The remaining branches cut a payload out of a link that follows a marker. Each
 * argument is cast to the type its branch expects, so a mismatched argument throws
 * ClassCastException.
 */
package androidx.compose.foundation

import android.view.View
import android.view.ViewGroup
import java.net.URLDecoder
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import ua.renlalix.ap24v6.servicenavigation.DeepLinkParser
import ua.renlalix.core.logger.LoggerFactory

public class J(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val a_3: Int
) : kotlin.jvm.internal.j(arity, flags, owner, receiver, name, signature),
    Function2<Any?, Any?, Any?> {

    // a_3 selects which of the merged function references this instance stands for
    public override fun invoke(oldValue: Any?, newValue: Any?): Any? {
        return when (a_3) {
            0 -> {
                val previousState = oldValue as androidx.compose.ui.focus.r
                val currentState = newValue as androidx.compose.ui.focus.r
                val node = this.receiver as L
                // A detached node ignores the change, and work happens only when isFocused differs
                // between the old and new state, so an update that keeps the same focus does
                // nothing.
                if (node.isAttached) {
                    val isFocused = currentState.isFocused
                    if (isFocused != previousState.isFocused) {
                        // The optional callback d receives the new focus flag before any other
                        // side effect runs.
                        node.d?.invoke(isFocused)
                        if (isFocused) {
                            // On gaining focus, K for this node is handed to E.x together with the
                            // node's coroutine scope.
                            kotlinx.coroutines.E.x(
                                node.coroutineScope,
                                null,
                                null,
                                K(node, null),
                                3
                            )
                            val ref = Ref.ObjectRef<Any?>()
                            androidx.compose.ui.node.l.o(node, s(1, ref, node))
                            if (ref.element != null) {
                                throw ClassCastException()
                            }
                            // The coordinates in f reach p0()'s l0 only when they are present and
                            // l() is true, and on losing focus l0 receives null instead.
                            val coordinates = node.f
                            if (coordinates != null && coordinates.l()) {
                                node.p0()?.l0(node.f)
                            }
                        } else {
                            node.p0()?.l0(null)
                        }
                        // This sits after both branches, so it runs on every focus flip of an
                        // attached node.
                        androidx.compose.ui.node.l.r(node).E()
                        val source = node.c
                        if (source != null) {
                            // Any focus still stored in e is closed with a matching e(...)
                            // interaction before a new one is emitted, so this node keeps at most
                            // one open focus in the source, and e then tracks the new one.
                            if (isFocused) {
                                val focus = node.e
                                if (focus != null) {
                                    node.o0(source, androidx.compose.foundation.interaction.e(focus))
                                    node.e = null
                                }
                                val newFocus = androidx.compose.foundation.interaction.d()
                                node.o0(source, newFocus)
                                node.e = newFocus
                            } else {
                                // On losing focus the stored focus is closed and cleared, and if e
                                // is already null nothing is emitted.
                                val focus = node.e
                                if (focus != null) {
                                    node.o0(source, androidx.compose.foundation.interaction.e(focus))
                                    node.e = null
                                }
                            }
                        }
                    }
                }
                Unit
            }
            1 -> {
                androidx.compose.ui.platform.u.f(
                    this.receiver as androidx.compose.ui.platform.u,
                    oldValue as androidx.compose.ui.focus.c,
                    newValue as androidx.compose.ui.geometry.c
                )
            }
            2 -> {
                val error = oldValue as Throwable?
                val message = newValue as Function0<String>
                val logger = this.receiver as aws.smithy.kotlin.runtime.telemetry.logging.slf4j.d
                // The message lambda runs only when Error is enabled on the logger, so building
                // the text costs nothing otherwise, and a non-null error is logged along with it.
                if (logger.a(aws.smithy.kotlin.runtime.telemetry.logging.c.Error)) {
                    val delegate = logger.a_3
                    if (error != null) {
                        delegate.error(message.invoke(), error)
                    } else {
                        delegate.error(message.invoke())
                    }
                }
                Unit
            }
            // Cases 3, 5 and 6 hand the same pair to the receiver's own e, c and d methods, with
            // the message first and the error second.
            3 -> {
                (this.receiver as aws.smithy.kotlin.runtime.telemetry.logging.slf4j.d)
                    .e(newValue as Function0<String>, oldValue as Throwable?)
                Unit
            }
            4 -> {
                val error = oldValue as Throwable?
                val message = newValue as Function0<String>
                val logger = this.receiver as aws.smithy.kotlin.runtime.telemetry.logging.slf4j.d
                // This matches case 2 at Info level, except that a present error goes through
                // delegate.i rather than info.
                if (logger.a(aws.smithy.kotlin.runtime.telemetry.logging.c.Info)) {
                    val delegate = logger.a_3
                    if (error != null) {
                        delegate.i(message.invoke(), error)
                    } else {
                        delegate.info(message.invoke())
                    }
                }
                Unit
            }
            5 -> {
                (this.receiver as aws.smithy.kotlin.runtime.telemetry.logging.slf4j.d)
                    .c(newValue as Function0<String>, oldValue as Throwable?)
                Unit
            }
            6 -> {
                (this.receiver as aws.smithy.kotlin.runtime.telemetry.logging.slf4j.d)
                    .d(newValue as Function0<String>, oldValue as Throwable?)
                Unit
            }
            7 -> {
                co.netguru.sectionsDecorator.a.d(oldValue as View, newValue as ViewGroup)
                Unit
            }
            8 -> {
                val descriptor = oldValue as kotlinx.serialization.descriptors.e
                val index = (newValue as Number).toInt()
                val marker = this.receiver as kotlinx.serialization.json.internal.h
                // An index counts as optional when j(index) is false and the element descriptor at
                // that index reports c(), and the result is both stored in marker.b and returned.
                val optional = !descriptor.j(index) && descriptor.i(index).c()
                marker.b = optional
                optional
            }
            9 -> {
                val prefix = oldValue as String
                val link = newValue as String
                val token = URLDecoder.decode(link)
                // The cut starts after the "rd/" + prefix + "/" marker located by N, plus one
                // character when k reports true for "/". For example, prefix "x" gives a marker of
                // length 5, so a match at 10 with withSlash 1 starts at 16 in the URL-decoded
                // link.
                val signature = "rd/" + prefix + "/"
                val withSlash = if (kotlin.text.t.k(link, "/", false)) 1 else 0
                val idx = kotlin.text.m.N(6, link, signature)
                val start = signature.length + idx + withSlash
                token!!.substring(start)
            }
            10 -> {
                val prefix = oldValue as String
                val link = newValue as String
                // Unlike case 9, this marker has no trailing slash, and the payload is converted
                // to JSON without URL decoding.
                val signature = "rd2/" + prefix
                val withSlash = if (kotlin.text.t.k(link, "/", false)) 1 else 0
                val idx = kotlin.text.m.N(6, link, signature)
                val payload = link.substring(signature.length + idx + withSlash)
                // Any Exception from parsing is logged and replaced by the text of an empty
                // JSONObject, so the failure does not propagate to the caller.
                try {
                    DeepLinkParser.toJson(payload)
                } catch (e: Exception) {
                    LoggerFactory.getInstance().e(e)
                    JSONObject().toString()
                }
            }
            else -> {
                val link = newValue as String
                // The result starts four characters past the match of "rd3", which covers its
                // three letters and one more character, so a match at 5 starts the result at 9.
                link.substring(kotlin.text.m.N(6, link, "rd3") + 4)
            }
        }
    }
}
