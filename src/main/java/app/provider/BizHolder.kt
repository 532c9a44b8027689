package app.provider

/**
 * Empty singleton with no state, used only as create's parameter type.
 */
object BizHolder {

}
