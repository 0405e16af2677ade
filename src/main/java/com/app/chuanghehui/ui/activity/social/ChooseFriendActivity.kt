/*
 * Shows a friend list sorted by letter and lets the user pick up to 10 friends. Each pick is
 * copied into a horizontal list of chosen friends, and the confirm button changes style with the
 * count. The count lives in a companion object, so every instance shares it, and onCreate resets
 * it. onCreate sets up the adapters and listeners, shows a loading dialog, then requests the
 * friend list. The list request fills the adapter and the letter index bar.
 */
package com.app.chuanghehui.ui.activity.social

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.commom.utils.initLinearHori
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ContactSortBean
import com.app.chuanghehui.social.utils.ContractsSortUtil
import com.app.chuanghehui.ui.activity.social.adapter.ContactSortAdapter
import com.app.chuanghehui.ui.activity.social.adapter.SelectedFriendAdapter
import kotlinx.android.synthetic.main.activity_choose_friend.*

class ChooseFriendActivity : BaseActivity() {

    internal var contacts = ArrayList<ContactSortBean>()

    var sortUtil: ContractsSortUtil? = null

    // Index letters returned by sortDatas; the first one is shown in tvTopLetter and the full list
    // feeds sibLetters.
    private var letters: List<String>? = null

    private var friendAdapter: ContactSortAdapter? = null

    internal var selectedAdapter: SelectedFriendAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_friend)
        tvTitle.text = "选择提醒的人"
        // The companion counter outlives any one activity, so without this reset a count from an
        // earlier visit would carry over.
        selectedCount = 0
        initViews()
        DialogHelper.showLoadingDialog(this)
        requestData()

    }

    private fun initViews() {

        sortUtil = ContractsSortUtil()

        selectedAdapter = SelectedFriendAdapter(this)

        // The callback receives the row position and the new checked state for that row.
        friendAdapter = ContactSortAdapter(this){pos,value ->
            if(selectedCount==10 && value){
                toastCenter("已达上限10人")
                return@ContactSortAdapter
            }
            friendAdapter?.getData()?.get(pos)?.choose = value
            if(value){
                selectedCount++
                selectedAdapter?.addItem(friendAdapter?.getData()?.get(pos))
            }else{
                selectedCount--
                selectedAdapter?.getData()?.remove(friendAdapter?.getData()?.get(pos))
                selectedAdapter?.notifyDataSetChanged()
            }
            // The button style follows the count. For example, a count of 3 shows the rvSelected
            // list and the primary-colored "确定（3）".
            if(selectedCount>0){
                setVisible(rvSelected,true)
                rtvSureChoose.delegate.backgroundColor = ContextCompat.getColor(this,R.color.colorPrimary)
                rtvSureChoose.setTextColor(ContextCompat.getColor(this,R.color.white))
                rtvSureChoose.text = "确定（$selectedCount）"
            }else{
                setVisible(rvSelected,false)
                rtvSureChoose.delegate.backgroundColor = ContextCompat.getColor(this,R.color.grey_cbc7d4)
                rtvSureChoose.setTextColor(ContextCompat.getColor(this,R.color.grey_ffffff))
                rtvSureChoose.text = "确定"
            }
        }

        rvFriendList.initLinear(friendAdapter)

        rvFriendList.addOnScrollListener(ChooseFriendScrollListener(this))

        rvSelected.initLinearHori(this, selectedAdapter)

        sibLetters.setOnLetterChangedListener(ChooseFriendLetterListener(this))

        tvFinishNow.setOnClickListener(ChooseFriendBackListener(this))

        rtvSureChoose.setOnClickListener(ChooseFriendConfirmListener(this))

    }

    companion object {
        /**
         * Shared by all instances of ChooseFriendActivity.
         */
        var selectedCount = 0
    }

    private fun requestData(){
        httpRequest(
                apiStores.getFriendList(),
                {
                    // On a null or empty result only a toast is shown, so the adapter and the
                    // letter bar stay as they were.
                    if (it.isNullOrEmpty()) {
                        toastCenter("还没有好友哦～")
                    } else {
                        letters = sortUtil?.sortDatas(it)
                        // sortData is read after sortDatas(it) has run on the same sortUtil, and
                        // it is then cast to a mutable list.
                        friendAdapter?.setData(sortUtil?.sortData as MutableList<ContactSortBean>)
                        tvTopLetter.text = letters?.get(0).toString()
                        sibLetters.reset(letters)
                    }
                },
                {},
                {
                    // Closes the loading dialog that onCreate opened before the request.
                    DialogHelper.dismissLoadingDialog()
                }
        )
    }
}
