package ua.renlalix.confirmcore.face_on.rekognition;

import static ua.renlalix.confirmcore.face_on.rekognition.RekognitionComposable.WHITE;
import static ua.renlalix.confirmcore.face_on.rekognition.RekognitionComposable.copy;
import static ua.renlalix.confirmcore.face_on.rekognition.RekognitionComposable.rethrow;
import static ua.renlalix.confirmcore.face_on.rekognition.RekognitionComposable.staticMember;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.tokens.TypographyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontWeight;
import com.google.android.gms.internal.mlkit_vision_text_common.a0;
import dynamic.components.R;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodType;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// switchId 0 renders the liveness screen, 1 wraps it in the app's theme.
// Java, so that it can call the JVM entry points of the @Composable functions (with their Composer and changed
// arguments). Members whose JVM names carry an inline-class suffix ("Font-YpTlLL0", "lightColorScheme-C-Xl9yA", ...)
// cannot be named in Java; they are reached through method handles on the same real members (bottom of the class).
public final class RekognitionContentComposable implements Function2<Composer, Integer, Unit> {
    private final int switchId;
    private final String sessionId;
    private final RekognitionParams params;
    private final FaceOnRekognitionFragment fragment;

    private RekognitionContentComposable(int switchId, String sessionId, RekognitionParams params, FaceOnRekognitionFragment fragment) {
        this.switchId = switchId;
        this.sessionId = sessionId;
        this.params = params;
        this.fragment = fragment;
    }

    /**
     * This constructor and the one at the bottom differ only in parameter order. (sessionId,
     * params, fragment) selects the screen (id 0), and (fragment, sessionId, params) selects the
     * themed wrapper (id 1).
     */
    public RekognitionContentComposable(String sessionId, RekognitionParams params, FaceOnRekognitionFragment fragment) {
        this(0, sessionId, params, fragment);
    }

    public final int getSwitchId() {
        return switchId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final RekognitionParams getParams() {
        return params;
    }

    public final FaceOnRekognitionFragment getFragment() {
        return fragment;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void invoke(Composer composer, int changed) {
        switch (switchId) {
            case 0: {
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The config is rebuilt on every pass from sessionId and params.
                    com.google.zxing.b config = new com.google.zxing.b(sessionId, params);
                    Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(5004770);
                    FaceOnRekognitionFragment fragment = this.fragment;
                    boolean fragmentChanged = composerImpl.changedInstance(fragment);
                    Object eventHandler = composerImpl.rememberedValue();
                    // The handler uses the event-dispatch branch of RekognitionEventHandler. It is
                    // rebuilt only when fragment fails the change check or nothing is stored yet.
                    if (fragmentChanged || eventHandler == Composer.Companion.getEmpty()) {
                        eventHandler = new RekognitionEventHandler(fragment, 2);
                        composerImpl.updateRememberedValue(eventHandler);
                    }
                    Function1<?, ?> onEvent = (Function1<?, ?>) eventHandler;
                    composerImpl.endReplaceGroup();
                    a0.a(config, onEvent, composerImpl, 0);
                }
                break;
            }
            default: {
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Three weights are loaded from resources. The resulting family is applied
                    // only to the body and headline styles; display, title and label keep their
                    // defaults.
                    List<Font> fonts = Arrays.asList(
                        font(R.font.pryvatsans_condenced_regular, FontWeight.Companion.getNormal()),
                        font(R.font.pryvatsans_condenced_medium, FontWeight.Companion.getMedium()),
                        font(R.font.pryvatsans_condenced_bold, FontWeight.Companion.getBold())
                    );
                    FontFamily fontFamily = FontFamilyKt.FontFamily(fonts);
                    TypographyTokens p = TypographyTokens.INSTANCE;
                    TextStyle displayLarge = p.getDisplayLarge();
                    TextStyle displayMedium = p.getDisplayMedium();
                    TextStyle displaySmall = p.getDisplaySmall();
                    TextStyle titleLarge = p.getTitleLarge();
                    TextStyle titleMedium = p.getTitleMedium();
                    TextStyle titleSmall = p.getTitleSmall();
                    TextStyle labelLarge = p.getLabelLarge();
                    TextStyle labelMedium = p.getLabelMedium();
                    TextStyle labelSmall = p.getLabelSmall();
                    TextStyle bodyLarge = copy(p.getBodyLarge(), 0L, 0L, null, fontFamily, 0, 16777183);
                    TextStyle bodyMedium = copy(p.getBodyMedium(), 0L, 0L, null, fontFamily, 0, 16777183);
                    TextStyle bodySmall = copy(p.getBodySmall(), 0L, 0L, null, fontFamily, 0, 16777183);
                    TextStyle headlineLarge = copy(p.getHeadlineLarge(), 0L, 0L, null, fontFamily, 0, 16777183);
                    TextStyle headlineMedium = copy(p.getHeadlineMedium(), 0L, 0L, null, fontFamily, 0, 16777183);
                    TextStyle headlineSmall = copy(p.getHeadlineSmall(), 0L, 0L, null, fontFamily, 0, 16777183);
                    Typography typography = new Typography(
                        displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall,
                        titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall,
                        labelLarge, labelMedium, labelSmall
                    );
                    FaceOnRekognitionFragment fragment = this.fragment;
                    // The result is unused, but the call throws if the fragment is detached.
                    fragment.requireContext();
                    long primaryColor = ColorKt.Color(4279927776L);
                    long baseColor = WHITE;
                    // The colours are fixed literals and are not read from the context.
                    ColorScheme colorScheme = lightColorScheme(
                        primaryColor, baseColor, baseColor, ColorKt.Color(4279048486L), baseColor,
                        ColorKt.Color(4279048486L),
                        ColorKt.Color(4287955972L), baseColor,
                        ColorKt.Color(4294302140L),
                        ColorKt.Color(4284887808L), -63037444
                    );
                    MaterialThemeKt.MaterialTheme(
                        colorScheme, null, typography,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(
                            845639945, true,
                            new RekognitionContentComposable(sessionId, params, fragment),
                            composer, 54
                        ),
                        composer, 3072, 2
                    );
                }
                break;
            }
        }
    }

