/*
 * Creates ColumnsManagerImpl instances from an optional cache and a builder block, empty when none
 * is given.
 */
package symphony

import keep.Cache
import symphony.internal.ColumnsManagerImpl

fun <D> columnsOf(
    cache: Cache? = null,
    block: ColumnsBuilder<D>.() -> Unit
): ColumnsManager<D> {
    return ColumnsManagerImpl(cache, block)
}

inline fun <D> columnsOf(cache: Cache? = null): ColumnsManager<D> {
    return ColumnsManagerImpl(cache) { }
}
