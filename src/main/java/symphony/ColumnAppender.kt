package symphony

/**
 * Each method returns an appender of the same element type, so column additions can be chained in
 * one expression.
 */
interface ColumnAppender<out D> {

    /**
     * Adds a selectable column with the specified name.
     */
    suspend fun selectable(name: String = "Select"): ColumnAppender<D>

    /**
     * Adds a data column with the specified name and [accessor].
     */
    suspend fun data(name: String, accessor: (Row<D>) -> Any): ColumnAppender<D>

    /**
     * Adds an action column with the specified name.
     */
    suspend fun actions(name: String = "Actions"): ColumnAppender<D>
}
