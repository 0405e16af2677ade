/*
 * Search-bar click handler: it records the "addFriends_SearchBarClick" event with Umeng, using an
 * empty parameter map, and with EventTracker's detailed tracker, then opens SearchFriendsActivity.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import android.content.Intent;
import android.view.View;

import com.app.chuanghehui.MyApp;
import com.app.chuanghehui.Tools.EventTracker;

import java.util.HashMap;

class KnowAlumnusSearchClickListener implements View.OnClickListener {
    final KnowAlumnusActivity activity;

    KnowAlumnusSearchClickListener(KnowAlumnusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> hashMap = new HashMap<>();
        EventTracker.INSTANCE.logUmengEvent(MyApp.Companion.getInstance().getApplicationContext(), "addFriends_SearchBarClick", hashMap);
        // Only the event type and name are filled; the six remaining arguments are empty strings.
        EventTracker.INSTANCE.trackEventDetailed("click", "addFriends_SearchBarClick", "", "", "", "", "", "");
        this.activity.startActivity(new Intent(this.activity, SearchFriendsActivity.class));
    }
}
