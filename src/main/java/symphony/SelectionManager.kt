/*
 * Selection over the current page's rows, chosen by row index: linear selections hold rows,
 * grouped ones hold group and row pairs.
 */
package symphony

import cinematic.Live

interface SelectionManager<out T, out S> {

    val selected: Live<List<S>>

    fun select(row: Int)

    fun toggle(row: Int)

    fun clear()
}

interface LinearSelectionManager<out T> : SelectionManager<T, Row<T>>

interface GroupedSelectionManager<G, out T> : SelectionManager<T, Pair<G, Row<T>>>
