/*
 * Emits the held interaction into the source and, once that emit returns, disposes the optional
 * handle if there is one.
 */
package androidx.compose.foundation

import kotlinx.coroutines.DisposableHandle

public class I(
    @JvmField val b: androidx.compose.foundation.interaction.MutableInteractionSource,
    @JvmField val c: androidx.compose.foundation.interaction.Interaction,
    @JvmField val d: DisposableHandle?
) {

    public suspend fun invoke() {
        this.b.emit(this.c)
        this.d?.dispose()
    }
}
