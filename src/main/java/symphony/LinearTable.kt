/*
 * Narrows a table's paginator and selector to linear managers.
 */
package symphony

interface LinearTable<T> : Table<T> {

    override val paginator: LinearPaginationManager<out T>

    override val selector: LinearSelectionManager<out T>
}
