/*
 * Marker interface for argument types that NavArgsLazy decodes from a Bundle.
 */
package app.lifecycle2

interface NavArgs
