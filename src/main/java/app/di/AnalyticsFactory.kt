/*
 * Builds a FreeFileStrategy from the Context and GetChaptersUseCase resolved from the Koin scope,
 * plus a Boolean flag the caller may pass as a parameter.
 */
package app.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mediaplayer.strategy.FreeFileStrategy
import usecase.GetChaptersUseCase

/**
 * A call such as get { parametersOf(false) } gives the strategy false; parameters of any other
 * type are skipped.
 */
val AnalyticsFactory: ((Scope, ParametersHolder) -> FreeFileStrategy) = { scope, params ->
    val context: Context = scope.get()
    val getChaptersUseCase: GetChaptersUseCase = scope.get()
    // First Boolean among the parameters, true when none is given
    FreeFileStrategy(context, getChaptersUseCase, params.values.filterIsInstance<Boolean>().firstOrNull() ?: true)
}
