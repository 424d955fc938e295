package ua.renlalix.confirmcore.face_on.rekognition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The close button of the liveness screen: kind 0 is its click, kind 1 its accessibility click
 * action (which reports that it handled the click). Both report that the user wants to leave.
 */
public final class RekognitionButtonAction implements Function0<Object> {
    private final int kind;
    private final Function1<Object, Object> onResult;

    public RekognitionButtonAction(int kind, Function1<Object, Object> onResult) {
        this.kind = kind;
        this.onResult = onResult;
    }

    @Override
    public Object invoke() {
        onResult.invoke(RekognitionLoadingEvent.INSTANCE);
        return kind == 1 ? Boolean.TRUE : Unit.INSTANCE;
    }
}
