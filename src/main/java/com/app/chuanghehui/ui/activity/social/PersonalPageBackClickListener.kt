/*
 * Finishes PersonalPageActivity on click; the clicked view is never read, so any close control can
 * use it.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View

class PersonalPageBackClickListener : View.OnClickListener {

    private val activity: PersonalPageActivity

    constructor(activity: PersonalPageActivity) {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        this.activity.finish()
    }

}
