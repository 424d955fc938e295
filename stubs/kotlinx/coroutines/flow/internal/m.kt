// Stands in for kotlinx.coroutines' ChannelFlowTransformLatest (R8 renamed it kotlinx.coroutines.flow.internal.m; the
// served class is internal and keeps its transform private): it holds the transform that each collected value runs
// through, a newer value cancelling the run for the one before (see androidx.compose.foundation.C).
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

class m(
    /** Runs for one value, emitting into the downstream collector. */
    @JvmField val a: suspend FlowCollector<Any?>.(Any?) -> Unit
)
