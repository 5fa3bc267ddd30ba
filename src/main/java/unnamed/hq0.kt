package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** kotlinx.coroutines.flow.FlowCollector under its short name: p = emit. */
interface hq0 : FlowCollector<Any?> {
    suspend fun p(value: Any?)

    override suspend fun emit(value: Any?) = p(value)
}
