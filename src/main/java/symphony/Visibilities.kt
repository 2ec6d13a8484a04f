/*
 * Whether a column is shown; the columns manager hides, shows and toggles it.
 */
package symphony

enum class Visibilities { Visible, Hidden }
