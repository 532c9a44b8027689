/*
 * Marker interface that extends u2b5.u52a_2 and adds no members of its own.
 */
package app.events2

interface EventTarget : u2b5.u52a_2
