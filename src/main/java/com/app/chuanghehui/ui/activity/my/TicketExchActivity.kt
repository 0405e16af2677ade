/*
 * Redeems a voucher card code. The exchange button sends the trimmed code with confirm "0". On
 * success, the message field of the returned JSON is toasted, and the membership is refetched and
 * stored locally. Server errors 4001, 4002 or 4003 open a dialog showing the error text, and its
 * confirm button resends the field's current text with confirm "1".
 */
package com.app.chuanghehui.ui.activity.my

import android.os.Bundle
import android.widget.Toast
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.retrofit.err.ServerException
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.google.gson.JsonParser
import kotlinx.android.synthetic.main.activity_ticketexch.*
import org.jetbrains.anko.alert

/**
 * 兑换抵用券
 */
class TicketExchActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticketexch)
        initView()
    }



    private fun initView()
    {
        cancelTv.setOnClickListener {
            finish()
        }

        exchangeBt.setOnClickListener {

            // Trimming drops surrounding spaces so they are not sent as part of the card code.
            val ticketCard = exchangeEt.text.trim().toString()

            sendCode(ticketCard,"0")

        }
    }

    /**
     * Refetches the member record and copies member_id and show_alumni into the stored login bean,
     * so later reads through UserController see the new VIP state. Request failures are ignored.
     */
    private fun updateUserVip() {
        httpRequest(
            apiStores.getMyVip(),
            {
                if (it != null) {
                    val loginBean= UserController.getUserInfo()
                    loginBean.user.is_member = it.member_id.toString()
                    loginBean.user.show_alumni= it.show_alumni
                    UserController.saveLoginBean(this, loginBean)
                }
            },
            {

            }
        )
    }

    //  兑换抵用券
    private fun sendCode(card: String,confirm: String) {
        DialogHelper.showLoadingDialog(this)
        httpRequest(
            apiStores.exchangeTicketCard(mapOf("card" to card,"confirm" to confirm)),
            {

                DialogHelper.dismissLoadingDialog()

                // The response is turned into a string and parsed. Anything that is not a JSON
                // object is ignored, and in that case the VIP refresh is skipped too.
                val jsonParser = JsonParser()

                it?.let {
                    if ((jsonParser.parse(it.toString())).isJsonObject) {

                        jsonParser.parse(it.toString()).asJsonObject.get("message")?.let { message ->
                            val text = if (message.isJsonPrimitive) message.asString else message.toString()
                            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
                        }

                        updateUserVip()

                    }
                }
            },
            {
                DialogHelper.dismissLoadingDialog()

                val s=it
                if (s is ServerException) {

                    // Only these three codes get the confirmation dialog. Other server errors, and
                    // failures that are not ServerException, just close the loading dialog.
                    if(s.code=="4001"||s.code=="4002"||s.code=="4003")
                    {

                        alert {

                            message = it.message.toString()

                            negativeButton("取消") {
                                it.dismiss()
                            }
                            positiveButton("确定") {

                                // The field is read again on confirm, so any edit made while the
                                // dialog was open is what gets resent.
                                val cardNumber=exchangeEt.text.trim().toString()

                                sendCode(cardNumber,"1")

                                it.dismiss()

                            }

                        }.show()
                    }
                }

            }
        )
    }
}
