package com.app.chuanghehui.ui.activity.alumnus.adapter;

import android.view.View;

import com.app.chuanghehui.model.MyClassBean;

class MyClassClickListener implements View.OnClickListener {
    final int position;
    final MyClassAdapter adapter;

    MyClassClickListener(MyClassAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick((MyClassBean.DataBean) adapter.items.get(position), position);
        }
    }
}
