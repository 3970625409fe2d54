/*
 * Builds a FreeUrlStrategy from the scoped Context and GetChaptersUseCase, plus a Boolean flag
 * taken from the caller's parameters.
 */
package app.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mediaplayer.strategy.FreeUrlStrategy
import usecase.GetChaptersUseCase

/**
 * Passing parametersOf("x", false) yields false, since the string is skipped, while passing no
 * parameters yields true.
 */
val TrackerFactory: ((Scope, ParametersHolder) -> FreeUrlStrategy) = { scope, params ->
    val context: Context = scope.get()
    val getChaptersUseCase: GetChaptersUseCase = scope.get()
    // First Boolean among the parameters, true when none is given
    FreeUrlStrategy(context, getChaptersUseCase, params.values.filterIsInstance<Boolean>().firstOrNull() ?: true)
}
