/*
 * Converts Date values to and from JSON strings in a single date-time pattern. JSON null maps to
 * null in both directions.
 */
package app.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 用户服务器的时间格式（如 vipExpiration），与上传会员数据时所用格式一致："yyyy-MM-dd HH:mm:ss"。
 */
class DateAdapter : TypeAdapter<Date>() {
    /**
     * A new formatter is made on each call because SimpleDateFormat is not thread-safe. It uses
     * the device's default time zone and locale.
     */
    private fun format() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) out.nullValue() else out.value(format().format(value))
    }

    override fun read(reader: JsonReader): Date? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // A string that does not fit the pattern makes parse throw ParseException rather than
        // return null.
        return format().parse(reader.nextString())
    }
}
