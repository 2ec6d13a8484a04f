// Stand-in for the cinematic library's Live: an observable value that calls its listeners back
// with each new value.
package cinematic

interface Live<out T> {

    val value: T

    fun watch(listener: (T) -> Unit)
}

class MutableLive<T>(value: T) : Live<T> {

    private val listeners = mutableListOf<(T) -> Unit>()

    override var value: T = value
        set(value) {
            field = value
            listeners.forEach { it(value) }
        }

    override fun watch(listener: (T) -> Unit) {
        listeners += listener
    }
}
