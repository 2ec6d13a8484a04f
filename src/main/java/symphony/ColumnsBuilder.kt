package symphony

import symphony.columns.ActionColumn
import symphony.columns.Column
import symphony.columns.DataColumn
import symphony.columns.SelectColumn

class ColumnsBuilder<D> @PublishedApi internal constructor() {

    internal val columns: MutableMap<String, Column<D>> = mutableMapOf()

    /**
     * Columns are keyed by name, so reusing a name replaces the earlier column in its place.
     */
    fun selectable(name: String = "Select", key: String = name) {
        // A new name takes the current map size as its index, so columns are numbered in the order
        // they are added, starting at zero; a reused name keeps the index of the column it replaces.
        columns[name] = SelectColumn(name, key, columns[name]?.index ?: columns.size, Visibilities.Visible)
    }

    fun column(name: String, key: String = name, default: String = "N/A", accessor: (Row<D>) -> Any) {
        columns[name] = DataColumn(name, key, columns[name]?.index ?: columns.size, Visibilities.Visible, default, accessor)
    }

    fun action(name: String, key: String) {
        columns[name] = ActionColumn(name, key, columns[name]?.index ?: columns.size, Visibilities.Visible)
    }

}
