/*
 * Callback that receives the age of the tapped option.
 */
package app.startup2.birthday

fun interface AgeSelectListener {
    fun onAgeSelected(age: Int)
}
