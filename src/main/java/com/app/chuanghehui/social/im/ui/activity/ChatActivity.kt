/*
 * Runs one chat screen, either one-to-one (C2C) or group, chosen by the "type" extra that
 * navToChat writes. ChatPresenter loads history and sends messages, then calls back into the
 * ChatView methods here; these turn each TIMMessage into a Message through MessageFactory and
 * store it in messageList, the same list the ImChatsAdapter draws. Most send actions first ask the
 * server for the friend status of identify and go on only when that status is not 1. Picker,
 * camera, preview and video screens report back through onActivityResult, keyed by the companion
 * request codes, and each path ends in a presenter send. initAll must run before any callback,
 * because it builds the presenter, the adapter and the list they share.
 */
package com.app.chuanghehui.social.im.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.openCommentAuthorPage
import com.app.chuanghehui.social.im.adapter.ImChatsAdapter
import com.app.chuanghehui.social.im.model.FriendshipInfo
import com.app.chuanghehui.social.im.model.msg.CustomMessage
import com.app.chuanghehui.social.im.model.msg.ImageMessage
import com.app.chuanghehui.social.im.model.msg.Message
import com.app.chuanghehui.social.im.model.msg.MessageFactory
import com.app.chuanghehui.social.im.model.msg.SelfEmojMessage
import com.app.chuanghehui.social.im.model.msg.TextMessage
import com.app.chuanghehui.social.im.model.msg.UGCMessage
import com.app.chuanghehui.social.im.model.msg.VideoMessage
import com.app.chuanghehui.social.im.model.msg.VoiceMessage
import com.app.chuanghehui.social.utils.FileUtil
import com.app.chuanghehui.social.utils.GlideEngine
import com.app.chuanghehui.social.utils.GlideSimpleLoader
import com.app.chuanghehui.social.utils.MediaUtil
import com.app.chuanghehui.social.utils.RecorderUtil
import com.app.chuanghehui.social.widget.SelectAtDialog
import com.github.ielse.imagewatcher.ImageWatcherHelper
import com.githang.statusbar.StatusBarCompat
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMFaceElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageStatus
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult
import com.tencent.imsdk.ext.group.TIMGroupManagerExt
import com.tencent.imsdk.ext.message.TIMMessageDraft
import com.tencent.imsdk.ext.message.TIMMessageExt
import com.tencent.imsdk.ext.message.TIMMessageLocator
import com.tencent.qcloud.presentation.presenter.ChatPresenter
import com.tencent.qcloud.presentation.viewfeatures.ChatView
import com.tencent.qcloud.ui.ChatInput
import com.tencent.qcloud.ui.VoiceSendingView

import kotlinx.android.synthetic.main.activity_group_chat.*

import com.orhanobut.logger.Logger

import java.io.File

import org.json.JSONObject

class ChatActivity : BaseActivity(), ChatView {

    /**
     * Decoded from the "bitmap" byte-array extra in initAll; handler1 saves it as a PNG and sends
     * it.
     */
    internal var bitmap: Bitmap? = null

    /**
     * Input bar that calls this activity's ChatView send methods; its text is also the draft
     * source in onPause.
     */
    internal var chatInput: ChatInput? = null

    /**
     * Full-screen image viewer; it is passed into the adapter and gets the first chance to handle
     * the back press.
     */
    private var iwHelper: ImageWatcherHelper? = null


    internal var chatPresenter: ChatPresenter? = null
    internal var imChatsAdapter: ImChatsAdapter? = null

