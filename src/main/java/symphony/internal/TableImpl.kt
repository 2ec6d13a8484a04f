/*
 * Tables hold their paginator, selector, actions and columns, and read rows from the current page
 * each time they are asked. Linear tables return the page's rows. Grouped tables join every
 * group's rows in map order and drop the group keys. With no page, both kinds return an empty
 * list.
 */
package symphony.internal

import symphony.ColumnsManager
import symphony.GroupedPaginationManager
import symphony.GroupedSelectionManager
import symphony.GroupedTable
import symphony.LinearPaginationManager
import symphony.LinearSelectionManager
import symphony.LinearTable
import symphony.SelectorBasedActionsManager

@PublishedApi
internal class LinearTableImpl<T>(
    override val paginator: LinearPaginationManager<out T>,
    override val selector: LinearSelectionManager<out T>,
    override val actions: SelectorBasedActionsManager<out T>,
    override val columns: ColumnsManager<T>
) : LinearTable<T> {

    override val rows get() = paginator.current.value.orEmpty()
}

@PublishedApi
internal class GroupedTableImpl<T>(
    override val paginator: GroupedPaginationManager<*, out T>,
    override val selector: GroupedSelectionManager<*, out T>,
    override val actions: SelectorBasedActionsManager<out T>,
    override val columns: ColumnsManager<T>
) : GroupedTable<T> {

    /**
     * Grouping is lost here, and a row's index stays the one it had within the page.
     */
    override val rows get() = paginator.current.value.orEmpty().values.flatten()
}
