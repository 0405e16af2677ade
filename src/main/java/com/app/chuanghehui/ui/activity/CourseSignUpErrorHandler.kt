/*
 * Error handler for the sign-up group request; it discards every throwable.
 */
package com.app.chuanghehui.ui.activity

object CourseSignUpErrorHandler : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
    }
}
