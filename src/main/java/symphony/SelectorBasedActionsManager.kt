package symphony

/** Named actions, each run with the items selected at that moment. */
interface SelectorBasedActionsManager<out T> {

    fun get(): Map<String, () -> Unit>

    fun add(name: String, handler: (List<T>) -> Unit)
}

class LinearSelectorBasedActionsBuilder<T> {

    /**
     * Kept by name, so adding a name again replaces its handler.
     */
    internal val actions = mutableMapOf<String, (List<T>) -> Unit>()
}
