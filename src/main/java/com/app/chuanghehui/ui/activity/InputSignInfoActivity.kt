/*
 * Event ticket sign-up form. onCreate reads ticket and event details from the launching intent,
 * then initView fills the form from the logged-in user and wires the next button. signUP posts the
 * form as a SignUpActivityTicketBean. On a non-null response it opens SignResultActivity with the
 * event title, start time and address taken from the response, and then closes this page. A
 * loading dialog is shown for the request and dismissed on both success and error.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.request.SignUpActivityTicketBean
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_input_sign_info.*
import org.jetbrains.anko.startActivity

//填写报名信息的页面
class InputSignInfoActivity() : BaseActivity() {
    internal var ticketType: Int = 0
    internal var ticketNum: Int = 0
    /**
     * Picks the result type in signUP: 0 sends "1", 1 sends "0". Any other value leaves the user
     * on this page after a successful response.
     */
    internal var ifVerify: Int = 0
    internal var price: Float = 0.toFloat()
    /**
     * Must hold a decimal integer string, because signUP parses it with toInt() and would throw
     * NumberFormatException otherwise.
     */
    internal var activityId = ""
    internal var activityName = ""
    internal var activityTime = ""
    internal var activityAddress = ""
    /**
     * Passed unchanged to SignResultActivity under the "ShareData" key.
     */
    internal var shareData = ""
    internal var ticketId = ""
    internal var ticketTitle = ""


    internal fun initView() {
        // The elvis fallbacks put an empty string in each field when the user record has no value
        // for it.
        etName.setText(UserController.getInstance().user.nickname ?: "")

        etCompany.setText(UserController.getInstance().user.company ?: "")

        etPosition.setText(UserController.getInstance().user.job ?: "")

        tvPhoneNum.setText(UserController.getInstance().user.mobile ?: "")

        // Submission goes through InputSignInfoClickListener, which receives this activity.
        tvNext.setOnClickListener(InputSignInfoClickListener(this))
    }

    override fun initToolBar(
            toolbar: Toolbar?,
            tvTitle: TextView?,
            tvRight: TextView?,
            ivRight: ImageView?
    ) {
        super.initToolBar(toolbar, tvTitle, tvRight, ivRight)
        tvTitle?.text = "填写报名信息"
    }

    //报名
    fun signUP() {
        DialogHelper.showLoadingDialog(this)
        // A missing user id is sent as 0.
        val userId = UserController.getInstance().user.id?.toInt() ?: 0
        // The account mobile comes from the user record, while remind_mobile below is read from
        // the tvPhoneNum field. The bean therefore carries both numbers.
        val mobile = UserController.getInstance().user.mobile ?: ""
        val actId = activityId.toInt()
        val name = etName.text.toString().trim()
        val company = etCompany.text.toString().trim()
        val position = etPosition.text.toString().trim()
        val remind_mobile = tvPhoneNum.text.toString().trim()
        val remark = "0"
        // Arguments are positional, so their order must follow the SignUpActivityTicketBean
        // constructor.
        val signUpBean =
                SignUpActivityTicketBean(1, actId, userId, name, company, position, mobile, remark, ticketType, remind_mobile)
        httpRequest(apiStoresSmallActivity.postActivityTicketSignUp(signUpBean),
                {
                    DialogHelper.dismissLoadingDialog()
                    // A null response only dismisses the dialog and leaves the form open.
                    if (it != null) {
                        // Example: an intent with if_verify 1 reaches the second branch and
                        // launches SignResultActivity with type "0".
                        when (ifVerify) {
                            0 -> {
                                startActivity<SignResultActivity>(
                                        "type" to "1",
                                        "ticket_type" to ticketType,
                                        "activity_name" to it.activity_info.title,
                                        "time" to it.activity_info.start_time,
                                        "address" to it.activity_info.address,
                                        "ShareData" to shareData,
                                        "activityId" to activityId
                                )
                                // Finishing after starting the result screen removes the form from
                                // the back stack, so Back does not return to it.
                                finish()
                            }
                            1 -> {
                                startActivity<SignResultActivity>(
                                        "type" to "0",
                                        "ticket_type" to ticketType,
                                        "activity_name" to it.activity_info.title,
                                        "time" to it.activity_info.start_time,
                                        "address" to it.activity_info.address,
                                        "ShareData" to shareData,
                                        "activityId" to activityId
                                )
                                finish()
                            }
                        }
                    }
                },
                { DialogHelper.dismissLoadingDialog() }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView runs, because the synthetic view properties look
        // up views in it.
        setContentViewWithToolBar(R.layout.activity_input_sign_info)
        activityId = intent.getStringExtra("activityId")
        // Numeric extras default to 0 when absent, so a missing if_verify behaves like 0.
        ticketType = intent.getIntExtra("ticket_type", 0)
        ticketNum = intent.getIntExtra("ticket_num", 0)
        ifVerify = intent.getIntExtra("if_verify", 0)
        price = intent.getFloatExtra("price", 0.toFloat())
        ticketId = intent.getStringExtra("ticket_id")
        ticketTitle = intent.getStringExtra("ticket_title")
        activityName = intent.getStringExtra("activity_name")
        activityTime = intent.getStringExtra("activity_time")
        activityAddress = intent.getStringExtra("activity_address")
        shareData = intent.getStringExtra("ShareData")
        Logger.d("ShareData:inputSigninfoActivity" + shareData);
        initView()
    }
}
