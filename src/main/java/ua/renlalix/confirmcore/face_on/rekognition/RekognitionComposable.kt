package ua.renlalix.confirmcore.face_on.rekognition

import androidx.compose.foundation.S
import androidx.compose.foundation.layout.F
import androidx.compose.foundation.layout.G
import androidx.compose.foundation.layout.M
import androidx.compose.foundation.layout.Q
import androidx.compose.foundation.layout.W
import androidx.compose.foundation.n0
import androidx.compose.foundation.r
import androidx.compose.foundation.v
import androidx.compose.material3.c0
import androidx.compose.material3.u0
import androidx.compose.material3.v0
import androidx.compose.material3.x0
import androidx.compose.runtime.k
import androidx.compose.runtime.o
import androidx.compose.ui.text.J
import androidx.compose.ui.text.font.u
import com.amplifyframework.auth.AWSCredentialsProvider
import com.amplifyframework.core.Action
import com.amplifyframework.core.Consumer
import com.amplifyframework.ui.liveness.ui.FaceLivenessDetectorKt
import com.google.android.gms.internal.mlkit_common.B4
import com.google.android.gms.internal.mlkit_common.O
import ua.renlalix.ap24.R

// Screen content: scrollable liveness detector followed by a row with the title and a button.
class RekognitionComposable(
    val rekognitionConfig: com.google.zxing.b,
    val onResult: (Any?) -> Any?
) : (M, k, Int) -> Unit {

    override fun invoke(paddingValues: M, composer: k, changed: Int) {
        // When bits 6 of changed are clear, paddingValues is checked here. Example: changed = 0
        // gives dirty = 4 or 2 depending on that check.
        val dirty = if ((changed and 6) == 0) changed or (if ((composer as o).g(paddingValues)) 4 else 2) else changed
        // Example: dirty = 18 (bits 2 and 16 set, bit 1 clear) takes the skip path. dirty = 4
        // never does, because 4 and 19 is 4, not 18.
        if ((dirty and 0x13) == 18 && (composer as o).x()) {
            (composer as o).N()
        } else {
            val modifier = androidx.compose.ui.j.a
            val paddedModifier = F.h(modifier, paddingValues).then(W.b_2)
            val saveableInputs = arrayOfNulls<Any>(0)
            val scrollSaver = n0.i
            val composerImpl = composer as o
            val initialChanged = composerImpl.e(0)
            var scrollFactory = composerImpl.H()
            val empty = androidx.compose.runtime.j.a
            // scrollFactory is rebuilt only when the check above fires or the slot still holds the
            // empty marker. Otherwise the stored one is reused.
            if (initialChanged || scrollFactory == empty) {
                scrollFactory = S(0, 2)
                composerImpl.c0(scrollFactory)
            }
            val columnModifier = F.f(
                r.g(paddedModifier, O.b(saveableInputs, scrollSaver, scrollFactory as () -> Any?, composerImpl, 0, 4) as n0),
                G.Max
            )
            val columnPolicy = androidx.compose.foundation.layout.r.a(
                androidx.compose.foundation.layout.h.c,
                androidx.compose.ui.b.M, composer, 0
            )
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnMaterialized = androidx.compose.ui.n.b(composer, columnModifier)
            val nodeConstructor = androidx.compose.ui.node.g.b
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.f0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g.e
            androidx.compose.runtime.b.w(composer, columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g.d
            androidx.compose.runtime.b.w(composer, columnLocals, setLocals)
            val setHash = androidx.compose.ui.node.g.f_2
            if (composerImpl.O || composerImpl.H() != columnHash) {
                androidx.compose.animation.c.t(columnHash, composerImpl, columnHash, setHash)
            }
            val setModifier = androidx.compose.ui.node.g.c
            androidx.compose.runtime.b.w(composer, columnMaterialized, setModifier)
            val config = rekognitionConfig
            androidx.compose.foundation.S(5004770)
            val completeChanged = composerImpl.g(onResult)
            var completeAction = composerImpl.H()
            // The action is rebuilt only when onResult fails the change check or nothing is stored
            // yet. While onResult is unchanged, the detector keeps receiving the same Action
            // object.
            if (completeChanged || completeAction == empty) {
                completeAction = com.amplifyframework.predictions.aws.service.b(onResult, 1)
                composerImpl.c0(completeAction)
            }
            val action = completeAction as Action
            composerImpl.p(false)
            androidx.compose.foundation.S(5004770)
            val errorChanged = composerImpl.g(onResult)
            var errorConsumer = composerImpl.H()
            // The error consumer is wrapped around onResult in the same way as the complete action
            // above. Both outcomes reach the one callback.
            if (errorChanged || errorConsumer == empty) {
                errorConsumer = com.amplifyframework.predictions.aws.adapter.c(onResult, 1)
                composerImpl.c0(errorConsumer)
            }
            val consumer = errorConsumer as Consumer<*>
            composerImpl.p(false)
            // Both casts throw if the config holds another type or null.
            val credentialsProvider = config.b as AWSCredentialsProvider<*>
            // The region is a fixed literal here and is not taken from config.
            FaceLivenessDetectorKt.FaceLivenessDetector(
                config.c_2 as String, "eu-west-1", credentialsProvider, true, action, consumer, composer,
                3120, 0
            )
            composerImpl.p(true)
            // The row repeats the column's node sequence and reuses nodeConstructor and the setter
            // references fetched there. Keep the two blocks in step.
            val rowModifier = W.a_3
            val rowPolicy = Q.a(androidx.compose.foundation.layout.h.e, composer, 54)
            val rowHash = composerImpl.P
            val rowLocals = composerImpl.m()
            val rowMaterialized = androidx.compose.ui.n.b(composer, rowModifier)
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.f0()
            }
            androidx.compose.runtime.b.w(composer, rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.b.w(composer, rowLocals, setLocals)
            if (composerImpl.O || composerImpl.H() != rowHash) {
                androidx.compose.animation.c.t(rowHash, composerImpl, rowHash, setHash)
            }
            androidx.compose.runtime.b.w(composer, rowMaterialized, setModifier)
            androidx.compose.foundation.layout.m.a(W.c(modifier, 60f), composer, 6)
            val title = com.google.android.gms.internal.mlkit_common.h0.a(composer, R.string.faceon_face_recognition)
            val typographyLocal = x0.a
            val titleStyle = ((composer as o).k(typographyLocal) as v0).f
            val fontSize = B4.b(20)
            val fontWeight = u.H
            u0.b(
                title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                J.a(titleStyle, androidx.compose.ui.graphics.m.c_2, fontSize, fontWeight, null, 0L, 0L, null, null, 16744440),
                composer, 0, 65534
            )
            androidx.compose.foundation.S(5004770)
            val clickChanged = composerImpl.g(onResult)
            var clickAction = composerImpl.H()
            // The click action is rebuilt only when onResult fails the change check or the slot is
            // empty.
            if (clickChanged || clickAction == empty) {
                clickAction = RekognitionButtonAction(0, onResult)
                composerImpl.c0(clickAction)
            }
            val onClick = clickAction as () -> Any?
            composerImpl.p(false)
            val buttonModifier = r.c(
                W.c(modifier, 76f), androidx.compose.ui.graphics.m.g,
                androidx.compose.ui.graphics.u.a
            )
            androidx.compose.foundation.S(5004770)
            val secondaryChanged = composerImpl.g(onResult)
            var secondaryAction = composerImpl.H()
            if (secondaryChanged || secondaryAction == empty) {
                // This second action also wraps onResult, using id 1. It is attached through a
                // modifier element, while onClick is passed to the button directly.
                secondaryAction = RekognitionButtonAction(1, onResult)
                composerImpl.c0(secondaryAction)
            }
            val onSecondaryAction = secondaryAction as () -> Any?
            composerImpl.p(false)
            val element = v(onSecondaryAction, 0)
            c0.c(
                onClick, buttonModifier.then(androidx.compose.ui.h(element)), false, null,
                ComposableSingletons1RekognitionComposableKt.lambda1, composer, 196608, 28
            )
            composerImpl.p(true)
        }
    }
}
