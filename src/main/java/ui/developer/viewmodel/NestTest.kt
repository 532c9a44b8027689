/*
 * Data class holding one Boolean flag that defaults to true.
 */
package ui.developer.viewmodel

data class NestTest(val flag: Boolean = true) {
}
