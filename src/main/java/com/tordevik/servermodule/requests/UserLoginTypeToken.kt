/*
 * Captures BaseRespBean<Any> for Gson; data arrives as generic maps or lists.
 */
package com.tordevik.servermodule.requests

import com.google.gson.reflect.TypeToken
import com.tordevik.servermodule.bean.BaseRespBean

class UserLoginTypeToken :TypeToken<BaseRespBean<Any>>()
