/*
 * Gson reads the envelope through this token; data stays typed Any.
 */
package com.tordevik.servermodule.requests

import com.google.gson.reflect.TypeToken
import com.tordevik.servermodule.bean.BaseRespBean

class GetExcelFileTypeToken : TypeToken<BaseRespBean<Any>>()
