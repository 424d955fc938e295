// Stands in for compose foundation's DefaultDebugIndicationInstance (private in the served library; R8 renamed it
// androidx.compose.foundation.E): the node that dims its content while it is pressed, hovered or focused. D collects
// the interactions of a into C, which keeps the three flags and redraws the node when one flips.
package androidx.compose.foundation

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.launch

class E(@JvmField val a: InteractionSource) : Modifier.Node(), DrawModifierNode {
    /** Pressed. */
    @JvmField
    var b: Boolean = false

    /** Hovered. */
    @JvmField
    var c: Boolean = false

    /** Focused. */
    @JvmField
    var d_2: Boolean = false

    override fun onAttach() {
        coroutineScope.launch { D(this@E).invoke() }
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        if (b) {
            drawRect(color = Color.Black.copy(alpha = 0.3f), size = size)
        } else if (c || d_2) {
            drawRect(color = Color.Black.copy(alpha = 0.1f), size = size)
        }
    }
}
