/*
 * Narrows a table's paginator and selector to grouped managers.
 */
package symphony

interface GroupedTable<T> : Table<T> {

    override val paginator: GroupedPaginationManager<*, out T>

    override val selector: GroupedSelectionManager<*, out T>
}
