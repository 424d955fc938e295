package ua.renlalix.confirmcore.face_on.rekognition;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.unit.TextUnitKt;
import com.amplifyframework.auth.AWSCredentialsProvider;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.ui.liveness.ui.FaceLivenessDetectorKt;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import ua.renlalix.ap24.R;

// Screen content: scrollable liveness detector followed by a row with the title and a button.
// Java, so that it can call the JVM entry points of the @Composable functions (with their Composer and changed
// arguments). Members whose JVM names carry an inline-class suffix ("size-3ABfNKs", "Text--4IGK_g", ...) cannot be
// named in Java; they are reached through method handles on the same real members (see the bottom of the class).
public final class RekognitionComposable implements Function3<PaddingValues, Composer, Integer, Unit> {
    private final com.google.zxing.b rekognitionConfig;
    private final Function1<Object, Object> onResult;

    public RekognitionComposable(com.google.zxing.b rekognitionConfig, Function1<Object, Object> onResult) {
        this.rekognitionConfig = rekognitionConfig;
        this.onResult = onResult;
    }

    public final com.google.zxing.b getRekognitionConfig() {
        return rekognitionConfig;
    }

    public final Function1<Object, Object> getOnResult() {
        return onResult;
    }

    @Override
    public Unit invoke(PaddingValues paddingValues, Composer composer, Integer changed) {
        invoke(paddingValues, composer, changed.intValue());
        return Unit.INSTANCE;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void invoke(PaddingValues paddingValues, Composer composer, int changed) {
        // When bits 6 of changed are clear, paddingValues is checked here. Example: changed = 0
        // gives dirty = 4 or 2 depending on that check.
        int dirty = (changed & 6) == 0 ? changed | (composer.changed(paddingValues) ? 4 : 2) : changed;
        // Example: dirty = 18 (bits 2 and 16 set, bit 1 clear) takes the skip path. dirty = 4
        // never does, because 4 and 19 is 4, not 18.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = Modifier.Companion;
            Modifier paddedModifier = PaddingKt.padding(modifier, paddingValues).then(SizeKt.fillMaxSize(Modifier.Companion, 1f));
            Object[] saveableInputs = new Object[0];
            Saver<ScrollState, ?> scrollSaver = ScrollState.Companion.getSaver();
            // The calls go through the Composer interface (the compiled code had them on the implementation class).
            Composer composerImpl = composer;
            boolean initialChanged = composerImpl.changed(0);
            Object scrollFactory = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // scrollFactory is rebuilt only when the check above fires or the slot still holds the
            // empty marker. Otherwise the stored one is reused.
            if (initialChanged || scrollFactory == empty) {
                scrollFactory = (Function0<ScrollState>) () -> new ScrollState(0);
                composerImpl.updateRememberedValue(scrollFactory);
            }
            Modifier columnModifier = IntrinsicKt.height(
                ScrollKt.verticalScroll(paddedModifier, RememberSaveableKt.rememberSaveable(saveableInputs, scrollSaver, null, (Function0<ScrollState>) scrollFactory, composerImpl, 0, 4), true, null, false),
                IntrinsicSize.Max
            );
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                Arrangement.INSTANCE.getTop(),
                Alignment.Companion.getStart(), composer, 0
            );
            int columnHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            Function0<ComposeUiNode> nodeConstructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            updaterSet(composer, columnPolicy, setMeasurePolicy);
            Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            updaterSet(composer, columnLocals, setLocals);
            Function2<ComposeUiNode, Integer, Unit> setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Objects.equals(composerImpl.rememberedValue(), Integer.valueOf(columnHash))) {
                composerImpl.updateRememberedValue(Integer.valueOf(columnHash));
                composerImpl.apply(Integer.valueOf(columnHash), setHash);
            }
            Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
            updaterSet(composer, columnMaterialized, setModifier);
            com.google.zxing.b config = rekognitionConfig;
            composerImpl.startReplaceGroup(5004770);
            boolean completeChanged = composerImpl.changed(onResult);
            Object completeAction = composerImpl.rememberedValue();
            // The action is rebuilt only when onResult fails the change check or nothing is stored
            // yet. While onResult is unchanged, the detector keeps receiving the same Action
            // object.
            if (completeChanged || completeAction == empty) {
                completeAction = new com.amplifyframework.predictions.aws.service.b(onResult, 1);
                composerImpl.updateRememberedValue(completeAction);
            }
            Action action = (Action) completeAction;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(5004770);
            boolean errorChanged = composerImpl.changed(onResult);
            Object errorConsumer = composerImpl.rememberedValue();
            // The error consumer is wrapped around onResult in the same way as the complete action
            // above. Both outcomes reach the one callback.
            if (errorChanged || errorConsumer == empty) {
                errorConsumer = new com.amplifyframework.predictions.aws.adapter.c(onResult, 1);
                composerImpl.updateRememberedValue(errorConsumer);
            }
            Consumer<?> consumer = (Consumer<?>) errorConsumer;
            composerImpl.endReplaceGroup();
            // Both casts throw if the config holds another type or null.
            AWSCredentialsProvider<?> credentialsProvider = (AWSCredentialsProvider<?>) Objects.requireNonNull(config.getB());
            // The region is a fixed literal here and is not taken from config.
            FaceLivenessDetectorKt.FaceLivenessDetector(
                (String) Objects.requireNonNull(config.c_2), "eu-west-1", credentialsProvider, true, action, consumer, composer,
                3120, 0
            );
            composerImpl.endNode();
            // The row repeats the column's node sequence and reuses nodeConstructor and the setter
            // references fetched there. Keep the two blocks in step.
            Modifier rowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
            int rowHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            updaterSet(composer, rowPolicy, setMeasurePolicy);
            updaterSet(composer, rowLocals, setLocals);
            if (composerImpl.getInserting() || !Objects.equals(composerImpl.rememberedValue(), Integer.valueOf(rowHash))) {
                composerImpl.updateRememberedValue(Integer.valueOf(rowHash));
                composerImpl.apply(Integer.valueOf(rowHash), setHash);
            }
            updaterSet(composer, rowMaterialized, setModifier);
            SpacerKt.Spacer(size(modifier, 60f), composer, 6);
            String title = StringResources_androidKt.stringResource(R.string.faceon_face_recognition, composer, 0);
            Typography typography = composer.consume(TypographyKt.getLocalTypography());
            TextStyle titleStyle = typography.getHeadlineSmall();
            long fontSize = TextUnitKt.getSp(20);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            text(
                title,
                copy(titleStyle, WHITE, fontSize, fontWeight, null, TEXT_ALIGN_CENTER, 16744440),
                composer, 0, 65534
            );
            composerImpl.startReplaceGroup(5004770);
            boolean clickChanged = composerImpl.changed(onResult);
            Object clickAction = composerImpl.rememberedValue();
            // The click action is rebuilt only when onResult fails the change check or the slot is
            // empty.
            if (clickChanged || clickAction == empty) {
                clickAction = new RekognitionButtonAction(0, onResult);
                composerImpl.updateRememberedValue(clickAction);
            }
            Function0<Unit> onClick = (Function0<Unit>) clickAction;
            composerImpl.endReplaceGroup();
            Modifier buttonModifier = background(
                size(modifier, 76f), TRANSPARENT,
                RectangleShapeKt.getRectangleShape()
            );
            composerImpl.startReplaceGroup(5004770);
            boolean secondaryChanged = composerImpl.changed(onResult);
            Object secondaryAction = composerImpl.rememberedValue();
            if (secondaryChanged || secondaryAction == empty) {
                // This second action also wraps onResult, using id 1. It is attached through a
                // modifier element, while onClick is passed to the button directly.
                secondaryAction = new RekognitionButtonAction(1, onResult);
                composerImpl.updateRememberedValue(secondaryAction);
            }
            Function0<Boolean> onSecondaryAction = (Function0<Boolean>) secondaryAction;
            composerImpl.endReplaceGroup();
            Function1<SemanticsPropertyReceiver, Unit> element = receiver -> {
                SemanticsPropertiesKt.onClick(receiver, null, onSecondaryAction);
                return Unit.INSTANCE;
            };
            IconButtonKt.IconButton(
                onClick, buttonModifier.then(SemanticsModifierKt.semantics(Modifier.Companion, false, element)), false, null, null,
                (Function2) ComposableSingletons1RekognitionComposableKt.lambda1, composer, 196608, 28
            );
            composerImpl.endNode();
        }
    }

    // Real members whose JVM names the Java language cannot spell (inline-class mangling), reached by method handle.

    /** Color.White and Color.Transparent, as ColorKt.Color(argb) builds them (the Color.Companion getters are mangled). */
    static final long WHITE = ColorKt.Color(0xFFFFFFFFL);
    private static final long TRANSPARENT = ColorKt.Color(0x00000000L);
    /** TextAlign.Center (TextAlign.Companion.getCenter-e0LSkKk()). */
    private static final int TEXT_ALIGN_CENTER = 3;

    /** androidx.compose.runtime.Updater.set-impl(Composer, V, Function2). */
    private static final MethodHandle UPDATER_SET = staticMember(Updater.class, "set-impl",
        MethodType.methodType(void.class, Composer.class, Object.class, Function2.class));
    /** androidx.compose.foundation.layout.SizeKt.size-3ABfNKs(Modifier, Dp). */
    private static final MethodHandle SIZE = staticMember(SizeKt.class, "size-3ABfNKs",
        MethodType.methodType(Modifier.class, Modifier.class, float.class));
    /** androidx.compose.foundation.BackgroundKt.background-bw27NRU(Modifier, Color, Shape). */
    private static final MethodHandle BACKGROUND = staticMember(BackgroundKt.class, "background-bw27NRU",
        MethodType.methodType(Modifier.class, Modifier.class, long.class, Shape.class));
    /** androidx.compose.ui.text.TextStyle.copy-p1EtxEg$default (TextStyle.copy with default mask). */
    static final MethodHandle TEXT_STYLE_COPY = staticMember(TextStyle.class, "copy-p1EtxEg$default",
        MethodType.methodType(TextStyle.class, TextStyle.class, long.class, long.class, FontWeight.class, FontStyle.class,
            FontSynthesis.class, FontFamily.class, String.class, long.class, BaselineShift.class,
            TextGeometricTransform.class, LocaleList.class, long.class, TextDecoration.class, Shadow.class,
            DrawStyle.class, int.class, int.class, long.class, TextIndent.class, PlatformTextStyle.class,
            LineHeightStyle.class, int.class, int.class, TextMotion.class, int.class, Object.class));
    /** androidx.compose.material3.TextKt.Text--4IGK_g(String, ...) with its Composer and changed/default ints. */
    private static final MethodHandle TEXT = staticMember(TextKt.class, "Text--4IGK_g",
        MethodType.methodType(void.class, String.class, Modifier.class, long.class, long.class, FontStyle.class,
            FontWeight.class, FontFamily.class, long.class, TextDecoration.class, TextAlign.class, long.class,
            int.class, boolean.class, int.class, int.class, Function1.class, TextStyle.class, Composer.class,
            int.class, int.class, int.class));

    private static void updaterSet(Composer composer, Object value, Function2<?, ?, Unit> block) {
        try {
            UPDATER_SET.invokeExact(composer, value, (Function2) block);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static Modifier size(Modifier modifier, float dp) {
        try {
            return (Modifier) SIZE.invokeExact(modifier, dp);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static Modifier background(Modifier modifier, long color, Shape shape) {
        try {
            return (Modifier) BACKGROUND.invokeExact(modifier, color, shape);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** style.copy(color, fontSize, fontWeight, fontFamily, textAlign) for the parameters the mask leaves clear. */
    static TextStyle copy(TextStyle style, long color, long fontSize, FontWeight fontWeight, FontFamily fontFamily,
                                  int textAlign, int mask) {
        try {
            return (TextStyle) TEXT_STYLE_COPY.invokeExact(style, color, fontSize, fontWeight, (FontStyle) null,
                (FontSynthesis) null, fontFamily, (String) null, 0L, (BaselineShift) null, (TextGeometricTransform) null,
                (LocaleList) null, 0L, (TextDecoration) null, (Shadow) null, (DrawStyle) null, textAlign, 0, 0L,
                (TextIndent) null, (PlatformTextStyle) null, (LineHeightStyle) null, 0, 0, (TextMotion) null, mask,
                (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Text(text, style = style) with the other parameters left to their defaults by the mask. */
    private static void text(String text, TextStyle style, Composer composer, int changed, int defaults) {
        try {
            TEXT.invokeExact(text, (Modifier) null, 0L, 0L, (FontStyle) null, (FontWeight) null, (FontFamily) null, 0L,
                (TextDecoration) null, (TextAlign) null, 0L, 0, false, 0, 0, (Function1) null, style, composer,
                changed, 0, defaults);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static MethodHandle staticMember(Class<?> owner, String name, MethodType type) {
        try {
            return MethodHandles.publicLookup().findStatic(owner, name, type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Missing " + owner.getName() + "." + name, e);
        }
    }

    static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        return new IllegalStateException(t);
    }
}
