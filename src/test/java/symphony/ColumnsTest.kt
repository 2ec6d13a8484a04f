/*
 * Checks ColumnsManager through a layout string that joins, with commas, each column's index, name
 * and the first letter of its visibility.
 */
package symphony

import keep.Cache
import keep.MemoryCache
import kotlinx.coroutines.runBlocking
import symphony.columns.DataColumn
import kotlin.test.Test
import kotlin.test.assertEquals

class ColumnsTest {

    private fun ColumnsManager<*>.layout() = all().joinToString { "${it.index}${it.name}${it.visibility.name[0]}" }

    private fun people(cache: Cache? = null) = columnsOf<String>(cache) {
        selectable()
        column("Name") { it.item }
        action("Actions", "actions")
    }

    @Test
    fun builds() {
        // selectable() is named Select, and the first argument of action is the name.
        assertEquals("0SelectV, 1NameV, 2ActionsV", people().layout())
        assertEquals("Ann", (people().find("Name") as DataColumn).accessor(Row(0, "Ann")))
    }

    @Test
    fun reusedNameKeepsItsIndex() {
        val columns = columnsOf<String> {
            column("A") { 1 }
            column("A") { 2 }
            column("B") { 3 }
        }
        // The second A adds no column, and A keeps index 0, so B is 1.
        assertEquals("0AV, 1BV", columns.layout())
    }

    @Test
    @Suppress("DEPRECATION")
    fun appends() = runBlocking {
        val columns = columnsOf<String>()
        columns.append.selectable().data("Name") { it.item }.actions()
        // add is the deprecated alias of append.data, hence the suppression, and it puts Size
        // last.
        assertEquals("0SelectV, 1NameV, 2ActionsV, 3SizeV", columns.add("Size") { it.item.length }.layout())
    }

    @Test
    fun editsRenumberAndNotify() = runBlocking {
        val columns = people()
        var calls = 0
        columns.current.watch { calls++ }
        // Each step publishes once. Hiding Name and renaming Select give Pick, Name hidden,
        // Actions, and the move then gives Actions, Pick, Name hidden, for three calls.
        columns.hide("Name").rename("Select", "Pick").move("Actions").before("Pick")
        assertEquals("0ActionsV, 1PickV, 2NameH", columns.layout())
        // Rest is Pick, Name; the anchor is at 1, so Actions goes in at 2, which is the fourth
        // call.
        columns.move("Actions").after("Name")
        // show on the already visible Pick changes nothing, so the toggle and the remove are calls
        // five and six.
        assertEquals("0NameV, 1ActionsV", columns.toggleVisibility("Name").show("Pick").remove("Pick").layout())
        // Every edit on an unknown name is a no-op and adds no call.
        columns.hide("X").remove("X").move("X").before("Name")
        assertEquals(6, calls)
    }

    @Test
    fun cacheKeepsTheLayout() = runBlocking {
        val cache = MemoryCache()
        // Each edit saves, and the last save is Name hidden, then Pick.
        people(cache).hide("Name").rename("Select", "Pick").remove("Actions").move("Name").before("Pick")
        // A fresh manager on the same cache shows the block's layout until initialize applies the
        // saved one.
        val restored = people(cache).initialize()
        assertEquals("0NameH, 1PickV", restored.layout())
        // reset leaves the cache untouched, so the next initialize brings the saved layout back.
        assertEquals("0SelectV, 1NameV, 2ActionsV", restored.reset().layout())
        assertEquals("0NameH, 1PickV", people(cache).initialize().layout())
        // Without a cache, initialize keeps the edited layout as it is.
        assertEquals("0SelectV, 1NameH, 2ActionsV", people().hide("Name").initialize().layout())
    }
}
