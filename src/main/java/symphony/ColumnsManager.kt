package symphony

import cinematic.Live
import symphony.columns.Column

/**
 * Columns are addressed by name throughout; mutating calls return the manager itself so calls can
 * be chained.
 */
interface ColumnsManager<D> {

    /**
     * Observable set of columns, so listeners get the column list again after each hide, show,
     * rename, move or removal.
     */
    val current: Live<Set<Column<D>>>

    /**
     * Resets the column manager to initial data.
     */
    fun reset(): ColumnsManager<D>

    /**
     * Loads initial data into the column manager.
     */
    suspend fun initialize(): ColumnsManager<D>

    /**
     * Returns all columns from the column manager.
     */
    fun all(): Set<Column<D>>

    /**
     * Adds new data column to the column manager and returns the updated container.
     */
    @Deprecated("in favor of append.data", replaceWith = ReplaceWith("append.data(name, accessor)", imports = []))
    suspend fun add(name: String, accessor: (Row<D>) -> Any): ColumnsManager<D>

    /**
     * Returns a [ColumnAppender] for adding new columns to the column manager.
     */
    val append: ColumnAppender<D>

    /**
     * Finds a column by its name and returns it, or null.
     */
    fun find(name: String): Column<D>?

    /**
     * Hides a column and returns the updated container.
     */
    suspend fun hide(name: String): ColumnsManager<D>

    /**
     * Shows a column and returns the updated container.
     */
    suspend fun show(name: String): ColumnsManager<D>

    /**
     * Toggles the visibility of a column and returns the updated container.
     */
    suspend fun toggleVisibility(name: String): ColumnsManager<D>

    /**
     * Removes a column and returns the updated container.
     */
    suspend fun remove(name: String): ColumnsManager<D>

    /**
     * Renames a column and returns the updated container.
     */
    suspend fun rename(prev: String, curr: String): ColumnsManager<D>

    /**
     * Initiates a move operation for a column and returns a Mover instance.
     */
    fun move(name: String): Mover

}
