/*
 * Pairs an item with its index, which paginators and selectors match rows by.
 */
package symphony

data class Row<out D>(val index: Int, val item: D)
