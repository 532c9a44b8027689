/*
 * Serialization failure for an unrecognized field, given by message or index.
 */
package serialization

public class UnknownFieldException : SerializationException {
    public constructor(message: String?) : super(message)

    /**
     * Index 3 gives "An unknown field for index 3".
     */
    public constructor(index: Int) : this("An unknown field for index ${index}")
}
