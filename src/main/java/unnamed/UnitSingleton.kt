package unnamed

/** The result of a call that returns nothing. */
object UnitSingleton {
    @JvmField
    val unit = this
}
