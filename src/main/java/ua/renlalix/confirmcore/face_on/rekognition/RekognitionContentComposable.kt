package ua.renlalix.confirmcore.face_on.rekognition

import androidx.compose.material3.N
import androidx.compose.material3.tokens.p
import androidx.compose.material3.v0
import androidx.compose.material3.z
import androidx.compose.runtime.k
import androidx.compose.runtime.o
import androidx.compose.ui.text.J
import androidx.compose.ui.text.font.u
import com.google.android.gms.internal.mlkit_common.q4
import com.google.android.gms.internal.mlkit_vision_text_common.a0
import dynamic.components.R

// switchId 0 renders the liveness screen, 1 wraps it in the app's theme.
class RekognitionContentComposable private constructor(
    val switchId: Int,
    val sessionId: String,
    val params: RekognitionParams,
    val fragment: FaceOnRekognitionFragment
) : (k, Int) -> Unit {

    /**
     * This constructor and the one at the bottom differ only in parameter order. (sessionId,
     * params, fragment) selects the screen (id 0), and (fragment, sessionId, params) selects the
     * themed wrapper (id 1).
     */
    constructor(sessionId: String, params: RekognitionParams, fragment: FaceOnRekognitionFragment) :
        this(0, sessionId, params, fragment)

    override fun invoke(composer: k, changed: Int) {
        when (switchId) {
            0 -> {
                if ((changed and 3) == 2 && (composer as o).x()) {
                    (composer as o).N()
                } else {
                    // The config is rebuilt on every pass from sessionId and params.
                    val config = com.google.zxing.b(sessionId, params)
                    val composerImpl = composer as o
                    androidx.compose.foundation.S(5004770)
                    val fragment = this.fragment
                    val fragmentChanged = composerImpl.i(fragment)
                    var eventHandler = composerImpl.H()
                    // The handler uses the event-dispatch branch of RekognitionEventHandler. It is
                    // rebuilt only when fragment fails the change check or nothing is stored yet.
                    if (fragmentChanged || eventHandler == androidx.compose.runtime.j.a) {
                        eventHandler = RekognitionEventHandler(fragment, 2)
                        composerImpl.c0(eventHandler)
                    }
                    val onEvent = eventHandler as Function1<*, *>
                    composerImpl.p(false)
                    a0.a(config, onEvent, composerImpl, 0)
                }
            }
            else -> {
                if ((changed and 3) == 2 && (composer as o).x()) {
                    (composer as o).N()
                } else {
                    // Three weights are loaded from resources. The resulting family is applied
                    // only to the body and headline styles; display, title and label keep their
                    // defaults.
                    val fonts = listOf(
                        q4.a(R.font.pryvatsans_condenced_regular, u.f),
                        q4.a(R.font.pryvatsans_condenced_medium, u.n),
                        q4.a(R.font.pryvatsans_condenced_bold, u.H)
                    )
                    val fontFamily = androidx.compose.ui.text.font.m(fonts)
                    val displayLarge = p.d
                    val displayMedium = p.e
                    val displaySmall = p.f
                    val titleLarge = p.m_2
                    val titleMedium = p.n
                    val titleSmall = p.o
                    val labelLarge = p.j
                    val labelMedium = p.k
                    val labelSmall = p.l
                    val bodyLarge = J.a(p.a, 0L, 0L, null, fontFamily, 0L, 0L, null, null, 16777183)
                    val bodyMedium = J.a(p.b, 0L, 0L, null, fontFamily, 0L, 0L, null, null, 16777183)
                    val bodySmall = J.a(p.c, 0L, 0L, null, fontFamily, 0L, 0L, null, null, 16777183)
                    val headlineLarge = J.a(p.g, 0L, 0L, null, fontFamily, 0L, 0L, null, null, 16777183)
                    val headlineMedium = J.a(p.h, 0L, 0L, null, fontFamily, 0L, 0L, null, null, 16777183)
                    val headlineSmall = J.a(p.i, 0L, 0L, null, fontFamily, 0L, 0L, null, null, 16777183)
                    val typography = v0(
                        displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall,
                        titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall,
                        labelLarge, labelMedium, labelSmall
                    )
                    val fragment = this.fragment
                    // The result is unused, but the call throws if the fragment is detached.
                    fragment.requireContext()
                    val primaryColor = androidx.compose.ui.graphics.n.c(4279927776L)
                    val baseColor = androidx.compose.ui.graphics.m.c_2
                    // The colours are fixed literals and are not read from the context.
                    val colorScheme = z.d(
                        primaryColor, baseColor, baseColor, androidx.compose.ui.graphics.n.c(4279048486L), baseColor,
                        androidx.compose.ui.graphics.n.c(4279048486L),
                        androidx.compose.ui.graphics.n.c(4287955972L), baseColor,
                        androidx.compose.ui.graphics.n.c(4294302140L),
                        androidx.compose.ui.graphics.n.c(4284887808L), -63037444
                    )
                    N.a(
                        colorScheme, null, typography,
                        androidx.compose.runtime.internal.e.e(
                            845639945,
                            RekognitionContentComposable(sessionId, params, fragment),
                            composer
                        ),
                        composer, 3072, 2
                    )
                }
            }
        }
    }

    constructor(fragment: FaceOnRekognitionFragment, sessionId: String, params: RekognitionParams) :
        this(1, sessionId, params, fragment)
}
