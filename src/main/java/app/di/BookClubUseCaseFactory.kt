/*
 * Creates a BookClubUseCase for Koin from two dependencies resolved in the scope; the
 * ParametersHolder argument is never read.
 */
package app.di

import app.bookclub.BookClubUseCase
import app.config.BookClubRepository
import app.config.CheckoutsRepository
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for BookClubUseCase.
 */
internal object BookClubUseCaseFactory : Function2<Scope, ParametersHolder, BookClubUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BookClubUseCase {
        // BookClubRepository is resolved first and CheckoutsRepository second, matching the
        // constructor. Either lookup throws if its type has no unqualified definition.
        return BookClubUseCase(
            p1.get(Reflection.getOrCreateKotlinClass(BookClubRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(CheckoutsRepository::class.java), null, null)
        )
    }
}
