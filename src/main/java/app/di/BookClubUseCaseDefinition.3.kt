package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.bookclub.BookClubUseCase

internal object BookClubUseCaseDefinition : Function2<Scope, ParametersHolder, BookClubUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BookClubUseCase {
        // Both dependencies come from the calling scope, and the ParametersHolder argument is
        // never read.
        return BookClubUseCase(p1.get(), p1.get())
    }
}
