/*
 * Runs tableOf over a fixed three-row linear page and a page of two groups. It checks the rows,
 * which table kind a general paginator yields, selection by row index, and actions run on the
 * selection.
 */
package symphony

import cinematic.MutableLive
import symphony.internal.LinearSelectionManagerImpl
import symphony.internal.LinearSelectorBasedActionsManagerImpl
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs

class TableTest {

    private val linear = object : LinearPaginationManager<String> {
        override val current = MutableLive<List<Row<String>>?>(listOf("a", "b", "c").mapIndexed(::Row))
    }

    private val grouped = object : GroupedPaginationManager<Int, String> {
        // Each group holds one row, and row indices run across groups, so find can locate index 1
        // in group 2.
        override val current = MutableLive<Map<Int, List<Row<String>>>?>(mapOf(1 to listOf(Row(0, "a")), 2 to listOf(Row(1, "b"))))
    }

    @Test
    fun linearTable() {
        val columns = columnsOf<String>()
        val table = tableOf(linear, columns = columns)
        assertEquals(listOf("a", "b", "c"), table.rows.map { it.item })
        assertEquals(columns, table.columns)
        // Given a block in place of a columns manager, tableOf builds the columns from it.
        assertEquals("Name", tableOf(linear) { column("Name") { it.item } }.columns.all().single().name)
    }

    @Test
    fun groupedTable() {
        assertEquals(listOf("a", "b"), tableOf(grouped) { selectable() }.rows.map { it.item })
    }

    @Test
    fun generalPaginatorPicksTheTableKind() {
        val general: PaginationManager<String, *, *> = grouped
        // A paginator typed only as general still yields a grouped or linear table, chosen by its
        // runtime kind.
        assertIs<GroupedTable<String>>(tableOf(general))
        assertIs<LinearTable<String>>(tableOf(linear as PaginationManager<String, *, *>))
        // A linear selector paired with a grouped paginator is rejected.
        assertFailsWith<IllegalArgumentException> { tableOf(general, selector = tableOf(linear).selector) }
    }

    @Test
    fun selectsRowsOfTheCurrentPage() {
        val selector = tableOf(linear).selector
        selector.select(1)
        selector.toggle(2)
        // select replaces the selection and toggle appends to it, giving b then c.
        assertEquals(listOf(Row(1, "b"), Row(2, "c")), selector.selected.value)
        selector.toggle(1)
        // Toggling b removes it, and index 9 isn't on the page, so select leaves c alone.
        selector.select(9)
        assertEquals(listOf(Row(2, "c")), selector.selected.value)
        selector.clear()
        assertEquals(listOf(), selector.selected.value)
        val groups = tableOf(grouped).selector.apply { select(1) }
        // Index 1 lies in group 2, so the selection holds that group and row pair.
        assertEquals(listOf(2 to Row(1, "b")), groups.selected.value)
    }

    @Test
    fun actionsGetTheSelectedItems() {
        val selector = LinearSelectionManagerImpl(linear)
        // The actions manager reads this same selector, so the toggles below reach the handler.
        val table = tableOf(linear, selector, LinearSelectorBasedActionsManagerImpl(selector, LinearSelectorBasedActionsBuilder()))
        val got = mutableListOf<List<String>>()
        table.actions.add("Delete") { got += it }
        selector.toggle(0)
        selector.toggle(2)
        // Runs Delete with a and c, the items of rows 0 and 2.
        table.actions.get().getValue("Delete")()
        // A fresh table's actions run on its own selection, which is empty, so Open receives an
        // empty list.
        tableOf(linear).actions.apply { add("Open") { got += it } }.get().getValue("Open")()
        assertEquals(listOf(listOf("a", "c"), listOf()), got)
    }
}
