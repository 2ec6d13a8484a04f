/*
 * Holds a table's column layout as an observable set, built from a ColumnsBuilder block and
 * optionally persisted in a Cache. Every edit (append, hide, show, toggle, rename, remove, move)
 * produces a new list. update renumbers that list by position, publishes it only if it differs
 * from the current set, and saves it as tab-separated key, name and visibility lines. initialize
 * reads that text back and matches it to the block's columns by key, so accessors come from the
 * block while names, order and visibility come from the cache. reset rebuilds from the block
 * without writing to the cache.
 */
package symphony.internal

import cinematic.MutableLive
import keep.Cache
import symphony.ColumnAppender
import symphony.ColumnsBuilder
import symphony.ColumnsManager
import symphony.Mover
import symphony.Row
import symphony.Visibilities
import symphony.Visibilities.Hidden
import symphony.Visibilities.Visible
import symphony.columns.ActionColumn
import symphony.columns.Column
import symphony.columns.DataColumn
import symphony.columns.SelectColumn

/**
 * Cache key under which the layout text is saved and loaded.
 */
private const val LAYOUT = "symphony.columns"

@PublishedApi
internal class ColumnsManagerImpl<D>(
    private val cache: Cache?,
    private val block: ColumnsBuilder<D>.() -> Unit
) : ColumnsManager<D> {

    /**
     * Starts with the block's columns; a saved layout applies only once initialize is called.
     */
    override val current = MutableLive(built())

    private fun built() = ColumnsBuilder<D>().apply(block).columns.values.toSet()

    /**
     * Restores the block's layout without going through update, so the cache keeps the old layout
     * and a later initialize brings it back.
     */
    override fun reset() = apply { current.value = built() }

    override suspend fun initialize(): ColumnsManager<D> {
        // With no cache, or nothing saved, the built layout stays as it is.
        val layout = cache?.load(LAYOUT) ?: return this
        val columns = built().associateBy { it.key }
        // Columns keep the saved line order, which update renumbers. A saved key missing from the
        // block is dropped, and block columns absent from the text are left out. A line without
        // three tab-separated fields throws on destructuring, and an unknown visibility makes
        // valueOf throw.
        return update(layout.lines().filter(String::isNotEmpty).mapNotNull { line ->
            val (key, name, visibility) = line.split("\t")
            columns[key]?.with(name = name, visibility = Visibilities.valueOf(visibility))
        })
    }

    override fun all() = current.value

    @Deprecated("in favor of append.data")
    override suspend fun add(name: String, accessor: (Row<D>) -> Any) = apply { append.data(name, accessor) }

    override val append = object : ColumnAppender<D> {
        override suspend fun selectable(name: String) = build { selectable(name) }
        override suspend fun data(name: String, accessor: (Row<D>) -> Any) = build { column(name, accessor = accessor) }
        // The name doubles as the key.
        override suspend fun actions(name: String) = build { action(name, name) }

        private suspend fun build(add: ColumnsBuilder<D>.() -> Unit) = apply {
            // Seeds the builder's column map, keyed by name, with the current columns before add
            // runs, so the result is the current layout plus the new column, renumbered by update.
            update(ColumnsBuilder<D>().apply { all().associateByTo(columns) { it.name }; add() }.columns.values.toList())
        }
    }

    /**
     * Matches on the display name, which rename changes; the cache matches on key instead.
     */
    override fun find(name: String) = all().find { it.name == name }

    override suspend fun hide(name: String) = edit(name) { it.with(visibility = Hidden) }

    override suspend fun show(name: String) = edit(name) { it.with(visibility = Visible) }

    override suspend fun toggleVisibility(name: String) =
        edit(name) { it.with(visibility = if (it.visibility == Visible) Hidden else Visible) }

    /**
     * An unknown name leaves the list equal to the current one, so update neither publishes nor
     * saves.
     */
    override suspend fun remove(name: String) = update(all().filter { it.name != name })

    override suspend fun rename(prev: String, curr: String) = edit(prev) { it.with(name = curr) }

    /**
     * The name given to move is the column being moved; the name passed to before or after is the
     * anchor, and inside place the name still refers to the moved column.
     */
    override fun move(name: String) = object : Mover {
        override suspend fun before(name: String) = place(name, 0)
        override suspend fun after(name: String) = place(name, 1)

        // Takes the column out, then inserts it at the anchor's position in the remaining list
        // plus offset. Example: for Select, Name, Actions and move("Actions").before("Select"),
        // rest is Select, Name, the anchor sits at 0, and the result is Actions, Select, Name. A
        // missing column or anchor, or a column used as its own anchor, changes nothing.
        private suspend fun place(other: String, offset: Int) {
            val column = find(name) ?: return
            val rest = all().filter { it != column }.toMutableList()
            val at = rest.indexOfFirst { it.name == other }
            if (at >= 0) update(rest.apply { add(at + offset, column) })
        }
    }

    /**
     * Applies change to every column whose name matches and leaves the others as they are.
     */
    private suspend fun edit(name: String, change: (Column<D>) -> Column<D>) =
        update(all().map { if (it.name == name) change(it) else it })

    private suspend fun update(columns: List<Column<D>>) = apply {
        // Indices come from list position alone. Copies keep the same accessor reference, so an
        // edit that changes nothing compares equal, and no listener fires and no save happens.
        val next = columns.mapIndexed { index, column -> column.with(index = index) }.toSet()
        if (next != all()) {
            current.value = next
            // One line per column in index order, with key, name and visibility separated by tabs;
            // initialize parses this format.
            cache?.save(LAYOUT, next.joinToString("\n") { "${it.key}\t${it.name}\t${it.visibility}" })
        }
    }

    /**
     * Copies each column kind with the given fields, and any field not given keeps its current
     * value.
     */
    private fun Column<D>.with(name: String = this.name, index: Int = this.index, visibility: Visibilities = this.visibility) =
        when (this) {
            is SelectColumn -> copy(name = name, index = index, visibility = visibility)
            is DataColumn -> copy(name = name, index = index, visibility = visibility)
            is ActionColumn -> copy(name = name, index = index, visibility = visibility)
        }
}
