/*
 * Builds an ExternalLinkUseCase from the scope's CheckoutsRepository;
 * ExternalLinkViewModelDefinition resolves the result, so this binding must be visible wherever
 * that ViewModel is created.
 */
package app.di

import app.config.CheckoutsRepository
import links.ExternalLinkUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExternalLinkUseCaseDefinition : Function2<Scope, ParametersHolder, ExternalLinkUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExternalLinkUseCase {
        return ExternalLinkUseCase(
            scope.get<CheckoutsRepository>()
        )
    }
}
