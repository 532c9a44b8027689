package app.logging

import android.util.Log
import java.util.Arrays

object Logger2 {
    fun debug(tag: String, msg: String, vararg args: Any) {
        Logger2.log(3, tag, msg, *args)
    }

    fun error(tag: String, msg: String, vararg args: Any) {
        Logger2.log(6, tag, msg, *args)
    }

    /**
     * Priority takes android.util.Log levels (3 is DEBUG, 6 is ERROR); msg is a String.format
     * pattern.
     */
    private fun log(priority: Int, tag: String, msg: String, vararg args: Any) {
        Log.println(priority, tag, String.format(msg, *Arrays.copyOf(args, args.size)))
    }
}
