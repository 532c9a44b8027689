/*
 * Empty class with no fields or methods of its own.
 */
package params;

public class ParamsBase {
}
