/*
 * Mutable holder pairing a timestamp with an attempt count.
 */
package app.url

class LockTicket(var timestamp:Long,var attempts:Int)
