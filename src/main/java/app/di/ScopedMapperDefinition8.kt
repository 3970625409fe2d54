/*
 * Creates an OptionsPresenter around the OptionsDialog resolved from the scope; the
 * ParametersHolder argument is not used.
 */
package app.di

import app.base.OptionsDialog
import options.OptionsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val scopedOptionsPresenter: Scope.(ParametersHolder) -> OptionsPresenter =
    {
        OptionsPresenter(get<OptionsDialog>())
    }
