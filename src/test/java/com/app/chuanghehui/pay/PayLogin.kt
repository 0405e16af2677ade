package com.app.chuanghehui.pay

/** The app's two-button dialog (androidx AlertDialog) now on screen, if any. */
fun shownAlert(): androidx.appcompat.app.AlertDialog? =
    (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
