/*
 * Describes one user review; every field except username and content has a default.
 */
package app.miretro.state

data class ReviewItem(
    val username: String,
    val badge: String = "永久会员",
    val content: String,
    val rating: Int = 5,
    val avatarSeed: Int = 0,
    val function: String = "悬浮时钟"
)
