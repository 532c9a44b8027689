package state

/** A value holder that can be set (DataResult.updateOnSuccess writes a success's data into it). */
interface MutableValue<T> {
    var value: T
}