    internal var chatList: RecyclerView? = null
    internal var layoutManager: LinearLayoutManager? = null
    internal var type: TIMConversationType? = null
    /**
     * Messages are ordered oldest first; the adapter holds this same instance, so changes show
     * after notifyDataSetChanged. onNewIntent replaces it before the adapter is rebuilt.
     */
    internal var messageList: MutableList<Message> = ArrayList()
    /**
     * Peer user id for C2C or group id for Group; the friend-status request, the presenter and the
     * notice preference key all use it.
     */
    internal var identify: String = ""
    private var c2cAvatarUrl: String? = null
    private var groupName: String? = null
    private var groupNotify: String? = null
    private val recorder = RecorderUtil()
    /**
     * First visible position when an older page was requested; showChatMessage(list) adds it to
     * the page size so the view stays near where the user was.
     */
    internal var currentIndex: Int = 0
    private val handler = Handler()
    /**
     * Maps userId to nickname for each @-mention put into the input; an entry stays only while its
     * nickname is still in the text.
     */
    private val atObjectsMap = HashMap<String, String>()
    private var fileUri: Uri? = null
    internal var titleStr: String? = null
    /**
     * True until the first history page arrives; that page scrolls to the bottom, later pages keep
     * the old position.
     */
    private var isFirst: Boolean = true
    /**
     * Set while an older page is being fetched so the scroll listener asks for only one page at a
     * time; both showChatMessage overloads clear it.
     */
    private var isLoading: Boolean = false
    /**
     * Cleared when a page comes back with fewer than 20 messages, which stops any further history
     * requests.
     */
    internal var isNewData: Boolean = true
    internal var isShowedDraft = false
    /**
     * Largest number of pictures the gallery picker may return in one selection.
     */
    internal val MAX_SRC = 9

