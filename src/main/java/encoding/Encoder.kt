package encoding

/**
 * Builds the value of a CloudBase REST (PostgREST-style) equality filter, e.g. name=eq.tencent.
 */
object Encoder {
    @JvmStatic
    fun encode(value: String): String = "eq.$value"
}
