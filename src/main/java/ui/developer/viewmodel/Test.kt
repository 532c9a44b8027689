/*
 * Data class wrapping a NestTest, by default one whose flag is true.
 */
package ui.developer.viewmodel

data class Test(val inner: NestTest = NestTest())
