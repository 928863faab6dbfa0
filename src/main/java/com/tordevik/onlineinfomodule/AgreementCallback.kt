/*
 * Declares four requests for policy documents, each of which delivers its result to a
 * ResultCallback typed for that document. A companion object holds four fixed texts: the full
 * privacy policy, its summary, the third-party sharing list and the user agreement. The texts are
 * HTML fragments built by joining string literals.
 */
package com.tordevik.onlineinfomodule

/**
 * The policy pages' texts. The privacy policy comes from the server (cached); the others, and the
 * privacy policy when the server cannot be reached, are the texts below.
 */
interface AgreementCallback {
    /**
     * These methods return nothing, so any result reaches the caller only through listener.
     */
    fun showPrivacyPolicy(listener: ResultCallback<PrivacyPolicyBean>)
    fun showPrivacySummary(listener: ResultCallback<ShortPrivacyPolicyBean>)
    fun showThirdPartyShare(listener: ResultCallback<ThirdPartyShareBean>)
    fun showUserAgreement(listener: ResultCallback<UserAgreementBean>)

    companion object {
        // Seven sections, headed with <b> tags and separated by <br><br>, so the string needs an
        // HTML-aware text view. Set as plain text, the tags would show literally.
        @JvmStatic
        fun getDefaultPolicyText(): String =
            "<b>隐私政策</b><br><br>" +
                "示例网络服务集团（以下简称“我们”）深知个人信息对您的重要性，我们将按照法律法规的要求，保护您的个人信息。请您在使用本应用前仔细阅读本政策。<br><br>" +
                "<b>一、我们收集的信息</b><br>" +
                "1.登录时您提供的手机号码，用于创建账号和同步会员状态；<br>" +
                "2.意见反馈时您填写的联系电话（加密后传输）和反馈内容；<br>" +
                "3.购买会员时的订单信息，用于查询支付结果；<br>" +
                "4.设备型号、系统版本等设备信息，用于统计分析和保障服务稳定。<br><br>" +
                "<b>二、我们申请的权限</b><br>" +
                "存储权限：用于保存、读取和导入您的表格文件；网络权限：用于登录、支付、下载模板和云端文档。您可以在系统设置中随时关闭这些权限。<br><br>" +
                "<b>三、第三方共享</b><br>" +
                "我们接入的第三方SDK及其收集的信息，请查看《第三方信息共享清单》。<br><br>" +
                "<b>四、信息的存储与保护</b><br>" +
                "您的信息存储在中华人民共和国境内，我们采取加密传输等措施保护您的信息安全，保存期限为实现本政策所述目的所必需的最短时间。<br><br>" +
                "<b>五、您的权利</b><br>" +
                "您可以查阅、更正您的个人信息，也可以在“我的-关于我们-注销账号”中注销账号，注销后我们将删除您的个人信息。<br><br>" +
                "<b>六、未成年人保护</b><br>" +
                "未满十四周岁的未成年人应在监护人同意和指导下使用本应用。<br><br>" +
                "<b>七、联系我们</b><br>" +
                "如您对本政策有任何疑问，请通过邮箱 feedback@support.example 与我们联系，我们将在十五个工作日内回复。"

        // The short form in four numbered points, ending with a pointer to the full privacy policy
        // by its title.
        @JvmStatic
        fun getPrivacySummary(): String =
            "<b>隐私政策摘要</b><br><br>" +
                "1.我们仅在您登录、反馈和购买会员时收集必要的信息（手机号、反馈内容、订单信息）；<br>" +
                "2.存储权限仅用于保存和读取您的表格文件；<br>" +
                "3.我们不会向第三方出售您的个人信息；<br>" +
                "4.您可以随时在“我的-关于我们”中注销账号。<br>" +
                "详细内容请阅读完整的《隐私政策》。"

        // Four third-party entries, each giving purpose, collected data and provider. Section
        // three of the full policy refers to this list by its title.
        @JvmStatic
        fun getThirdPartyShare(): String =
            "<b>第三方信息共享清单</b><br><br>" +
                "<b>1.百度移动统计SDK</b><br>" +
                "使用目的：统计应用使用情况；收集信息：设备型号、系统版本、应用使用时长；提供方：北京百度网讯科技有限公司。<br><br>" +
                "<b>2.微信支付SDK</b><br>" +
                "使用目的：微信支付开通会员；收集信息：订单信息；提供方：深圳市腾讯计算机系统有限公司。<br><br>" +
                "<b>3.支付宝SDK</b><br>" +
                "使用目的：支付宝支付开通会员；收集信息：订单信息、设备信息；提供方：支付宝（中国）网络技术有限公司。<br><br>" +
                "<b>4.美洽客服SDK</b><br>" +
                "使用目的：在线客服；收集信息：登录的手机号、聊天内容；提供方：北京美洽网络科技有限公司。"

        // Uses the same heading and break markup as the policy, with seven numbered sections.
        @JvmStatic
        fun getUserAgreement(): String =
            "<b>用户协议</b><br><br>" +
                "欢迎您使用本应用！本协议是您与示例网络服务集团（以下简称“我们”）之间关于使用本应用的协议。<br><br>" +
                "<b>一、服务内容</b><br>" +
                "本应用为您提供表格新建、编辑、模板下载、导入导出及云端文档等服务，部分功能需开通会员后使用。<br><br>" +
                "<b>二、账号</b><br>" +
                "您可以使用手机号登录本应用，请妥善保管您的账号，因您保管不善造成的损失由您自行承担。<br><br>" +
                "<b>三、用户行为规范</b><br>" +
                "您不得利用本应用制作、存储、传播违反法律法规的内容，不得干扰本应用的正常运行。<br><br>" +
                "<b>四、知识产权</b><br>" +
                "本应用的软件、模板及界面设计的知识产权归我们所有；您制作的表格内容归您所有。<br><br>" +
                "<b>五、免责声明</b><br>" +
                "请您及时备份重要文件，因设备故障、误删等原因造成的数据丢失，我们不承担责任。<br><br>" +
                "<b>六、协议的变更</b><br>" +
                "我们可能适时修改本协议，修改后的协议将在本页面公布，您继续使用即视为同意。<br><br>" +
                "<b>七、联系我们</b><br>" +
                "如您对本协议有任何疑问，请通过邮箱 feedback@support.example 与我们联系。"
    }
}
