/*
 * Returns a fixed list of three question entries built from literal data. current() gives each
 * question with its masked asker, a seed and its answers, and item() fills in the rest from those
 * answers.
 */
package agreement

import com.tordevik.payaboutpage.data.QaAnswer
import com.tordevik.payaboutpage.data.QaItem

/**
 * The questions and answers the pay screen's "ask everyone" section shows.
 */
object AgreementSource {
    @JvmStatic
    fun current(): List<QaItem> = listOf(
        item("1", "会员可以在几台手机上使用？", "138****2201", 3,
            QaAnswer("159****7712", content = "登录同一个手机号，换手机也能继续用会员。", avatarSeed = 4),
            QaAnswer("137****0356", content = "我在两台手机上登录都可以用。", avatarSeed = 5)),
        item("2", "开通会员后可以导出PDF和图片吗？", "186****9034", 1,
            QaAnswer("135****6628", content = "可以，导出图片、PDF和打印都能用。", avatarSeed = 2)),
        item("3", "表格模板可以直接修改吗？", "152****4410", 7,
            QaAnswer("188****1927", badge = "年度会员", content = "下载模板后就能在编辑器里改，改完保存到我的文档。", avatarSeed = 6))
    )

    /**
     * The first answer's content and the answer count are taken from the same answers array as the
     * list, so they always match it. Calling this with no answers would throw from first().
     */
    private fun item(id: String, question: String, asker: String, seed: Int, vararg answers: QaAnswer) =
        QaItem(id, question, answers.first().content, answers.size, asker, seed, answers.toList())
}
