package symphony

import symphony.columns.ActionColumn
import symphony.columns.Column
import symphony.columns.DataColumn
import symphony.columns.SelectColumn

class ColumnsBuilder<D> @PublishedApi internal constructor() {

    internal val columns: MutableMap<String, Column<D>> = mutableMapOf()

    /**
     * Columns are keyed by name, so reusing a name replaces the earlier column and its index can
     * then be repeated or skipped.
     */
    fun selectable(name: String = "Select", key: String = name) {
        // The current map size becomes the new column's index, so columns are numbered in the
        // order they are added, starting at zero.
        columns[name] = SelectColumn(name, key, columns.size, Visibilities.Visible)
    }

    fun column(name: String, key: String = name, default: String = "N/A", accessor: (Row<D>) -> Any) {
        columns[name] = DataColumn(name, key, columns.size, Visibilities.Visible, default, accessor)
    }

    fun action(name: String, key: String) {
        columns[name] = ActionColumn(name, key, columns.size, Visibilities.Visible)
    }

}
