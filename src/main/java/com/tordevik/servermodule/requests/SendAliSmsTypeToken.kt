/*
 * Token for BaseRespBean<Any>; Gson yields maps or lists inside data.
 */
package com.tordevik.servermodule.requests

import com.google.gson.reflect.TypeToken
import com.tordevik.servermodule.bean.BaseRespBean

class SendAliSmsTypeToken : TypeToken<BaseRespBean<Any>>()
