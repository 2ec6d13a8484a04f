/*
 * Places a chosen item just before or just after the item with the given name.
 */
package symphony

interface Mover {

    suspend fun before(name: String)

    suspend fun after(name: String)
}
