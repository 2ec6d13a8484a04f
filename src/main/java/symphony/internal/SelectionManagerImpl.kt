/*
 * Keeps a selection for a paginator, turning each row index into what the paginator's find
 * returns: a Row, or a group and Row pair. Every change assigns a whole new list, so watchers see
 * each select, toggle or clear that takes effect. The linear and grouped classes only fix the type
 * parameters.
 */
package symphony.internal

import cinematic.MutableLive
import symphony.GroupedPaginationManager
import symphony.GroupedSelectionManager
import symphony.LinearPaginationManager
import symphony.LinearSelectionManager
import symphony.PaginationManager
import symphony.Row
import symphony.SelectionManager

internal open class SelectionManagerImpl<T, S>(private val paginator: PaginationManager<T, *, S>) : SelectionManager<T, S> {

    override val selected = MutableLive(listOf<S>())

    override fun select(row: Int) {
        // A row missing from the current page leaves the selection as it was.
        paginator.find(row)?.let { selected.value = listOf(it) }
    }

    override fun toggle(row: Int) {
        // Removal works by equality, so the same row found again matches its earlier entry; a
        // newly toggled row goes at the end.
        paginator.find(row)?.let { selected.value = if (it in selected.value) selected.value - it else selected.value + it }
    }

    override fun clear() {
        selected.value = listOf()
    }
}

@PublishedApi
internal class LinearSelectionManagerImpl<T>(paginator: LinearPaginationManager<T>) :
    SelectionManagerImpl<T, Row<T>>(paginator), LinearSelectionManager<T>

@PublishedApi
internal class GroupedSelectionManagerImpl<G, T>(paginator: GroupedPaginationManager<G, T>) :
    SelectionManagerImpl<T, Pair<G, Row<T>>>(paginator), GroupedSelectionManager<G, T>

/** A selector over a paginator with no page, so it never selects anything. */
@PublishedApi
internal object BluntLinearSelectionManager {

    /**
     * The paginator's page is null, so find always returns null and no row can be selected.
     */
    val instance: LinearSelectionManager<Nothing> = LinearSelectionManagerImpl(object : LinearPaginationManager<Nothing> {
        override val current = MutableLive<List<Row<Nothing>>?>(null)
    })
}
