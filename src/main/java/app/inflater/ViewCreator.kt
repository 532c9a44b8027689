package app.inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View
import java.lang.reflect.Constructor

/**
 * Creates the view a layout tag names when the tag is a full class name, with the class's
 * (Context, AttributeSet) constructor, cached per name; returns null for framework short names
 * and for names it cannot build, so the inflater's own path takes them.
 */
object ViewCreator {

    private val constructors = HashMap<String, Constructor<out View>?>()

    fun createView(name: String, context: Context, attrs: AttributeSet): View? {
        if (!name.contains('.')) return null
        val constructor = synchronized(constructors) {
            constructors.getOrPut(name) {
                runCatching {
                    Class.forName(name, false, context.classLoader).asSubclass(View::class.java)
                        .getConstructor(Context::class.java, AttributeSet::class.java)
                }.getOrNull()
            }
        } ?: return null
        return runCatching { constructor.newInstance(context, attrs) }.getOrNull()
    }
}
