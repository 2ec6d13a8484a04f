/*
 * Wraps a paginator, selector, actions manager and columns manager into a LinearTableImpl or
 * GroupedTableImpl. The paginator's kind decides the table kind, through either the overload
 * chosen at compile time or runtime type checks in the general overload. Each overload builds its
 * default selector from the given paginator and its default actions manager from
 * BluntLinearSelectionManager.instance.
 */
package symphony

import keep.Cache
import symphony.internal.BluntLinearSelectionManager
import symphony.internal.ColumnsManagerImpl
import symphony.internal.GroupedSelectionManagerImpl
import symphony.internal.GroupedTableImpl
import symphony.internal.LinearSelectionManagerImpl
import symphony.internal.LinearSelectorBasedActionsManagerImpl
import symphony.internal.LinearTableImpl

/**
 * Linear overload that takes a ready columns manager. The default selector is built from the same
 * paginator, and the default columns manager uses an empty block and a null cache.
 */
inline fun <T> tableOf(
    paginator: LinearPaginationManager<out T>,
    selector: LinearSelectionManager<out T> = LinearSelectionManagerImpl(paginator),
    actions: SelectorBasedActionsManager<out T> = LinearSelectorBasedActionsManagerImpl(
        selector = BluntLinearSelectionManager.instance,
        builder = LinearSelectorBasedActionsBuilder()
    ),
    columns: ColumnsManager<T> = ColumnsManagerImpl(cache = null) {}
): Table<T> {
    return LinearTableImpl(
        paginator = paginator,
        selector = selector,
        actions = actions,
        columns = columns
    )
}

/**
 * Grouped counterpart of the overload above, with the same defaults except the selector, which is
 * a GroupedSelectionManagerImpl.
 */
inline fun <T> tableOf(
    paginator: GroupedPaginationManager<*, out T>,
    selector: GroupedSelectionManager<*, out T> = GroupedSelectionManagerImpl(paginator),
    actions: SelectorBasedActionsManager<out T> = LinearSelectorBasedActionsManagerImpl(
        selector = BluntLinearSelectionManager.instance,
        builder = LinearSelectorBasedActionsBuilder()
    ),
    columns: ColumnsManager<T> = ColumnsManagerImpl(cache = null) {}
): Table<T> {
    return GroupedTableImpl(
        paginator = paginator,
        selector = selector,
        actions = actions,
        columns = columns
    )
}

/**
 * Takes the columns as a builder block rather than a manager, and passes the block to columnsOf
 * with a null cache. Because the block has no default and comes last, callers can write it as a
 * trailing lambda.
 */
fun <T> tableOf(
    paginator: LinearPaginationManager<out T>,
    selector: LinearSelectionManager<out T> = LinearSelectionManagerImpl(paginator),
    actions: SelectorBasedActionsManager<out T> = LinearSelectorBasedActionsManagerImpl(
        selector = BluntLinearSelectionManager.instance,
        builder = LinearSelectorBasedActionsBuilder()
    ),
    columns: ColumnsBuilder<T>.() -> Unit
): Table<T> {
    return LinearTableImpl(
        paginator = paginator,
        selector = selector,
        actions = actions,
        columns = columnsOf(cache = null, block = columns)
    )
}

/**
 * Grouped version of the builder overload above.
 */
fun <T> tableOf(
    paginator: GroupedPaginationManager<*, out T>,
    selector: GroupedSelectionManager<*, out T> = GroupedSelectionManagerImpl(paginator),
    actions: SelectorBasedActionsManager<out T> = LinearSelectorBasedActionsManagerImpl(
        selector = BluntLinearSelectionManager.instance,
        builder = LinearSelectorBasedActionsBuilder()
    ),
    columns: ColumnsBuilder<T>.() -> Unit
): Table<T> {
    return GroupedTableImpl(
        paginator = paginator,
        selector = selector,
        actions = actions,
        columns = columnsOf(cache = null, block = columns)
    )
}

/**
 * Accepts any paginator and picks the default selector by the paginator's runtime type. A
 * paginator that is neither linear nor grouped throws IllegalArgumentException while this default
 * is evaluated, before the body runs. Passing a selector explicitly skips that check.
 */
inline fun <T> tableOf(
    paginator: PaginationManager<out T, *, *>,
    selector: SelectionManager<out T, *> = if (paginator is LinearPaginationManager<out T>) {
        LinearSelectionManagerImpl(paginator)
    } else if (paginator is GroupedPaginationManager<*, out T>) {
        GroupedSelectionManagerImpl(paginator)
    } else {
        throw IllegalArgumentException("Unsupported paginator type: ${paginator::class.simpleName}")
    },
    actions: SelectorBasedActionsManager<out T> = LinearSelectorBasedActionsManagerImpl(
        selector = BluntLinearSelectionManager.instance,
        builder = LinearSelectorBasedActionsBuilder()
    ),
    columns: ColumnsManager<T> = ColumnsManagerImpl(cache = null) {}
): Table<T> {
    // Paginator and selector must be of the same kind. For example, a linear paginator passed with
    // a GroupedSelectionManager fails both checks and reaches the throw below.
    return if (paginator is LinearPaginationManager<out T> && selector is LinearSelectionManager<out T>) {
        LinearTableImpl(
            paginator = paginator,
            selector = selector,
            actions = actions,
            columns = columns
        )
    } else if (paginator is GroupedPaginationManager<*, out T> && selector is GroupedSelectionManager<*, out T>) {
        GroupedTableImpl(
            paginator = paginator,
            selector = selector,
            actions = actions,
            columns = columns
        )
    } else {
        // The message names both runtime classes, so the mismatched pair can be identified.
        throw IllegalArgumentException(
            "Unsupported combination of ${paginator::class.simpleName} " +
                    "and ${selector::class.simpleName}"
        )
    }
}
