/*
 * Builds a Project from a key, attaches its suspend launcher, and returns it.
 */
package app.setup

import startup.project.Project

fun create(key: String, launcher: suspend Project.() -> Unit): Project {
    val project = Project(key)
    project.setLauncher(launcher)
    return project
}
