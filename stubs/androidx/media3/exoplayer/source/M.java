// Stands in for a merged Runnable class of the app (androidx.media3.exoplayer.source.M): kind 26 shows a value in a
// text input layout, kind 28 shows an error message on a date component.
package androidx.media3.exoplayer.source;

import dynamic.components.PbTextInputLayout;
import dynamic.components.elements.date.DateComponentViewImpl;

public final class M implements Runnable {
    private final int kind;
    private final Object target;
    private final String text;

    public M(int kind, Object target, String text) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public void run() {
        if (kind == 28) {
            DateComponentViewImpl.dispatchShowError((DateComponentViewImpl) target, text);
        } else {
            PbTextInputLayout.reLaambdaShowValue((PbTextInputLayout) target, text);
        }
    }
}
