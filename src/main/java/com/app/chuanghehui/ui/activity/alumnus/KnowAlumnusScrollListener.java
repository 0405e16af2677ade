package com.app.chuanghehui.ui.activity.alumnus;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.R;

class KnowAlumnusScrollListener extends RecyclerView.OnScrollListener {
    final KnowAlumnusActivity activity;

    KnowAlumnusScrollListener(KnowAlumnusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.activity.alumnusList.getLayoutManager();
        // show the tip bar once the list is scrolled past the first few items
        if (layoutManager.findFirstCompletelyVisibleItemPosition() <= 3) {
            if (this.activity.tipLayout.getVisibility() != 8) {
                this.activity.tipLayout.setVisibility(8);
            }
        } else if (this.activity.tipLayout.getVisibility() != 0) {
            Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.translate_enter_up);
            this.activity.tipLayout.startAnimation(animation);
            this.activity.tipLayout.setVisibility(0);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
