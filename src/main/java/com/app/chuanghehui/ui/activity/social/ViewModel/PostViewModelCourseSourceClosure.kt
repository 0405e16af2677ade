/*
 * Builds a new, empty MutableLiveData for a linked-course result, whose course may be null, on
 * each call.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import androidx.lifecycle.MutableLiveData
import com.app.chuanghehui.model.LinkedCourse

internal object PostViewModelCourseSourceClosure : () -> MutableLiveData<Result<LinkedCourse?>> {
    override fun invoke(): MutableLiveData<Result<LinkedCourse?>> {
        return MutableLiveData()
    }
}
