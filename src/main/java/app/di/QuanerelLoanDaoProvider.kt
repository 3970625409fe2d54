package app.di

import multimedia.MultimediaDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the MultimediaDao exposed by the AppDatabase resolved from this scope.
 */
object QuanerelLoanDaoProvider : Function2<Scope, ParametersHolder, MultimediaDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MultimediaDao {
        return scope.get<AppDatabase>().multimediaDao
    }
}
