/*
 * Builds the pay_agreement table path from appFlag; api and channel default to values shared
 * through CloudBaseClient.
 */
package com.my.cloudbasefunction.repository

import cloudbase.client.CloudBaseClient
import com.my.cloudbasefunction.api.CommonApi

class PayAgreementRepository(
    private val api: CommonApi = CloudBaseClient.commonApi,
    private val appFlag: String = CloudBaseClient.appFlag,
    private val channel: String = CloudBaseClient.channel
) {
    private val selectPayAgreementUrl = "/v1/rdb/rest/$appFlag/pay_agreement"

}
