/*
 * Binds named handlers to a selection. get wraps each handler in a no-argument action that reads
 * the selector's rows when it runs, not when get is called.
 */
package symphony.internal

import symphony.LinearSelectionManager
import symphony.LinearSelectorBasedActionsBuilder
import symphony.SelectorBasedActionsManager

@PublishedApi
internal class LinearSelectorBasedActionsManagerImpl<T>(
    private val selector: LinearSelectionManager<T>,
    private val builder: LinearSelectorBasedActionsBuilder<T>
) : SelectorBasedActionsManager<T> {

    override fun get() = builder.actions.mapValues { (_, handler) -> { handler(selector.selected.value.map { it.item }) } }

    override fun add(name: String, handler: (List<T>) -> Unit) {
        // Adding an existing name replaces its handler.
        builder.actions[name] = handler
    }
}
