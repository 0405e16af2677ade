/*
 * Keeps three mutable integer codes, 1 to 3, in a companion object shared by every caller.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog

class CodeConstantsDialog protected constructor() : Dialog(null) {
    companion object {
        var codeOne = 1
        var codeTwo = 2
        var codeThree = 3
    }
}
