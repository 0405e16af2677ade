// Stand-in for the Tencent IM demo's UI module (com.tencent.qcloud.ui, not served): the members this app calls.
package com.tencent.qcloud.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar: back on the left, a text action ("发送") on the right.
 */
public class TemplateTitle extends LinearLayout {

    private final TextView moreText;

    public TemplateTitle(Context context) {
        this(context, null);
    }

    public TemplateTitle(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        TextView back = new TextView(context);
        back.setText("返回");
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        addView(back);

        View space = new View(context);
        addView(space, new LayoutParams(0, 1, 1f));

        moreText = new TextView(context);
        moreText.setText("发送");
        moreText.setPadding(padding, padding, padding, padding);
        addView(moreText);
    }

    /** What the right-hand text does. */
    public void setMoreTextAction(OnClickListener listener) {
        moreText.setOnClickListener(listener);
    }
}
