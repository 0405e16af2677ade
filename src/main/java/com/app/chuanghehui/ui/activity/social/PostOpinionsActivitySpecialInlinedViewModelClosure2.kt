/*
 * Lazily resolves a PostViewModel through Koin's getViewModel on the given activity, forwarding
 * the qualifier, producers and parameters captured at construction.
 */
package com.app.chuanghehui.ui.activity.social

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import com.app.chuanghehui.ui.activity.social.ViewModel.PostViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Construction only stores its inputs; no lookup happens until invoke is called, so this can serve
 * as a deferred view model supplier.
 */
class PostOpinionsActivitySpecialInlinedViewModelClosure2(private val owner: ComponentActivity,
                                    private val qualifier: Qualifier?,
                                    private val storeProducer: (() -> Bundle)?,
                                    private val extrasProducer: () -> ViewModelOwner,
                                    private val parameters: ParametersDefinition?
) : () -> PostViewModel {

    override fun invoke(): PostViewModel {
        // The class argument fixes the requested type to PostViewModel.
        return owner.getViewModel(qualifier, storeProducer, extrasProducer, PostViewModel::class, parameters)
    }

}
