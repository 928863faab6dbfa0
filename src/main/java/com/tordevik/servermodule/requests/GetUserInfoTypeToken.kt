/*
 * Anonymous-subclass trick preserves the generic BaseRespBean<Any> type for Gson parsing.
 */
package com.tordevik.servermodule.requests

import com.google.gson.reflect.TypeToken
import com.tordevik.servermodule.bean.BaseRespBean

class GetUserInfoTypeToken : TypeToken<BaseRespBean<Any>>()