    /**
     * Message 1 is posted 150 ms after initAll decodes a shared bitmap. The handler writes the
     * bitmap to a time-stamped PNG through ImageSaver and sends the saved file as an image only
     * when the save reports success.
     */
    private val handler1 = object : Handler() {
        override fun handleMessage(msg: android.os.Message) {
            when (msg.what) {
                1 -> {
                    if (bitmap != null) {
                        val fileName = "chuanghehui" + System.currentTimeMillis() + ".png"
                        if (ImageSaver.saveBitmap(bitmap!!, fileName, this@ChatActivity)) {
                            val fileName1 = ImageSaver.getSavedPath(fileName)
                            sendSelectedPics(fileName1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the saved title back after the typing indicator; showChatMessage removes and reposts
     * it, so each new typing signal restarts the 3000 ms delay.
     */
    private val resetTitle  = object : Runnable {
        override fun run() {
            val title = findViewById<TextView>(R.id.title)
            title.text = titleStr
        }
    }

    companion object {

        private val TAG = "ChatActivity"

        /**
         * Request codes that onActivityResult uses to tell which screen returned; the gallery
         * picker uses the literal 188 instead.
         */
        private var CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100
        private var IMAGE_STORE = 200
        private var FILE_CODE = 300
        private var IMAGE_PREVIEW = 400
        private var VIDEO_RECORD = 500

        /**
         * Builds the chat intent. The type is sent as the string "C2C" or "Group", which initAll
         * maps back, and the avatar URL is added only for C2C. Any other type adds no "type"
         * extra, so type stays unset.
         */
        fun navToChat(context: Context, identify: String, type: TIMConversationType, avatarUrl: String) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("identify", identify)
            if (type == TIMConversationType.C2C) {
                intent.putExtra("type", "C2C")
                intent.putExtra("avatarUrl", avatarUrl)
            } else if (type == TIMConversationType.Group) {
                intent.putExtra("type", "Group")
            }
            context.startActivity(intent)
        }

        /**
         * Same as the first overload, but also carries an encoded picture under "bitmap", which
         * initAll decodes and sends once the screen is ready.
         */
        fun navToChat(context: Activity, identify: String, type: TIMConversationType, avatarUrl: String, bs: ByteArray) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("identify", identify)
            intent.putExtra("bitmap", bs)
            if (type == TIMConversationType.C2C) {
                intent.putExtra("type", "C2C")
                intent.putExtra("avatarUrl", avatarUrl)
            } else if (type == TIMConversationType.Group) {
                intent.putExtra("type", "Group")
            }
            context.startActivity(intent)
        }


        /**
         * Group entry point; groupName is stored only when type is Group and is replaced by the
         * fetched group info in onResume.
         */
        fun navToChat(context: Context, groupId: String, groupName: String, type: TIMConversationType) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("identify", groupId)
            if (type == TIMConversationType.C2C) {
                intent.putExtra("type", "C2C")
            } else if (type == TIMConversationType.Group) {
                intent.putExtra("type", "Group")
                intent.putExtra("groupName", groupName)
            }
            context.startActivity(intent)
        }
    }

    internal var selectAtDialog: SelectAtDialog? = null

    /**
     * Only empties the list; the adapter is not notified here, so the screen changes on the next
     * notifyDataSetChanged.
     */
    override fun clearAllMessage() {
        messageList.clear()
    }

    override fun sendImage() {
        // The status check, as parsed: a null response or null status falls back to 3, so only a
        // status of exactly 1 blocks the picker. The same check guards the other send actions.
        httpRequest(apiStores.getFriendStatus(identify), success =  {
            if (it?.status?:3!=1){
                selectSendPic()
            }
        })
    }

    /**
     * Makes sure both picture folders exist, then opens a multi-select gallery without a camera
     * tile, with compression on. The result comes back under request code 188.
     */
    private fun selectSendPic(){

        if (!File(AppConfig.ROOT_PATH + "/CustomPic").exists()){
            File(AppConfig.ROOT_PATH + "/CustomPic").mkdirs()
        }
        if (!File(AppConfig.ROOT_PATH + "/CompressPic").exists()){
            File(AppConfig.ROOT_PATH + "/CompressPic").mkdirs()
        }

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.get())
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(false)
                .maxSelectNum(MAX_SRC)
                .setOutputCameraPath(AppConfig.ROOT_PATH + "/CustomPic")
                .compress(true)
                .forResult(188)
    }

    /**
     * Sends an already recorded video file as a VideoMessage after the friend-status check passes.
     */
    override fun sendVideo(fileName: String) {
        httpRequest(apiStores.getFriendStatus(identify), success = {
            if (it?.status?:3!=1){
                val videoMessage = VideoMessage(fileName)
                chatPresenter!!.sendMessage(videoMessage.timMessage)
            }
        })
    }

    /**
     * Opens a system picker for any file type; the result returns under FILE_CODE and goes to the
     * private sendFile(String).
     */
    override fun sendFile() {
        httpRequest(apiStores.getFriendStatus(identify), success = {
            if (it?.status?:3!=1){
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                startActivityForResult(intent, FILE_CODE)
            }
        })
    }

    /**
     * Starts the system camera only when some app can handle the capture intent. The photo is
     * written to fileUri, which onActivityResult later opens in the preview screen. If no temp
     * file is made, fileUri keeps whatever value it had before.
     */
    override fun sendPhoto() {
        httpRequest(apiStores.getFriendStatus(identify), success = {
            if (it?.status?:3!=1){
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // 确保有摄像头存在
                if (intent.resolveActivity(packageManager) != null) {
                    // 创建存放照片的文件
                    val tempFile = FileUtil.getTempFile(FileUtil.FileType.IMG)
                    if (tempFile != null)
                        fileUri = Uri.fromFile(tempFile)
                    // 指定输出的文件
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                    startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE)
                }
            }
        })
    }


    /**
     * Sets up or resets the whole screen from an intent; onCreate and onNewIntent both call it.
     * The image watcher must exist before the adapter is built, because the adapter receives
     * iwHelper. The presenter must exist before the input and the adapter receive it.
     */
    private fun initAll(intent: Intent) {

        initImageWatcher()

        // 隐藏软键盘
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        findViewById<View>(R.id.backBtn).setOnClickListener{finish()}

        // An intent without "identify" has no valid value here, since the field is a non-null
        // String.
        identify = intent.getStringExtra("identify")
        c2cAvatarUrl = intent.getStringExtra("avatarUrl")
        groupName = intent.getStringExtra("groupName")

        // Any other "type" value leaves type unchanged, which is null on a first start.
        when {
            intent.getStringExtra("type") == "C2C" -> type = TIMConversationType.C2C
            intent.getStringExtra("type") == "Group" -> {
                type = TIMConversationType.Group
            }
        }
        chatPresenter = ChatPresenter(this, identify, type)
        chatInput = findViewById(R.id.chat_input)
        // Connects the input bar to this view and the presenter; its send, voice, emoji and media
        // buttons call the ChatView overrides in this class.
        chatInput!!.setChatView(this, chatPresenter)
        // 监听发送消息按键
        chatInput!!.findViewById<View>(R.id.send_btn_layout).setOnTouchListener { _, _ ->
            if (chatList != null && imChatsAdapter != null && imChatsAdapter!!.itemCount > 0) {
                chatList!!.smoothScrollToPosition(imChatsAdapter!!.itemCount - 1)
            }
            // Returning false lets the touch go on to the send button, so scrolling to the last
            // item does not use up the send tap.
            false
        }

        // The typing listener gets this activity, through which it can reach sending() and the
        // @-mention dialog.
        chatInput!!.chatEditText.addTextChangedListener(ChatActivityInitAllClosure3(this))


        chatList = findViewById<View>(R.id.message_lv) as RecyclerView

        layoutManager = LinearLayoutManager(this)
        // Items are laid out from the top; isFirst handles the first scroll to the newest message.
        layoutManager!!.stackFromEnd = false

        chatList!!.layoutManager = layoutManager

        imChatsAdapter = ImChatsAdapter(this, messageList, chatPresenter, c2cAvatarUrl, iwHelper)
        chatList!!.adapter = imChatsAdapter

        imChatsAdapter!!.setTheLeftLongClickListener(object : ImChatsAdapter.TheLeftLongClickListener {
            override fun leftLongClick(message: Message?) {
                // Long-pressing a message on the left side puts an "@nickname " mention of its
                // sender into the input.
                showAtMemberText(message!!.timMessage.sender,
                        message!!.timMessage.senderNickname, true)
            }
        })

        // Any touch on the message list closes the keyboard and panels; returning false keeps
        // normal scrolling working.
        chatList!!.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                chatInput!!.setInputMode(ChatInput.InputMode.NONE)
            }
            false
        }

        chatList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            internal var isStateChange = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                isStateChange = true
            }

