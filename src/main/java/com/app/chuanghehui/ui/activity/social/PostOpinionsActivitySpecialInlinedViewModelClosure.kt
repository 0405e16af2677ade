/*
 * Builds the Koin ViewModelOwner for a view model lookup, passing the same activity as both
 * arguments of ViewModelOwner.from.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class PostOpinionsActivitySpecialInlinedViewModelClosure(private val owner: ComponentActivity) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(owner, owner)
    }

}
