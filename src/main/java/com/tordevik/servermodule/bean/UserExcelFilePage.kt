/*
 * One Gson-mapped page of Excel files: currNum and total counters plus that page's excelFiles
 * entries.
 */
package com.tordevik.servermodule.bean

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class UserExcelFilePage(@SerializedName("currNum") var currNum:Int,
                             @SerializedName("total") var total:Int,
                             @SerializedName("excelFiles")var excelFiles:MutableList<UserExcelFile>)
