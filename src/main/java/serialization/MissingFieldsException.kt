/*
 * Reports fields a type requires but the input lacked, keeping their names in missingFields.
 */
package serialization

public class MissingFieldsException(
    public val missingFields: List<String>,
    message: String?,
    cause: Throwable?,
) : SerializationException(message, cause) {
    /**
     * Exactly one name gives the singular message, e.g. listOf("id") gives "Field 'id' is
     * required..."; otherwise the whole list is printed, and cause stays null.
     */
    public constructor(missingFields: List<String>, serialName: String) : this(missingFields, if (missingFields.size == 1) {
  "Field '${missingFields[0]}' is required for type with serial name '$serialName', but it was missing"
} else {
  "Fields $missingFields are required for type with serial name '$serialName', but they were missing"
}, null)
}
