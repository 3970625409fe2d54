package app.di

import audiobook.FindawayLoanDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the FindawayLoanDao exposed by the AppDatabase resolved from this scope.
 */
object QuanerelLoanDaoProvider : Function2<Scope, ParametersHolder, FindawayLoanDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FindawayLoanDao {
        val quanerelLoanDao: FindawayLoanDao = scope.get<AppDatabase>().quanerelLoanDao
        return quanerelLoanDao
    }
}
