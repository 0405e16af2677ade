/*
 * Shows or hides a tip bar on the known-alumni screen, based on the list's scroll position, each
 * time the scroll state changes.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import android.view.View;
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
        // The cast assumes the list uses a LinearLayoutManager; any other manager type would throw
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.activity.alumnusList.getLayoutManager();
        // show the tip bar once the list is scrolled past the first few items
        if (layoutManager.findFirstCompletelyVisibleItemPosition() <= 3) {
            if (this.activity.tipLayout.getVisibility() != View.GONE) {
                this.activity.tipLayout.setVisibility(View.GONE);
            }
        } else if (this.activity.tipLayout.getVisibility() != View.VISIBLE) {
            // The slide-in animation plays only on the change from not visible to visible.
            Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.translate_enter_up);
            this.activity.tipLayout.startAnimation(animation);
            this.activity.tipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Nothing is done per scroll step; the bar is updated only on scroll state changes.
        super.onScrolled(recyclerView, dx, dy);
    }
}
