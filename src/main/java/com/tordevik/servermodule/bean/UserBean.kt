/*
 * Holds a Gson-mapped user: token, name, VIP grade and its expiry Date, and Excel storage quota
 * beside the amount already used.
 */
package com.tordevik.servermodule.bean

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import java.util.Date

@Keep
data class UserBean(@SerializedName("token")var token:String,
                    @SerializedName("userName")var userName:String,
                    @SerializedName("vipGrade")var vipGrade:Int,
                    @SerializedName("vipExpiration")var vipExpiration:Date,
                    @SerializedName("excelStorageSpace")var excelStorageSpace:Double,
                    @SerializedName("usedExcelStorageSpace")var usedExcelStorageSpace:Double)
