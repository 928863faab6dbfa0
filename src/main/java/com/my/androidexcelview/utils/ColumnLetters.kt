package com.my.androidexcelview.utils

/**
 * 工具函数：把数字索引转成 Excel 列字母
 * 例如 1 -> A, 2 -> B, 26 -> Z, 27 -> AA, 28 -> AB
 */
object   ColumnLetters {

     fun toColumnName(number: Int): String {
        require(number > 0) { "Number must be greater than 0" }

        var n = number
        val sb = StringBuilder()
        while (n > 0) {
            // Subtracting 1 first makes the count base-26 with no zero digit. For example, 27
            // becomes 26, giving remainder 0 ('A'); then n becomes 1, which gives 'A', so the
            // result is "AA".
            n-- // Excel 从 1 开始，先减 1
            val remainder = n % 26
            sb.append(('A' + remainder)) // 转成字母
            n /= 26
        }
        // Letters are appended least significant first, so the string is reversed.
        return sb.reverse().toString()
    }
}
