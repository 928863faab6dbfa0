/*
 * Captures BaseRespBean<Any> for Gson, so data parses as untyped maps or lists.
 */
package com.tordevik.servermodule.requests

import com.google.gson.reflect.TypeToken
import com.tordevik.servermodule.bean.BaseRespBean

class CreateExcelFileTypeToken : TypeToken<BaseRespBean<Any>>()
