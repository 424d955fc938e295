/*
 * One object implements several callback interfaces, and the method that gets called decides how
 * first and second are cast and how kind is used. Depending on that method, kind serves as an
 * offset for the count passed to a.a, a listener argument, a list index or a condition. The
 * secondary constructors only reorder their arguments into (kind, first, second). Each method
 * assumes first and second hold the types it casts to, so calling an instance through the wrong
 * interface throws ClassCastException. In apply, each capture stage in second gets a configured
 * builder; the futures are collected, the built results are handed to d_2.C, and a combined future
 * is returned.
 */
package androidx.camera.camera2.internal

import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageWriter

import com.google.android.gms.internal.mlkit_common.H4

import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.date.DateComponentContract

import java.text.SimpleDateFormat
import java.util.Date
import java.util.NoSuchElementException

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.CreditInfoItem
import ua.renlalix.tapandpay.GoogleTapAndPay

/**
 * Callback shared by several listener interfaces; [kind], [first] and [second]
 * carry the state each of them needs.
 */
class TaggedCallback: androidx.camera.core.impl.utils.futures.a, androidx.media3.common.util.g,
    com.google.android.datatransport.runtime.synchronization.a,
    AutoCompleteComponentPresenterImpl.OnValueChangeListener, DateComponentContract.OnDateSetListener,
    io.reactivex.A {
    /**
     * The three fields are set once in the primary constructor and never change.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val kind: Int

    constructor(kind: Int, first: Any?, second: Any?){
        this.first = first
        this.second = second
        this.kind = kind
    }

    /**
     * This constructor and the two after it only change the order of parameters before delegating.
     */
    constructor(first: androidx.media3.common.H?, second: androidx.media3.common.H?, kind: Int) : this(kind, first, second)

    constructor(second: List<*>?, kind: Int, first: SimpleDateFormat?) : this(kind, first, second)

    constructor(first: GoogleTapAndPay?, kind: Int, second: String?) : this(kind, first, second)

    /**
     * Passes kind, the String held in second and the emitter on to
     * GoogleTapAndPay.handleSubscription.
     */
    override fun e(emitter: io.reactivex.internal.operators.single.f) {
        GoogleTapAndPay.handleSubscription(this.first as GoogleTapAndPay, this.kind, this.second as String, emitter)
    }

    override fun execute(): Any? {
        // The value passed is kind plus one, so kind 0 passes 1.
        val attempt = kind + 1
        (this.first as com.google.android.datatransport.runtime.scheduling.jobscheduling.g).d
            .a(this.second as com.google.android.datatransport.runtime.j, attempt, false)
        return null
    }

    override fun invoke(listener: Any?) {
        val that_runnable = listener as androidx.media3.common.G
        // The single-argument overload with kind is called first, then the three-argument overload
        // with both positions.
        that_runnable.onPositionDiscontinuity(kind)
        that_runnable.onPositionDiscontinuity(first as androidx.media3.common.H, second as androidx.media3.common.H, kind)
    }

    override fun apply(input: Any?): com.google.common.util.concurrent.f {
        val cur_cureent = first as V
        val converted = ArrayList<Any?>()
        val unitToApp = ArrayList<Any?>()
        // Each element of second is treated as a capture stage and produces one future and one
        // built result.
        for (element in second as List<*>) {
            val control = cur_cureent.d_2
            val captureStage = element as androidx.camera.core.impl.Q
            val newBuilder = f0(captureStage)
            var zslConfig: androidx.camera.core.impl.y? = null
            val templateType = captureStage.c
            // template 5 tries to reuse a buffered image through the image writer
            run dequeue@{
                if (templateType == 5) {
                    val zslControl = control.l_2
                    // Dequeuing is tried only when neither c nor b_2 of l_2 is set.
                    if (!zslControl.c && !zslControl.b_2) {
                        var imageProxy: androidx.camera.core.j0?
                        try {
                            imageProxy = (zslControl.g as androidx.camera.core.internal.utils.c).e() as androidx.camera.core.j0?
                        } catch (e: NoSuchElementException) {
                            com.facebook.appevents.codeless.c.b("ZslControlImpl",
                                "dequeueImageFromBuffer no such element")
                            imageProxy = null
                        }
                        if (imageProxy != null) {
                            val image: Image? = imageProxy.n0()
                            val imageWriter = control.l_2.k as ImageWriter?
                            if (imageWriter != null && image != null) {
                                try {
                                    imageWriter.queueInputImage(image)
                                } catch (e: IllegalStateException) {
                                    com.facebook.appevents.codeless.c.b("ZslControlImpl",
                                        "enqueueImageToImageWriter throws IllegalStateException = " + e.message)
                                    return@dequeue
                                }
                                val imageInfo = imageProxy.a0()
                                // zslConfig is taken from the image info only when it is an
                                // androidx.camera.core.internal.c.
                                if (imageInfo is androidx.camera.core.internal.c) {
                                    zslConfig = imageInfo.a
                                }
                            }
                        }
                    }
                }
            }
            if (zslConfig != null) {
                newBuilder.h = zslConfig
            } else {
                // When a is 3 and f is false, the template is 4 whatever the stage asked for.
                // Otherwise a stage template other than -1 or 5 gives -1, and -1 leaves the
                // builder's a untouched. For example, a=1 with templateType 5 and no zslConfig
                // gives 2.
                val template = if (cur_cureent.a == 3 && !cur_cureent.f) {
                    4
                } else if (templateType != -1 && templateType != 5) {
                    -1
                } else {
                    2
                }
                if (template != -1) {
                    newBuilder.a = template
                }
            }
            val zslControlV1Impl = cur_cureent.e
            // The extra option bundle is attached only when b_2 and a of e are both true and kind
            // is 0.
            if (zslControlV1Impl.b_2 && this.kind == 0 && zslControlV1Impl.a) {
                val mutableOptionsBundle =
                    androidx.camera.core.impl.s0.k()
                mutableOptionsBundle.n(
                    androidx.camera.camera2.impl.b.j(CaptureRequest.CONTROL_AE_MODE),
                    3
                )
                newBuilder.c(androidx.camera.camera2.impl.b(
                        androidx.camera.core.impl.x0.j(
                            mutableOptionsBundle
                        )
                    )
                )
            }
            converted.add(H4.a(i(4, cur_cureent, newBuilder)))
            unitToApp.add(newBuilder.d())
        }
        // All built results are handed to d_2.C in a single call after the loop.
        cur_cureent.d_2.C(unitToApp)
        // The futures collected per stage are combined by l.b into the returned future.
        return androidx.camera.core.impl.utils.futures.l.b(converted)
    }

    /**
     * The text argument is ignored. The selected item's value is written into the CreditInfoItem
     * at index kind of second.
     */
    override fun onChange(text: String?) {
        val autoCompleteItem: AutocompleteComponentData? = (first as AutoCompleteComponentPresenterImpl).selectedItem
        // With no selected item, nothing is written.
        if (autoCompleteItem == null) {
            return
        }
        ((second as List<*>)[this.kind] as CreditInfoItem).setValue(autoCompleteItem.value)
    }

    /**
     * A null date is ignored. Otherwise the date is formatted with the SimpleDateFormat in first
     * and stored at index kind.
     */
    override fun onDateSet(date: Date?) {
        if(date != null){
            ((second as List<*>)[kind] as CreditInfoItem).setValue((first as SimpleDateFormat).format(date))
        }
    }

}
