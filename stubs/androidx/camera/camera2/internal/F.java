// Stands in for an R8-merged lambda class of the app: LiveData observers, one per kind.
package androidx.camera.camera2.internal;

import androidx.lifecycle.Observer;

import unnamed.LambdaDispatcher;

public final class F implements Observer<Object> {
    private final Object target;
    private final int kind;

    public F(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 5:
                // Hands the observed value to the dispatcher that waits for it.
                ((LambdaDispatcher) target).invoke(value);
                return;
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
