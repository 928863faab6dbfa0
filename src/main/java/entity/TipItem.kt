package entity

/**
 * One tip of the home screen's vertical tip banner: its source label, its text, whether it was
 * read (the red dot is hidden once read), the screen it opens and the extra handed to it.
 */
data class TipItem(
    val source: String,
    val msg: String,
    var isRead: Boolean,
    val activity: Class<*>,
    val data: Any
)