            // Paging trigger: when the first visible item is within the top five, more history
            // exists and no fetch is running, the oldest message in the list is passed as the
            // anchor for the next older page. An empty list passes null.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (layoutManager != null) {
                    val findFirstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
                    if (findFirstVisibleItemPosition < 5 && isNewData && !isLoading) {
                        currentIndex = findFirstVisibleItemPosition
                        // 加载更多
                        isLoading = true
                        chatPresenter!!.getMessage(if (messageList.size > 0) messageList[0].timMessage else null)
                    }
                }
            }
        })
        // 界面初始化
        chatPresenter!!.start()

        // the shared picture comes from the intent being handled
        if (intent.extras != null) {
                // A picture shared into the chat is sent automatically once the screen has had 150
                // ms to settle.
                val byteArray = intent.extras!!.getByteArray("bitmap")
                if (byteArray != null) {
                    bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    if (bitmap != null) {
                        handler1.sendEmptyMessageDelayed(1, 150)
                    }
                }
        }
    }

    /**
     * Builds a JSON face element from the sticker path and index. For example, "emoticon2/5.png"
     * with index 4 gives emojKind 2 and emojIndex 5, since the index is stored one-based. A path
     * whose first part does not turn into an integer throws, and the catch only logs, so nothing
     * is sent.
     */
    override fun sendSelfEmoj(filename: String, index: Int) {
        httpRequest(apiStores.getFriendStatus(identify), success = {
            if (it?.status?:3!=1){

                try {
                    //构造自定义的消息
                    val json = JSONObject()
                    json.put("type", "EMOJ")
                    val kind = filename.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    json.put("emojKind", Integer.parseInt(kind.replace("emoticon", "")))
                    json.put("emojIndex", index + 1)
                    val elem = TIMFaceElem()
                    elem.data = json.toString().toByteArray()
                    val customMessage = SelfEmojMessage(elem)
                    chatPresenter!!.sendMessage(customMessage.timMessage)

                } catch (e: Exception) {
                    Logger.d("build custom elem failed")
                }
            }
        })

    }

    /**
     * Sends the input text as one message. Each surviving @-mention becomes an extra custom REMIND
     * element carrying userId and nickname.
     */
    override fun sendText() {
        httpRequest(apiStores.getFriendStatus(identify), success = {
            if (it?.status?:3!=1){
                val message = TextMessage(chatInput!!.text)
                if (atObjectsMap.isNotEmpty()) {
                    // Removes mentions whose nickname the user deleted from the text, so only
                    // people still named get reminded.
                    val iterator = atObjectsMap.entries.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        if (!chatInput!!.text.toString().contains(entry.value)) {
                            iterator.remove()
                        }
                    }
                    try {
                        // only the first element that is added carries the text as description
                        var descSet = false
                        for (userId in atObjectsMap.keys) {
                            val remindProto = JSONObject()
                            remindProto.put("type", "REMIND")
                            remindProto.put("userId", userId)
                            remindProto.put("nickname", atObjectsMap[userId])
                            val elem = TIMCustomElem()
                            if (!descSet) {
                                elem.desc = chatInput!!.text.toString()
                            }
                            elem.data = remindProto.toString().toByteArray()
                            if (message.timMessage.addElement(elem) != 0) {
                                Logger.d("add custom elem failed")
                                continue
                            }
                            descSet = true
                        }
                        // The mention map is cleared after every send, so mentions do not carry
                        // over to the next message.
                        atObjectsMap.clear()
                    } catch (e: Exception) {
                        Logger.d("build custom elem failed")
                    }
                }
                // The text is sent even when building the mention elements threw, only without the
                // elements that failed.
                chatPresenter!!.sendMessage(message.timMessage)
                chatInput!!.setText("")
            }
        })
    }

    /**
     * Shows the recording overlay and starts the recorder; endSendVoice later hides the overlay
     * and decides what happens to the recording.
     */
    override fun startSendVoice() {
        httpRequest(apiStores.getFriendStatus(identify), success = {
            if (it?.status?:3!=1){
                voice_sending.visibility = View.VISIBLE
                voice_sending.showRecording()
                recorder.startRecording()
            }
        })
    }

    override fun cancelSendVoice() {
        Toast.makeText(this, resources.getString(com.tencent.qcloud.ui.R.string.chat_voice_cancel), Toast.LENGTH_SHORT).show()
    }

    /**
     * Always stops the recorder and hides the overlay first. With cancel true nothing is sent.
     * Otherwise the length decides: 0 is too short, 61 is too long, and anything from 1 to 60 is
     * sent with its file path.
     */
    override fun endSendVoice(cancel: Boolean) {
        voice_sending.release()
        voice_sending.visibility = View.GONE
        recorder.stopRecording()
        when {
            cancel -> {
            }
            recorder.timeInterval < 1 -> Toast.makeText(this, resources.getString(com.tencent.qcloud.ui.R.string.chat_audio_too_short), Toast.LENGTH_SHORT).show()
            recorder.timeInterval > 60 -> {
                Toast.makeText(this,resources.getString(R.string.chat_audio_too_long), Toast.LENGTH_SHORT).show()
            }
            else -> {
                val voiceMessage = VoiceMessage(recorder.timeInterval, recorder.filePath)
                chatPresenter!!.sendMessage(voiceMessage.timMessage)
            }
        }
    }

    /**
     * Typing signals go out only in C2C chats and as online messages, which showChatMessage shows
     * as a title change rather than a list item.
     */
    override fun sending() {
        if (type == TIMConversationType.C2C) {
            val customMessage = CustomMessage(CustomMessage.Type.TYPING)
            chatPresenter!!.sendOnlineMessage(customMessage.timMessage)
        }
    }

    /**
     * The sent message is handed to the single-message path and appended to the end of the list.
     */
    override fun onSendMessageSuccess(message: TIMMessage) {
        //消息发送成功，刷新消息
        showChatMessage(message, false)
    }

    /**
     * Looks up the failed message by its unique id. Only for code 80001 is its description
     * replaced by the hint text; the list is refreshed for any code.
     */
    override fun onSendMessageFail(code: Int, desc: String, message: TIMMessage) {
        val id = message.msgUniqueId
        for (messageInfo in messageList) {
            if (messageInfo.timMessage.msgUniqueId == id) {
                if (code == 80001) {
                    messageInfo.desc = getString(R.string.custom_txt_hint)
                    imChatsAdapter!!.notifyDataSetChanged()
                }
            }
        }
        imChatsAdapter!!.notifyDataSetChanged()
    }

    /**
     * Handles a history page. The loop treats the page as newest first: each message is put at
     * index 0, and its time header is judged against the next item, which ends up just above it.
     * For a page [m3, m2, m1], the list starts m1, m2, m3, followed by the older content.
     */
    override fun showChatMessage(list: List<TIMMessage>?) {
        isLoading = false
        // A page of fewer than 20 means the start of the history has been reached, and paging
        // stops.
        if (list!!.size < 20) {
            isNewData = false
        }
        var messageSize = 0
        for (i in list.indices) {
            val message = MessageFactory.getMessage(list[i])
            // Deleted messages, messages MessageFactory cannot map, and typing or invalid custom
            // messages are skipped and are not counted in messageSize.
            if (message == null || list[i].status() == TIMMessageStatus.HasDeleted) {
                continue
            }
            if (message is CustomMessage && (message.type == CustomMessage.Type.TYPING || message.type == CustomMessage.Type.INVALID)) {
                continue
            }
            messageSize++
            if (i != list.size - 1) {
                message.setHasTime(list[i + 1])
                messageList.add(0, message)
            } else {
                message.setHasTime(null)
                messageList.add(0, message)
            }
        }
        imChatsAdapter!!.notifyDataSetChanged()

        if (isFirst) {// 第一次加载聊天消息
            isFirst = false
            chatList!!.scrollToPosition(messageList.size - 1)
        } else {
            // Keeps the view still after prepending. For example, with currentIndex 2 and 18
            // messages added, it scrolls to position 21 with no offset.
            layoutManager!!.scrollToPositionWithOffset(currentIndex + messageSize + 1, 0)
        }


    }

    /**
     * Drops stale mentions first, then appends the nickname (with "@" when start is true) followed
     * by a space. A userId already in the map is not appended again. The cursor is always moved to
     * the end and focus is requested.
     */
    fun showAtMemberText(userId: String, userName: String, start: Boolean) {
        val it = atObjectsMap.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            if (!chatInput!!.text.toString().contains(entry.value)) {
                it.remove()
            }
        }

        val temp = (if (start) "@" else "") + userName + " "
        if (!atObjectsMap.containsKey(userId)) {
            chatInput!!.chatEditText.append(temp)
            atObjectsMap[userId] = userName
        }
        chatInput!!.chatEditText.setSelection(chatInput!!.text.length)//移动光标到输入框文字末尾
        chatInput!!.chatEditText.requestFocus()
    }

    /**
     * Shows the group notice dialog only when the notice differs from the one last stored for this
     * group id. The new value is written with commit before the dialog opens, so each notice is
     * shown once.
     */
    private fun showNotify(notify: String?) {
        val settings = getSharedPreferences("setting", Context.MODE_PRIVATE)
        val localNotify = settings.getString(identify + "_group_notify", "")
        if (localNotify == notify) {
            return
        }
        settings.edit().putString(identify + "_group_notify", notify).commit()
        DialogHelper.showDataDialog(this, notify!!, ChatActivityShowNotifyClosure())
    }

    /**
     * Handles one new message or a refresh. Null only refreshes and scrolls to the bottom. A
     * typing signal shows the typing title for 3000 ms. Other custom types are ignored. Any other
     * message is time-checked against the current last item and appended, unless revoke is true,
     * in which case the list is only redrawn.
     */
    override fun showChatMessage(message: TIMMessage?, revoke: Boolean) {
        isLoading = false
        if (message == null) {
            imChatsAdapter!!.notifyDataSetChanged()
            // 滚动到最后一行
            chatList!!.scrollToPosition(messageList.size - 1)
        } else {
            val mMessage = MessageFactory.getMessage(message)
            if (mMessage != null) {
                if (mMessage is CustomMessage) {
                    when (mMessage.type) {
                        CustomMessage.Type.TYPING -> {
                            val title = findViewById<TextView>(R.id.title)
                            title.text = getString(R.string.chat_typing)
                            handler.removeCallbacks(resetTitle)
                            handler.postDelayed(resetTitle, 3000)
                        }
                        else -> {}
                    }
                } else {
                    if (messageList.size == 0) {
                        mMessage.setHasTime(null)
                    } else {
                        mMessage.setHasTime(messageList[messageList.size - 1].timMessage)
                    }
                    if (!revoke) {
                        messageList.add(mMessage)
                    }
                    imChatsAdapter!!.notifyDataSetChanged()
                    chatList!!.scrollToPosition(messageList.size - 1)
                }
            }
        }
    }

    /**
     * Redraws the list when the revoked locator matches a loaded message; the message object stays
     * in messageList.
     */
    override fun showRevokeMessage(locator: TIMMessageLocator) {
        for (message in messageList) {
            if (TIMMessageExt(message.timMessage).checkEquals(locator)) {
                imChatsAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Appends the saved draft text to the input and records that a draft was shown.
     */
    override fun showDraft(draft: TIMMessageDraft) {
        isShowedDraft = true
        chatInput!!.text.append(TextMessage.getString(draft.elems, this))
    }

    /**
     * Checks the chosen file: a null path returns at once, a missing file shows a not-found toast,
     * and a file over 10 * 1024 * 1024 = 10,485,760 bytes shows a too-large toast.
     */
    private fun sendFile(file: String?) {
        if (file == null)
            return
        val f = File(file)
        if (!f.exists()) {
            Toast.makeText(this, getString(com.tencent.qcloud.ui.R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show()
        } else if (f.length() > 10 * 1024 * 1024) {
            Toast.makeText(this, getString(com.tencent.qcloud.ui.R.string.chat_file_too_large), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the preview screen for a local image; its answer comes back under IMAGE_PREVIEW with
     * the path to send.
     */
    private fun showImagePreview(path: String?) {
        if (path == null)
            return
        val intent = Intent(this, ImagePreviewActivity::class.java)
        intent.putExtra("path", path)
        startActivityForResult(intent, IMAGE_PREVIEW)
    }

    /**
     * Sends a local image when it exists and is 10 MB or less. The bounds-only decode reads the
     * size without loading pixels. A file counts as broken only when it is empty and the decode
     * also finds no width.
     */
    private fun sendSelectedPics(url: String) {
        val f = File(url)
        if (f.exists()) {
            // 检查图片是否损坏
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(url, options)
            if (f.length() == 0L && options.outWidth == 0) {
                Toast.makeText(this, getString(com.tencent.qcloud.ui.R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show()
                return
            }
            when {
                f.length() > 10 * 1024 * 1024 -> Toast.makeText(this, getString(com.tencent.qcloud.ui.R.string.chat_file_too_large), Toast.LENGTH_SHORT).show()
                else -> {
                    val imageMessage = ImageMessage(url, false)
                    chatPresenter!!.sendMessage(imageMessage.timMessage)
                }
            }

        } else {
            Toast.makeText(this, getString(R.string.cut_dissmiss), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the recorder screen; its cover path, video path and duration come back under
     * VIDEO_RECORD.
     */
    override fun videoAction() {
        val intent = Intent(this, TCVideoRecordActivity::class.java)
        startActivityForResult(intent, VIDEO_RECORD)
    }

    internal fun initImageWatcher() {
        iwHelper = ImageWatcherHelper.with(this, GlideSimpleLoader())
    }

    /**
     * An open image viewer closes first; only when it does not handle the press does the activity
     * go back.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (iwHelper!!.handleBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(com.tencent.qcloud.ui.R.color.white))
        setContentView(R.layout.activity_group_chat)
        // The layout must be set before initAll, because initAll looks up views in it.
        initAll(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the presenter started in initAll; the presenter is built there, so this assumes
        // initAll has run.
        chatPresenter!!.stop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stops the old conversation's presenter, then gives the new conversation an empty list,
        // so the adapter that initAll rebuilds starts clean.
        chatPresenter?.stop()
        messageList = ArrayList()
        initAll(intent)
    }

    /**
     * On leaving, a non-empty input is saved as a draft and an empty one clears it. The
     * conversation is marked read and audio playback is stopped.
     */
    override fun onPause() {
        super.onPause()
        // 退出会话时，保存草稿
        if (chatInput!!.text.isNotEmpty()) {
            val message = TextMessage(chatInput!!.text)
            chatPresenter!!.saveDraft(message.timMessage)
        } else {
            chatPresenter!!.saveDraft(null)
        }
        // 退出会话时，将该会话下所有消息标记成已读
        chatPresenter!!.readMessages()

        MediaUtil.getInstance().stop()
    }

    override fun onResume() {
        super.onResume()
        // Title setup runs on every resume. C2C shows the cached friend name, or the stranger
        // label when no profile is cached. Group fetches group info each time, and showNotify then
        // limits the notice dialog to changed notices.
        when (type) {
            TIMConversationType.C2C -> {
                groupMoreTv.visibility = View.GONE
                chat_title.setOnClickListener { openCommentAuthorPage(this, identify) }
                val profile = FriendshipInfo.getInstance().getProfile(identify)
                // fall back to a default title when the friend profile is not cached
                chat_title.text = if (profile == null) MyApp.getInstance().applicationContext.getString(R.string.im_stranger) else profile.name
            }
            TIMConversationType.Group -> {
                TIMGroupManagerExt.getInstance().getGroupInfo(listOf(identify), object : TIMValueCallBack<List<TIMGroupDetailInfoResult>> {
                    override fun onSuccess(timGroupDetailInfos: List<TIMGroupDetailInfoResult>) {
                        val info = timGroupDetailInfos[0]
                        groupName = info.groupName
                        groupNotify = info.groupNotification
                        chat_title.text = groupName
                        // Only the first result is read, since the request asked for this one
                        // group id.
                        if (groupNotify!!.isNotEmpty()) {
                            showNotify(groupNotify)
                        }
                    }

                    override fun onError(code: Int, s: String) {
                    }
                })
                groupMoreTv.visibility = View.VISIBLE
                groupMoreTv.setOnClickListener {
                    val intent = Intent(this, GroupProfileActivity::class.java)
                    intent.putExtra("identify", identify)
                    startActivity(intent)
                }
            }
            else -> {}
        }
    }

    /**
     * Routes each returning screen. Camera and gallery results go through the preview screen. The
     * preview and the 188 picker send images through sendSelectedPics. File results go to
     * sendFile. Recorded video is sent as a UGCMessage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (fileUri != null) {
                    showImagePreview(fileUri!!.path)
                }
            }
        } else if (requestCode == IMAGE_STORE) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null && intent.data != null) {
                    showImagePreview(FileUtil.getFilePath(this, intent.data!!))
                }
            }
        } else if (requestCode == FILE_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent == null || intent.data == null)
                    return
                sendFile(FileUtil.getFilePath(this, intent.data!!))
            }
        } else if (requestCode == IMAGE_PREVIEW) {
            if (resultCode == Activity.RESULT_OK) {
                val path = intent!!.getStringExtra("path")
                sendSelectedPics(path)
            }
        } else if (requestCode == VIDEO_RECORD) {
            if (resultCode == Activity.RESULT_OK) {
                val coverPath = intent!!.getStringExtra("coverPath")
                val videoPath = intent.getStringExtra("videoPath")
                val duration = intent.getLongExtra("duration", 0)
                val videoMsg = UGCMessage(videoPath, coverPath, duration)
                chatPresenter!!.sendMessage(videoMsg.timMessage)
            }
        }else if (requestCode == 188) {

            // The picker result is read before resultCode is checked, and a cancelled or empty
            // selection sends nothing.
            val mSelectList = PictureSelector.obtainMultipleResult(intent) as ArrayList<LocalMedia>
            if (!mSelectList.isEmpty() && resultCode == Activity.RESULT_OK) {
                for (i in mSelectList.indices) {
                    // The compressed copy is used when compression ran and gave a path; otherwise
                    // the original path is used. Blank paths are skipped, and each picture is sent
                    // as its own message.
                    val fileName = if (mSelectList[i].isCompressed
                            && mSelectList[i].compressPath.isNotEmpty())
                        mSelectList[i].compressPath else mSelectList[i].path
                    if (fileName.trim { it <= ' ' }.isNotEmpty()) {
                        sendSelectedPics(fileName)
                    }
                }
            }

        }





    }
}
