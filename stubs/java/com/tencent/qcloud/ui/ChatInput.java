// Stand-in for the Tencent IM demo's UI module (com.tencent.qcloud.ui, not served): the members this app calls.
package com.tencent.qcloud.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.presentation.presenter.ChatPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

/**
 * The chat input bar: a text box with send, a hold-to-talk voice mode and a "more" panel
 * (album, camera, video, file). Every action is handed to the {@link ChatView}.
 */
public class ChatInput extends LinearLayout implements TextWatcher {

    public enum InputMode {
        TEXT,
        VOICE,
        EMOTICON,
        MORE,
        VIDEO,
        NONE,
    }

    private final EditText editText;
    private final TextView btnVoiceMode;
    private final TextView btnVoice;
    private final TextView btnSend;
    private final LinearLayout morePanel;
    /** The screen that receives the actions. */
    public ChatView chatView;
    private InputMode inputMode = InputMode.NONE;
    /** Whether there is text to send (the send button is shown). */
    public boolean isSendVisible = false;
    private boolean isHoldVoiceBtn = false;

    public ChatInput(Context context) {
        this(context, null);
    }

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        btnVoiceMode = button(context, "语音");
        bar.addView(btnVoiceMode);
        btnVoiceMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputMode(inputMode == InputMode.VOICE ? InputMode.TEXT : InputMode.VOICE);
            }
        });

        editText = new EditText(context);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateView(InputMode.TEXT);
                }
            }
        });
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        btnVoice = button(context, "按住 说话");
        btnVoice.setVisibility(GONE);
        btnVoice.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isHoldVoiceBtn = true;
                        btnVoice.setText("松开 结束");
                        if (chatView != null) chatView.startSendVoice();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isHoldVoiceBtn && event.getY() < 0) {
                            isHoldVoiceBtn = false;
                            if (chatView != null) chatView.cancelSendVoice();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        btnVoice.setText("按住 说话");
                        if (chatView != null) chatView.endSendVoice(!isHoldVoiceBtn);
                        isHoldVoiceBtn = false;
                        break;
                }
                return true;
            }
        });
        bar.addView(btnVoice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        btnSend = button(context, "发送");
        btnSend.setId(R.id.send_btn_layout);
        btnSend.setVisibility(GONE);
        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) chatView.sendText();
            }
        });
        bar.addView(btnSend);

        TextView btnMore = button(context, "＋");
        btnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputMode(inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
            }
        });
        bar.addView(btnMore);

        morePanel = new LinearLayout(context);
        morePanel.setOrientation(HORIZONTAL);
        morePanel.setVisibility(GONE);
        addView(morePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addMoreAction(context, "相册", 0);
        addMoreAction(context, "拍照", 1);
        addMoreAction(context, "视频", 2);
        addMoreAction(context, "文件", 3);
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void addMoreAction(Context context, String text, final int action) {
        TextView view = button(context, text);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView == null) return;
                switch (action) {
                    case 0:
                        chatView.sendImage();
                        break;
                    case 1:
                        chatView.sendPhoto();
                        break;
                    case 2:
                        chatView.videoAction();
                        break;
                    default:
                        chatView.sendFile();
                        break;
                }
            }
        });
        morePanel.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** The screen that receives the actions; the presenter is the chat it belongs to. */
    public void setChatView(ChatView chatView, ChatPresenter presenter) {
        this.chatView = chatView;
    }

    public EditText getChatEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setInputMode(InputMode mode) {
        updateView(mode);
    }

    private void updateView(InputMode mode) {
        if (mode == inputMode) return;
        inputMode = mode;
        morePanel.setVisibility(mode == InputMode.MORE ? VISIBLE : GONE);
        boolean voice = mode == InputMode.VOICE;
        btnVoice.setVisibility(voice ? VISIBLE : GONE);
        editText.setVisibility(voice ? GONE : VISIBLE);
        btnVoiceMode.setText(voice ? "键盘" : "语音");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mode == InputMode.TEXT) {
            if (editText.requestFocus() && imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        } else if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        btnSend.setVisibility(s != null && s.length() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
