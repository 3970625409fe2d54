/*
 * Creates a MediaPlayerStrategy on each call, taking its single dependency from the Koin scope by
 * the constructor parameter's type.
 */
package app.di

import app.mediaplayer.strategy.MediaPlayerStrategy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object FactoryMediaPlayerStrategyDefinition : Function2<Scope, ParametersHolder, MediaPlayerStrategy> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): MediaPlayerStrategy = MediaPlayerStrategy(scope.get())
}
