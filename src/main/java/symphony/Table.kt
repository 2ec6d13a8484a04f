/*
 * Groups the paginator, selector, actions, rows and columns that make up one table.
 */
package symphony

interface Table<T> {

    val paginator: PaginationManager<out T, *, *>

    val selector: SelectionManager<out T, *>

    val actions: SelectorBasedActionsManager<out T>

    val rows: List<Row<T>>

    val columns: ColumnsManager<T>

}
