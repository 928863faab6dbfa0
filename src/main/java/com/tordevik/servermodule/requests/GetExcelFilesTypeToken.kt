/*
 * Same BaseRespBean<Any> shape as the other tokens; data needs casting afterward.
 */
package com.tordevik.servermodule.requests

import com.google.gson.reflect.TypeToken
import com.tordevik.servermodule.bean.BaseRespBean

class GetExcelFilesTypeToken : TypeToken<BaseRespBean<Any>>()
