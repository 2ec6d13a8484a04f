package symphony

import cinematic.Live

/** The caller's paginator: the page on display, and a row of it found by its index. */
interface PaginationManager<out T, out P, out R> {

    val current: Live<P?>

    fun find(row: Int): R?
}

interface LinearPaginationManager<out T> : PaginationManager<T, List<Row<T>>, Row<T>> {

    /**
     * Rows are matched by Row.index, not by list position; with no page shown this gives null.
     */
    override fun find(row: Int) = current.value?.find { it.index == row }
}

interface GroupedPaginationManager<G, out T> : PaginationManager<T, Map<G, List<Row<T>>>, Pair<G, Row<T>>> {

    /**
     * The first group holding the row wins, and the result pairs that group with the row.
     */
    override fun find(row: Int) = current.value?.firstNotNullOfOrNull { (group, rows) ->
        rows.find { it.index == row }?.let { group to it }
    }
}
