package app.agreement

import com.tordevik.payaboutpage.data.QaAnswer
import com.tordevik.payaboutpage.data.QaItem

/**
 * One shared list for the whole process. It stays empty until something assigns it or calls fill.
 */
object QaStore {
    var qaItems: List<QaItem> = emptyList()

    /** 填入支付页“问大家”的问答，应用启动时调用 */
    @JvmStatic
    fun fill(appName: String) {
        qaItems = listOf(
            qa("1", "永久会员是一直有效吗？", "小林", 2,
                QaAnswer("夏夏子", content = "是的，买一次长期有效，不用再续费。", avatarSeed = 1),
                QaAnswer("记录生活", content = "买了很久了，一直都能用。", avatarSeed = 3)),
            qa("2", "${appName}会员可以使用哪些功能？", "阿木", 5,
                QaAnswer("静陌花开", "一年会员", "全部模板都能用，新建、导入表格和导出长图、PDF、打印都不限次数。", avatarSeed = 2)),
            qa("3", "换手机以后会员还在吗？", "小雨", 7,
                QaAnswer("海岛", content = "登录同一个手机号就能恢复会员。", avatarSeed = 4)),
        )
    }

    private fun qa(id: String, question: String, asker: String, askerSeed: Int, vararg answers: QaAnswer) =
        QaItem(id, question, answers.first().content, answers.size, asker, askerSeed, answers.toList())
}
