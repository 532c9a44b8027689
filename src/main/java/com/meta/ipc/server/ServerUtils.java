/*
 * Declares an empty, package-private final class with no members.
 */
package com.meta.ipc.server;

final class ServerUtils {

}
