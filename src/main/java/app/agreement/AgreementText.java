/*
 * Stores two process-wide strings in static fields, an app name and VIP agreement HTML, through
 * the INSTANCE setters, and produces auto-renewal agreement HTML with the app name filled in.
 * buildAutoRenewAgreement builds the HTML, and a Kotlin lazy delegate caches it on the first
 * getAutoRenewAgreement call. setAppName therefore has to run before that first call for the name
 * to appear. The VIP agreement is only stored and returned, never merged into the renewal text.
 */
package app.agreement;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 动态协议文本
 *
 * 调用 setVipAgreement() 注入 VIP 协议内容，
 * 调用 setAppName() 注入应用名，之后使用 getAutoRenewAgreement() 获取完整 HTML。
 */
public final class AgreementText {

    /**
     * Because every field is static, another instance made with the implicit public constructor
     * shares the same values, and a setter call through either instance changes what all callers
     * see.
     */
    public static final AgreementText INSTANCE = new AgreementText();

    @Nullable
    private static String appName;

    /**
     * Kotlin's lazy with no mode argument is synchronized, so the builder runs at most once even
     * when the first calls are concurrent, and a later setAppName call does not change the cached
     * text.
     */
    private static final Lazy<String> autoRenewAgreementDelegate =
            LazyKt.lazy(AgreementText::buildAutoRenewAgreement);

    /** 获取已处理（替换了 %AppName%）的自动续费协议 HTML */
    @NotNull
    public String getAutoRenewAgreement() {
        return autoRenewAgreementDelegate.getValue();
    }

    /** VIP 协议内容 */
    public String getVipAgreement() { return vipAgreement; }

    /** 注入应用名称 */
    public void setAppName(String name) { appName = name; }

    /** 注入 VIP 协议 HTML */
    public void setVipAgreement(String html) { vipAgreement = html; }

    /**
     * Stays null until setVipAgreement is called, so getVipAgreement can return null.
     */
    @Nullable
    private static String vipAgreement;

    /** 生成自动续费协议 HTML，应用名为空时占位符替换为空串 */
    public static String buildAutoRenewAgreement() {
        // The name is read again on each direct call to this static method, so callers that bypass
        // the cache see a name set after the cache was filled.
        String name = appName != null ? appName : "";
        // The placeholder appears in the company block, the title and several clauses, and every
        // occurrence receives the same name.
        String content =
                "<div class=\"company-info\">\n" +
                        "    <p>公司主体：示例网络服务集团（以下或称”我们“）</p>\n" +
                        "    <p>%AppName%（以下或称”本应用“）</p>\n" +
                        "</div>\n\n" +
                        "<b>感谢您申请%AppName%会员自动续费服务，请您仔细阅读并点击同意《%AppName%会员自动续费服务协议》(以下简称“本协议”)。</b><br><br>\n" +
                        "<b><font color='#000000'>1.协议说明</b><br><br>\n" +
                        "<b>本协议约定了您与示例网络服务集团（以下简称“示例集团”)之间关于自动续费服务的权利和义务。请您务必审慎阅读、充分理解本协议各条款内容，特别是免除或限制责任的相应条款。示例集团将以加粗或斜体加粗等形式提示您注意限制、免责条款。您勾选同意的行为将被视为接受本协议的各项条款。</b><br><br>\n" +
                        "<b><font color='#000000'>2.服务说明</b><br><br>\n" +
                        "<b>自动续费服务是为避免您因疏忽或其他原因导致未能及时续费而推出的服务，<font color='#000000'>您授权示例集团在%AppName%会员即将过期时，委托支付渠道在不验证您的账户密码、支付密码、短信校验码等信息的情况下从您绑定的第三方支付账户、银行卡、通信账户(以下统称“账户”)余额中代扣下一个计费周期的费用，计费周期包括月度、年度等，您可根据页面提示自行选择。如因上述账户中可扣款余额不足导致续费失败，示例集团有权中断/终止相应的%AppName%会员权益和服务。除法律另有规定外，示例集团不以任何方式对您已经支付的费用予以退还。</b><br><br>\n" +
                        "<b><font color='#000000'>3.双方的权利和义务</b><br><br>\n" +
                        "<b><font color='#000000'>3.1 示例集团在自动续订、自动续费前五日，会以短信或消息推送等方式提醒您即将续费，示例集团将在自动续费服务期限到期前24小时和到期后，通过您的上述账户扣除下一计费周期费用，会将扣划款项记入%AppName%会员支付记录，并同时相应延长%AppName%会员有效期。一旦扣款成功，则示例集团有权即时收取该费用并不提供退费服务。如在扣费过程中出现差错，示例集团和您应密切配合查明原因，各自承担己方过错造成的损失。</b><br><br>\n" +
                        "<b>3.2 示例集团可根据业务情况修改本协议，并在本页面公布、告知您修订后的协议内容。如果您不同意修改后的协议，可以取消自动续费服务；如果您继续使用本服务，则视为您已经知晓、同意并接受本协议修订后的全部条款。</b><br><br>\n" +
                        "<b>3.3 自动续费服务由您自主选择是否取消，若您选择不取消，则视为您同意示例集团有权持续地按照一定规则进行不定期的扣款尝试,一旦扣款成功，示例集团将为您开通下一个计费周期的%AppName%会员服务。如您的%AppName%会员在有效期内续费的，有效期将在原服务有效期基础上延长。</b><br><br>\n" +
                        "<b><font color='#000000'>4.关闭自动续费</b><br><br>\n" +
                        "<b><font color='#000000'>4.1 如果您通过微信、支付宝购买自动续费服务,您可以通过如下路径予以关闭：\"我的\" - \"取消自动续费\"。您也可以在支付宝客户端进行操作：支付宝购买：打开“支付宝APP”→点击“我的”→点击“设置”→点击“支付设置”→点击“免密支付/自动扣款”→点击“示例网络服务集团免密支付”→点击“关闭服务”。</b><br><br>\n" +
                        "<b><font color='#000000'>5.协议有效期限、终止</b><br><br>\n" +
                        "<b>5.1 除非示例集团另有公告，本协议自您开通自动续费服务后生效,直至您终止自动续费服务或注销账户。您有权选择终止自动续费服务,终止后示例集团将停止向您提供自动续费服务。您在选择终止自动续费服务前已经自动续费扣款的指令仍然有效，示例集团对基于该指令已经扣除的费用不予退还。</b><br><br>\n" +
                        "<b>5.2 示例集团有权根据自身业务调整、价格变动等原因中止、终止自动续费服务。一旦发此种情形，示例集团会以公告的方式通知您。</b><br><br>\n" +
                        "<b><font color='#000000'>6.争议解决和法律适用</b><br><br>\n" +
                        "<b>6.1 双方应通过友好协商解决争议，无法协商的，由上海市浦东新区人民法院管辖。</b><br><br>\n" +
                        "<b>6.2 本协议的解释、效力和执行等均适用中华人民共和国法律。</b><br><br>\n" +
                        "<b><font color='#000000'>7.其他</b><br><br>\n" +
                        "<b>7.1 本协议的标题仅为方便阅读而设，不影响正文含义。</b><br><br>\n" +
                        "<b>7.2 如果您对取消本服务有任何疑问，可以打开App在“我-联系我们-客服微信”联系我们</b><br><br>";
        // Replaces every occurrence, matching case exactly (ignoreCase false). For example, with
        // the name "Foo", "%AppName%会员" becomes "Foo会员", and "%appname%" would stay unchanged.
        return StringsKt.replace(content, "%AppName%", name, false);
    }
}
