/*
 * For group status 1, fetches the group union id, then shares the course or shows the share-type
 * dialog when none returns. Any other status reports the school.
 */
package com.app.chuanghehui.ui.activity.column

import android.view.View

class JoinGroupClickListener(val activity: ColumnCourseSignUpDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // A null group takes the reportSchool branch.
        if (activity.group?.group_status == 1) {
            activity.httpRequest(activity.apiStores.getGroupUnionId(), {
                if (it != null) {
                    activity.shareCourse()
                } else {
                    activity.showShareTypeDialog()
                }
            }, {})
        } else {
            activity.reportSchool()
        }
    }
}
