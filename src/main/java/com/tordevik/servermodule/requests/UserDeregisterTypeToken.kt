/*
 * Holds the BaseRespBean<Any> type for Gson; data must be cast by callers.
 */
package com.tordevik.servermodule.requests

import com.google.gson.reflect.TypeToken
import com.tordevik.servermodule.bean.BaseRespBean

class UserDeregisterTypeToken : TypeToken<BaseRespBean<Any>>()
