/*
 * Captures List<PayAgreementRespBean> as a Gson Type for array deserialization.
 */
package com.my.cloudbasefunction.repository

import com.google.gson.reflect.TypeToken
import com.my.cloudbasefunction.bean.PayAgreementRespBean

class PayAgreementRespListType : TypeToken<List<PayAgreementRespBean>>() {
}
