/*
 * Builds a GetIntroductionFlagUseCase for Koin, with its repository resolved by type from the
 * scope; parameters are unused.
 */
package app.di

import app.usecases.main.GetIntroductionFlagUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetIntroductionFlagUseCaseDefinition: Function2<Scope, ParametersHolder, GetIntroductionFlagUseCase> = {
    currentScope,
    _ ->
    GetIntroductionFlagUseCase(repository = currentScope.get())
}