    public RekognitionContentComposable(FaceOnRekognitionFragment fragment, String sessionId, RekognitionParams params) {
        this(1, sessionId, params, fragment);
    }

    // Real members whose JVM names the Java language cannot spell (inline-class mangling), reached by method handle.

    /** androidx.compose.ui.text.font.FontKt.Font-YpTlLL0$default(resId, weight, style, loadingStrategy, mask, marker). */
    private static final MethodHandle FONT = staticMember(FontKt.class, "Font-YpTlLL0$default",
        MethodType.methodType(Font.class, int.class, FontWeight.class, int.class, int.class, int.class, Object.class));
    /** androidx.compose.material3.ColorSchemeKt.lightColorScheme-C-Xl9yA$default: 36 colours and two default masks. */
    private static final MethodHandle LIGHT_COLOR_SCHEME;

    static {
        Class<?>[] params = new Class<?>[39];
        Arrays.fill(params, 0, 36, long.class);
        params[36] = int.class;
        params[37] = int.class;
        params[38] = Object.class;
        LIGHT_COLOR_SCHEME = staticMember(ColorSchemeKt.class, "lightColorScheme-C-Xl9yA$default",
            MethodType.methodType(ColorScheme.class, params));
    }

    /** Font(resId, weight) with style and loading strategy left to their defaults. */
    private static Font font(int resId, FontWeight weight) {
        try {
            return (Font) FONT.invokeExact(resId, weight, 0, 0, 12, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * lightColorScheme(primary, onPrimary, background, onBackground, surface, onSurface, error, onError,
     * errorContainer, onErrorContainer); the mask leaves these ten (bits 0, 1, 13-16, 22-25) clear and every other
     * colour, the surface-container ones of the second mask included, at its default.
     */
    private static ColorScheme lightColorScheme(long primary, long onPrimary, long background, long onBackground,
                                                long surface, long onSurface, long error, long onError,
                                                long errorContainer, long onErrorContainer, int mask) {
        try {
            return (ColorScheme) LIGHT_COLOR_SCHEME.invokeExact(
                primary, onPrimary, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                background, onBackground, surface, onSurface, 0L, 0L, 0L, 0L, 0L,
                error, onError, errorContainer, onErrorContainer, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L,
                mask, 0xF, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
}
