/*
 * Empty marker interface typed by listener value, returned by the lifecycle binding factory.
 */
package editor

interface BaseLifecycle<T> {
}
