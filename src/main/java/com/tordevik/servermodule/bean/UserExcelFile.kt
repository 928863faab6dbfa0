/*
 * Gson-mapped entry for one stored Excel file: numeric id, show_name label and file_url.
 */
package com.tordevik.servermodule.bean

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class UserExcelFile(@SerializedName("id")var id:Int,
                         @SerializedName("show_name") var showName:String,
                         @SerializedName( "file_url")var fileUrl:String)
