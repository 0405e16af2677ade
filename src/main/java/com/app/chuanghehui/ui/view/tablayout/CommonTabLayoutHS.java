package com.app.chuanghehui.ui.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity;
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * 可横向滚动的 CommonTabLayout：Tab 按内容宽度排开，选中的 Tab 滚到可见
 */
public class CommonTabLayoutHS extends HorizontalScrollView {

    private final CommonTabLayout tabLayout;

    public CommonTabLayoutHS(Context context) {
        this(context, null);
    }

    public CommonTabLayoutHS(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new CommonTabLayout(context);
        tabLayout.tabSpaceEqual = false;
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(List<? extends TabEntity> tabData) {
        tabLayout.setTabData(tabData);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabLayout.setOnTabSelectListener(listener);
    }

    public int getCurrentTab() {
        return tabLayout.getCurrentTab();
    }

    public void setCurrentTab(final int position) {
        tabLayout.setCurrentTab(position);
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabLayout.getChildAt(position);
                if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }
}
