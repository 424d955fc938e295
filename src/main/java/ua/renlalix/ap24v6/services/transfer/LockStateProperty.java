/*
 * Observable Boolean property that starts false and writes each new value under the key "lock" in
 * the owning ConfirmRepository's saved state.
 */
package ua.renlalix.ap24v6.services.transfer;

import androidx.lifecycle.SavedStateHandle;

// Mirrors the lock flag into the owner's saved state.
public final class LockStateProperty extends kotlin.properties.ObservableProperty<Boolean> {
    public final ConfirmRepository owner;

    public LockStateProperty(ConfirmRepository confirmRepository) {
        super(Boolean.FALSE);
        this.owner = confirmRepository;
    }

    @Override // kotlin.properties.ObservableProperty
    public final void afterChange(kotlin.reflect.KProperty<?> property, Boolean oldValue, Boolean newValue) {
        SavedStateHandle savedStateHandle = this.owner.getSavedState();
        // With no saved state, the write is skipped and the value lives only in the property.
        if (savedStateHandle != null) {
            savedStateHandle.set("lock", newValue);
        }
    }
}
