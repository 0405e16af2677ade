/*
 * Click handler that finishes the no-pay activity without setting a result or starting another
 * screen.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import android.view.View;

class NoPayCloseClickListener implements View.OnClickListener {
    final AlumnusNoPayActivity activity;

    NoPayCloseClickListener(AlumnusNoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
