/*
 * Builds a table of three people with cached columns, moves Age before Name, selects Bob, prints
 * the visible columns as a header and one line per row, then runs the actions.
 */
package example

import cinematic.MutableLive
import keep.MemoryCache
import kotlinx.coroutines.runBlocking
import symphony.LinearPaginationManager
import symphony.Row
import symphony.Visibilities
import symphony.columns.ActionColumn
import symphony.columns.DataColumn
import symphony.columns.SelectColumn
import symphony.columnsOf
import symphony.tableOf

fun main() = runBlocking {
    val people = listOf("Ann" to 34, "Bob" to 27, "Cid" to 41)
    val paginator = object : LinearPaginationManager<Pair<String, Int>> {
        override val current = MutableLive<List<Row<Pair<String, Int>>>?>(people.mapIndexed(::Row))
    }
    val columns = columnsOf<Pair<String, Int>>(MemoryCache()) {
        selectable()
        column("Name") { it.item.first }
        column("Age") { it.item.second }
        action("Actions", "actions")
    }
    // Rest is Select, Name, Actions, and Age goes in at Name's position 1, giving Select, Age,
    // Name, Actions.
    columns.move("Age").before("Name")
    val table = tableOf(paginator, columns = columns)
    // Row 1 is Bob, because the rows were indexed from the list.
    table.selector.select(1)
    table.actions.add("Delete") { println("Delete ran on ${it.size} selected items") }

    val visible = table.columns.all().filter { it.visibility == Visibilities.Visible }
    println(visible.joinToString(" | ") { it.name })
    // The selection column shows [x] for Bob, since Row equality matches the selected row.
    for (row in table.rows) println(visible.joinToString(" | ") { column ->
        when (column) {
            is SelectColumn -> if (row in table.selector.selected.value) "[x]" else "[ ]"
            is DataColumn -> column.accessor(row).toString()
            is ActionColumn -> table.actions.get().keys.joinToString()
        }
    })
    // Delete receives Bob's item alone, so it reports one.
    table.actions.get().values.forEach { it() }
}
