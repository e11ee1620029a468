package app.inbox.ui

import kotlinx.coroutines.flow.FlowCollector

/** Rodzaj 0 sygnalizuje tylko nadejście listy, pozostałe przekazują ją dalej. */
internal inline fun FilterEmitter(kind: Int, downstream: FlowCollector<Any?>): FlowCollector<Any?> {
    // Kind 0 emits true per list; other kinds cast to List and throw otherwise.
    return FlowCollector { value ->
        when (kind) {
        0 -> downstream.emit(true)
        else -> downstream.emit(value as List<*>)
        }
    }
}
