/*
 * Adapts a flow in one of three ways chosen by kind. Kind 0 turns every upstream value into true,
 * and kind 1 forwards each value cast to a list. The block constructor fixes kind 2, so collecting
 * runs that block through the flow builder.
 */
package app.inbox.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** Przepuszcza strumień przez [FilterEmitter] albo uruchamia własny blok emitujący. */
internal class AdaptedFlow : Flow<Any?> {
    private val kind: Int
    /**
     * Holds the upstream flow for kinds 0 and 1, or the emitting block otherwise; kind decides
     * which cast collect applies.
     */
    private val source: Any

    constructor(upstream: Flow<*>, kind: Int) {
        this.kind = kind
        this.source = upstream
    }

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) {
        this.kind = 2
        this.source = block
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as Flow<*>).collect(FilterEmitter(0, collector))
            1 -> (source as Flow<*>).collect(FilterEmitter(1, collector))
            else -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        }
    }
}
