/*
 * Writes tagged info logs gated by a shared level and remembers the last tag and message in
 * companion state; log joins its arguments with spaces.
 */
package photo.view

import android.util.Log

class Logger2(private val tag:String) {
    fun info(message:String) {
        if(isLoggable(1)){
            Log.i(tag,message)

            lastMessage = message
            lastTag = tag
        }
    }
    fun log(vararg objects:Any?){
        info(formatMessage(1,*objects))
    }
    /**
     * Passes when level is at most the required one; the default Log.DEBUG, which is 3, fails
     * info's check against 1.
     */
    fun isLoggable(requiredLevel:Int):Boolean = level <= requiredLevel
    fun formatMessage(requiredLevel:Int,vararg objects:Any?):String =
        if(isLoggable(requiredLevel)) objects.joinToString(" ") else ""
    companion object {
        var lastTag:String? = null
        var lastMessage:String? = null
        var level:Int = Log.DEBUG

        fun create(message:String) = Logger2(message)

    }
}
