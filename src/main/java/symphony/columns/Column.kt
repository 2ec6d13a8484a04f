/*
 * Describes three kinds of table column: a selection column, a data column that reads a value from
 * each row through its accessor, and an actions column. Column is sealed, so a when over these
 * kinds needs no else branch, as ColumnsManagerImpl.with relies on.
 */
package symphony.columns

import symphony.Row
import symphony.Visibilities

sealed interface Column<in D> {
    val name: String
    val key: String
    val index: Int
    val visibility: Visibilities
}

data class SelectColumn(
    override val name: String,
    override val key: String,
    override val index: Int,
    override val visibility: Visibilities
) : Column<Any?>

data class DataColumn<D>(
    override val name: String,
    override val key: String,
    override val index: Int,
    override val visibility: Visibilities,
    val default: String,
    val accessor: (Row<D>) -> Any
) : Column<D>

data class ActionColumn(
    override val name: String,
    override val key: String,
    override val index: Int,
    override val visibility: Visibilities
) : Column<Any?>
