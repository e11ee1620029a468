/*
 * Keeps items in the order they were added; the constructor's array only sets the starting
 * capacity, and toList returns a copy.
 */
package app.collection

/** Commands in the order they were added; [initial] gives the room to start with. */
class CommandQueue<T>(initial: Array<T?>) {
    private val items = ArrayList<T>(initial.size)

    fun add(item: T) {
        items.add(item)
    }

    fun toList(): List<T> = items.toList()

    fun clear() {
        items.clear()
    }
}
