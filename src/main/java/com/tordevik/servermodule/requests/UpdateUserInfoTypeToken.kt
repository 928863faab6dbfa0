/*
 * Gson parses into BaseRespBean<Any> via this token; data stays loosely typed.
 */
package com.tordevik.servermodule.requests

import com.google.gson.reflect.TypeToken
import com.tordevik.servermodule.bean.BaseRespBean

class UpdateUserInfoTypeToken : TypeToken<BaseRespBean<Any>>()
