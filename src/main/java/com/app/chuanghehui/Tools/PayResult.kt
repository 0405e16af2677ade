package com.app.chuanghehui.Tools

/**
 * 支付宝支付结果（resultStatus、result、memo）
 */
class PayResult(rawResult: Map<String?, String?>) {
    private val resultStatus: String? = rawResult["resultStatus"]
    private val result: String? = rawResult["result"]
    private val memo: String? = rawResult["memo"]

    fun getResultStatus(): String? = resultStatus

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
