// Stand-in for the Tencent IM demo's UI module (com.tencent.qcloud.ui, not served): the members this app calls.
package com.tencent.qcloud.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "recording" overlay shown while the voice button is held: a pulsing microphone and a hint.
 */
public class VoiceSendingView extends LinearLayout {

    private final ImageView microphone;

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        microphone = new ImageView(context);
        microphone.setImageResource(android.R.drawable.ic_btn_speak_now);
        addView(microphone);
        TextView hint = new TextView(context);
        hint.setText("手指上滑，取消发送");
        addView(hint);
    }

    public void showRecording() {
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.3f);
        pulse.setDuration(500);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        microphone.startAnimation(pulse);
    }

    public void release() {
        microphone.clearAnimation();
    }
}
