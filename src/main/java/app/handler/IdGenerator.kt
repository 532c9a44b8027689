package app.handler

/**
 * Hands out event ids in order, counting up from the last id already stored.
 */
class IdGenerator(private var lastId: Long) {

  fun next(): Long = ++lastId
}
