package com.app.chuanghehui.ui.view.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity;
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 一排 Tab：每个 Tab 是图标（可无）+ 标题，右上角可显示未读数或小红点；
 * 点击选中一个并回调 OnTabSelectListener
 */
public class CommonTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#222222");
    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");

    private final List<TabEntity> tabs = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<ImageView> iconViews = new ArrayList<>();
    private final List<TextView> msgViews = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab = 0;

    /** 为 false 时每个 Tab 按内容宽度排开（可横向滚动的版本用） */
    boolean tabSpaceEqual = true;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(List<? extends TabEntity> tabData) {
        tabs.clear();
        tabs.addAll(tabData);
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public TextView getTitleView(int tab) {
        return titleViews.get(tab);
    }

    /** 在第 position 个 Tab 上显示未读数，num <= 0 时显示小红点 */
    public void showMsg(int position, int num) {
        if (position < 0 || position >= msgViews.size()) return;
        TextView msgView = msgViews.get(position);
        int size = dp(num > 0 ? 16 : 8);
        msgView.setText(num <= 0 ? "" : num > 99 ? "99+" : String.valueOf(num));
        msgView.setMinWidth(size);
        msgView.getLayoutParams().height = size;
        msgView.setVisibility(View.VISIBLE);
        msgView.requestLayout();
    }

    public void showDot(int position) {
        showMsg(position, 0);
    }

    public void hideMsg(int position) {
        if (position < 0 || position >= msgViews.size()) return;
        msgViews.get(position).setVisibility(View.GONE);
    }

    private void notifyDataSetChanged() {
        removeAllViews();
        titleViews.clear();
        iconViews.clear();
        msgViews.clear();
        for (int i = 0; i < tabs.size(); i++) {
            LayoutParams params = tabSpaceEqual
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(createTab(i, tabs.get(i)), params);
        }
        if (currentTab >= tabs.size()) currentTab = 0;
        updateTabSelection();
    }

    private View createTab(final int position, TabEntity tab) {
        FrameLayout frame = new FrameLayout(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        if (!tabSpaceEqual) content.setPadding(dp(12), 0, dp(12), 0);

        ImageView icon = new ImageView(getContext());
        boolean hasIcon = tab.getTabUnselectedIcon() != 0 || tab.getTabSelectedIcon() != 0;
        icon.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
        content.addView(icon, new LayoutParams(dp(24), dp(24)));

        TextView title = new TextView(getContext());
        title.setText(tab.getTabTitle());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, hasIcon ? 11 : 15);
        content.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        frame.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        TextView msg = new TextView(getContext());
        msg.setTextColor(Color.WHITE);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        msg.setGravity(Gravity.CENTER);
        msg.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.parseColor("#F23030"));
        badge.setCornerRadius(dp(8));
        msg.setBackground(badge);
        msg.setVisibility(View.GONE);
        FrameLayout.LayoutParams msgParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        msgParams.leftMargin = dp(18);
        msgParams.topMargin = dp(2);
        frame.addView(msg, msgParams);

        frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        titleViews.add(title);
        iconViews.add(icon);
        msgViews.add(msg);
        return frame;
    }

    private void updateTabSelection() {
        for (int i = 0; i < titleViews.size(); i++) {
            boolean selected = i == currentTab;
            TextView title = titleViews.get(i);
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            int iconRes = selected ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            if (iconRes != 0) iconViews.get(i).setImageResource(iconRes);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
