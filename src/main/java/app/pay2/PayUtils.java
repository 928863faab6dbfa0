/*
 * Builds and reads flat XML bodies for payment order requests. buildUnifiedOrder and
 * buildOrderQuery collect name/value pairs in a fixed order, pass them to sign, append the
 * uppercased digest as a sign pair and serialize the list with toXml. parseXmlToMap turns a flat
 * response back into a tag-to-text map. Each builder and the parser returns null instead of
 * throwing when anything inside fails.
 */
package app.pay2;

import android.util.Xml;

import app.pay.PaymentConfig;

import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public abstract class PayUtils {

    /**
     * Stores the text of each start tag except the xml wrapper under the tag's name, so a repeated
     * tag keeps its last value. nextText leaves the parser on the matching end tag, which next()
     * below steps past. A tag with child elements makes nextText throw, and the catch turns that
     * into a null result.
     */
    public static Map parseXmlToMap(String xml) {
        try {
            Map map = new HashMap();

            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new StringReader(xml));
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String name = xmlPullParser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if (!"xml".equals(name)) {
                            map.put(name, xmlPullParser.nextText());
                        }
                        break;
                    default:
                        break;
                }
                event = xmlPullParser.next();
            }
            return map;
        } catch (Exception e) {
        }
        return null;

    }

    /**
     * 构建统一下单的XML
     *
     * @param body        商品描述
     * @param total_fee   商品价格
     * @param outTradeNo 订单号
     */
    public static String buildUnifiedOrder(String body, int total_fee, String outTradeNo


    ) {
        StringBuffer tempstr = new StringBuffer();
        try {
            // The nonce is the digest of a random number from 0 to 9999.
            String nonce_str = DigestUtils.digest(String
                    .valueOf(new Random().nextInt(10000)).getBytes());
            tempstr.append("<xml>");
            List<NameValuePair> nvps = new LinkedList<NameValuePair>();
            // Pairs go in ascending name order, and sign hashes them in exactly this list order,
            // so moving or inserting a pair changes the digest.
            nvps.add(new BasicNameValuePair("appid",
                    PaymentConfig.Companion.getWxAppId()));// 应用标识
            nvps.add(new BasicNameValuePair("body", body));// 商品描述
            nvps.add(new BasicNameValuePair("mch_id", "YOUR_MCH_ID"));// 商户号
            nvps.add(new BasicNameValuePair("nonce_str", nonce_str));// 随机字符串
            nvps.add(new BasicNameValuePair("notify_url",
                    "https://www.baidu.com"));// 通知地址
            nvps.add(new BasicNameValuePair("out_trade_no", outTradeNo));// 商户订单号
            nvps.add(new BasicNameValuePair("total_fee", String.valueOf((total_fee))));// 标价金额
            nvps.add(new BasicNameValuePair("trade_type", "APP"));// 交易类型

            // sign runs before this pair is added, so the signature covers every other pair but
            // not itself.
            nvps.add(new BasicNameValuePair("sign", sign(nvps).toUpperCase()));// 签名
            String x = toXml(nvps);
            return x;


        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 生成查询订单的XML
     */
    public static String buildOrderQuery(String outTradeNo) {
        try {
            String nonce_str = DigestUtils.digest(String
                    .valueOf(new Random().nextInt(10000)).getBytes());

            List<NameValuePair> nvps = new LinkedList<NameValuePair>();
            nvps.add(new BasicNameValuePair("appid",
                    PaymentConfig.Companion.getWxAppId()));// 应用标识
            nvps.add(new BasicNameValuePair("mch_id", "YOUR_MCH_ID"));// 商户号
            nvps.add(new BasicNameValuePair("nonce_str", nonce_str));// 随机字符串
            nvps.add(new BasicNameValuePair("out_trade_no", outTradeNo));// 商户订单号
            nvps.add(new BasicNameValuePair("sign", sign(nvps).toUpperCase()));// 签名

            return toXml(nvps);

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Joins the pairs as name=value& in list order, ends with key= and the fixed key, and digests
     * the bytes in the platform default charset. For example, pairs a=1 and b=2 give a=1&b=2&key=
     * followed by the key. A null value is appended as the text null.
     */
    public static String sign(List<NameValuePair> params) {

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            stringBuilder.append(params.get(i).getName()).append('=')
                    .append(params.get(i).getValue()).append('&');
        }
        stringBuilder.append("key=").append("YOUR_API_KEY");
        String waitSign = stringBuilder.toString();
        return DigestUtils.digest(waitSign.getBytes());
    }

    /**
     * 将参数转化成XML
     */
    public static String toXml(List<NameValuePair> nvps) {
        // Wraps each pair in an element named after its name, all inside one xml element, and
        // writes values as given; a single pair a=1 yields <xml><a>1</a></xml>.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<xml>");
        for (int i = 0; i < nvps.size(); i++) {
            stringBuilder.append("<" + nvps.get(i).getName() + ">");// 节点号
            stringBuilder.append(nvps.get(i).getValue());
            stringBuilder.append("</" + nvps.get(i).getName() + ">");// 闭合
        }
        stringBuilder.append("</xml>");

        return stringBuilder.toString();
    }
}
