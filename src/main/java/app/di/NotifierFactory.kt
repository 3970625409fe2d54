package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mediaplayer.strategy.QuanerelStrategy

/**
 * QuanerelStrategy takes two dependencies, each resolved by type from this scope.
 */
val NotifierFactory: ((Scope, ParametersHolder) -> QuanerelStrategy) = { scope, _ ->
    QuanerelStrategy(scope.get(), scope.get())
}
