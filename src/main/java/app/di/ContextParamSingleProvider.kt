/*
 * Koin definition body that builds an ExoPlayerStrategy from the scope's Context and
 * GetChaptersUseCase, plus a Boolean flag read from the definition parameters.
 */
package app.di

import android.content.Context
import app.mediaplayer.strategy.ExoPlayerStrategy
import usecase.GetChaptersUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextParamSingleProvider : Function2<Scope, ParametersHolder, ExoPlayerStrategy> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExoPlayerStrategy {
        // Given parameters ("id", false, true), the String fails the Boolean cast and is skipped,
        // so the flag passed is false.
        return ExoPlayerStrategy(
            scope.get<Context>(),
            scope.get<GetChaptersUseCase>(),
            // first Boolean among the definition parameters, true when none is given
            parameters.values.firstNotNullOfOrNull { it as? Boolean } ?: true
        )
    }
}
