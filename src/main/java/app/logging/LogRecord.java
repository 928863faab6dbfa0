/*
 * Holds the fields of one log event and renders them as a single comma-separated line led by a
 * timestamp.
 */
package app.logging;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import util.StringUtils;

public final class LogRecord {
    public String deviceId;
    public String appVersion;
    public String userId;
    public String eventName;
    public String extra1;
    public String extra2;
    public String extra3;

    public LogRecord(String deviceId, String appVersion, String userId, String eventName, String extra1, String extra2, String extra3) {
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.userId = userId;
        this.eventName = eventName;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    @Override
    public final String toString(){
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // timestamp is the moment toString runs, not when the record was built.
        DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer sb = new StringBuffer();
        // A null field here is written as the text null.
        sb.append(sdf.format(Calendar.getInstance().getTime()))
                .append("," + deviceId)
                .append("," + appVersion)
                .append("," + userId)
                .append("," + eventName);

        // 附加字段最多保留前 20 个字符
        sb.append(",").append(!StringUtils.isEmpty(extra1) && extra1.length() >= 20 ? extra1.substring(0, 20) : extra1);
        // Lengths of 20 and over are cut to the first 20 characters, so a 25-character value keeps
        // 20 and a 20-character value is unchanged.
        sb.append(",").append(!StringUtils.isEmpty(extra2) && extra2.length() >= 20 ? extra2.substring(0, 20) : extra2);
        sb.append(",").append(!StringUtils.isEmpty(extra3) && extra3.length() >= 20 ? extra3.substring(0, 20) : extra3);

        return sb.toString();
    }

}
