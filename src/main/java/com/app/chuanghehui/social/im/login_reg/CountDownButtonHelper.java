/*
 * Turns a button into a countdown. start disables it, and each tick shows the temporary text with
 * the seconds left. When time runs out, the button is re-enabled, gets its default text back and
 * calls the optional finish listener.
 */
package com.app.chuanghehui.social.im.login_reg;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownButtonHelper {
    private Button button;
    private CountDownTimer countDownTimer;
    private OnFinishListener listener;

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public CountDownButtonHelper(final Button button, final String defaultString, final String tmpString, int second, int tick) {
        this.button = button;
        // The tick interval is 10 ms shorter than the requested tick seconds.
        this.countDownTimer = new CountDownTimer(second * 1000, tick * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms before dividing keeps a tick that fires slightly early on the right
                // count. With 60 s, 59995 ms left shows 60 rather than 59.
                String tick = String.valueOf((millisUntilFinished + 15) / 1000);
                button.setText(tmpString + "(" + tick + ")");

            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultString);

                // The listener is read only when time runs out, so it may be set after
                // construction.
                if(listener != null){
                    listener.finish();
                }
            }
        };
    }

    public void start(){
        button.setEnabled(false);
        countDownTimer.start();
    }


    public interface OnFinishListener{
        void finish();
    }
}
