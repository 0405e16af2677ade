/*
 * Share button handler: it requests a group union id; a non-null result shares the course
 * directly, a null result opens the share-type dialog, and a failed request does nothing.
 */
package com.app.chuanghehui.ui.activity.column

import android.view.View

class GroupUnionClickListener(activity: ColumnCourseSignUpDetailActivity) : View.OnClickListener {

    val activity = activity
    override fun onClick(v: View) {
        activity.httpRequest(activity.getApiStores().getGroupUnionId(), { groupUnionId ->
            groupUnionId?.let {
                activity.shareCourse()
            }?: activity.showShareTypeDialog()
        }, {

        })

    }
}
