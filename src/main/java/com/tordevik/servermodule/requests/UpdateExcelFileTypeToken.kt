/*
 * Describes BaseRespBean<Any> to Gson; data carries untyped JSON-derived values.
 */
package com.tordevik.servermodule.requests

import com.google.gson.reflect.TypeToken
import com.tordevik.servermodule.bean.BaseRespBean

class UpdateExcelFileTypeToken : TypeToken<BaseRespBean<Any>>()
