/*
 * Declares an empty final class with no members.
 */
package ue.service.proxy;

public final class Constants2 {
}
