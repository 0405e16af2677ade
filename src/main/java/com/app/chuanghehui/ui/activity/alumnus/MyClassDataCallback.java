/*
 * Success callback for the class data request: when the MyClassBean is present and its data list
 * is non-null and non-empty, it shows the recommendation section and gives that list to
 * recomFriendAdapter. Otherwise the UI is left as it was.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.model.MyClassBean;

class MyClassDataCallback implements kotlin.jvm.functions.Function1<MyClassBean, kotlin.Unit> {

    final KnowAlumnusActivity activity;

    MyClassDataCallback(KnowAlumnusActivity activityHandle) {
        activity = activityHandle;
    }

    @Override
    public kotlin.Unit invoke(MyClassBean myClassBean) {
        // The checks run left to right, so getData() is never called on a null bean and size()
        // never on a null list.
        if (myClassBean != null && myClassBean.getData() != null && myClassBean.getData().size() > 0) {
            activity.setRecomSectionVisible(true);
            activity.recomFriendAdapter.setNewData(myClassBean.getData());
        }
        return null;
    }

}
