/*
 * Builds the membership agreement as one HTML string, inserting the app's name at each place it
 * appears.
 */
package app.agreement3

import android.content.Context
import com.tordevik.maketable.R

/**
 * The VIP membership agreement (HTML) that AgreementScreen shows, with the app's name filled in.
 */
object VipAgreement {
    @JvmStatic
    fun buildAgreementText(context: Context): String {
        // The name is read from resources on each call, so it follows whatever app_name resolves
        // to for the current configuration.
        val name = context.getString(R.string.app_name)
        // Each section is a bold heading followed by two br breaks and then its paragraph. The
        // result must be rendered as HTML, because as plain text the tags would show literally.
        return "<b>欢迎您使用${name}会员服务！请您仔细阅读并同意《${name}会员服务协议》(以下简称“本协议”)。</b><br><br>\n" +
            "<b><font color='#000000'>1.会员服务</b><br><br>\n" +
            "${name}会员是示例网络服务集团（以下简称“我们”）为用户提供的付费服务。开通会员后，您可以在有效期内使用全部表格模板、导出图片与PDF、打印及其他会员功能。<br><br>\n" +
            "<b><font color='#000000'>2.开通与费用</b><br><br>\n" +
            "您可以通过微信支付或支付宝开通会员，具体价格以开通页面展示为准。会员为虚拟商品，开通成功后不支持退款，法律另有规定的除外。<br><br>\n" +
            "<b><font color='#000000'>3.会员有效期</b><br><br>\n" +
            "会员有效期自开通成功之时起计算，以您所选的套餐为准。会员权益与开通时登录的账号绑定，不可转让。<br><br>\n" +
            "<b><font color='#000000'>4.双方的权利和义务</b><br><br>\n" +
            "您应遵守法律法规，不得利用会员服务从事违法活动；我们将尽力保障服务稳定运行，因系统维护等原因暂停服务的，将提前告知。<br><br>\n" +
            "<b><font color='#000000'>5.协议变更</b><br><br>\n" +
            "我们可根据业务情况修改本协议，并在本页面公布。您继续使用会员服务，即视为接受修改后的协议。<br><br>\n" +
            "<b><font color='#000000'>6.联系我们</b><br><br>\n" +
            "如您对本协议有任何疑问，可通过“我的-联系客服”或邮箱 feedback@support.example 与我们联系。<br><br>"
    }
}
