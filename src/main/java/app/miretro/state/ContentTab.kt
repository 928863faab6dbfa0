/*
 * Lists the two content tabs, each with the title it shows.
 */
package app.miretro.state

/**
 * 支付页内容区的标签：用户评价、问大家
 */
enum class ContentTab(val title: String) {
    REVIEWS("用户评价"),
    QA("问大家"),
}
