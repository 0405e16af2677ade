/*
 * Click handler that opens IndustryActivity, passing the activity's current selected-region text
 * under the "industry" extra, and waits for a result tagged with REQUEST_CODE_SELECT_REGION.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import android.content.Intent;
import android.view.View;

import com.app.chuanghehui.ui.activity.my.IndustryActivity;

class KnowAlumnusIndustrySelectClickListener implements View.OnClickListener {
    final KnowAlumnusActivity activity;

    KnowAlumnusIndustrySelectClickListener(KnowAlumnusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, IndustryActivity.class);
        intent.putExtra("industry", this.activity.getSelectedRegionText());
        // REQUEST_CODE_SELECT_REGION is a boxed Integer, so intValue() yields the int request code
        // that comes back with the result.
        this.activity.startActivityForResult(intent, KnowAlumnusActivity.REQUEST_CODE_SELECT_REGION.intValue());
    }
}
