/*
 * Subclassing keeps BaseRespBean<Any> at runtime; Gson fills data with untyped values.
 */
package com.tordevik.servermodule.requests

import com.google.gson.reflect.TypeToken
import com.tordevik.servermodule.bean.BaseRespBean

class DeleteExcelFileTypeToken : TypeToken<BaseRespBean<Any>>()
