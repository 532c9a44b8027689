/*
 * One entry of a demo list, flagged as either group or item.
 */
package ui.developer.viewmodel

data class DemoListItem(val title: String, val id: Int, val isGroup: Boolean)
