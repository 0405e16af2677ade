/*
 * Acts as a lazily callable factory that, on each invocation, asks Koin for the PostViewModel tied
 * to the captured activity, forwarding the stored qualifier, producers and parameters unchanged.
 */
package com.app.chuanghehui.ui.activity.social

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import com.app.chuanghehui.ui.activity.social.ViewModel.PostViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition

// Resolves the PostViewModel for the activity through Koin.
class PostArticleActivitySpecialInlinedViewModelClosure2(
    private val activity: ComponentActivity,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val ownerProducer: (() -> Bundle)?,
    private val extrasProducer: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> PostViewModel {

    override fun invoke(): PostViewModel {
        // Arguments are passed positionally, so the constructor's field types and order must keep
        // matching getViewModel's parameter order; PostViewModel::class fixes the requested type.
        return activity.getViewModel(
            qualifier,
            ownerProducer,
            extrasProducer,
            PostViewModel::class,
            parameters
        )
    }
}
