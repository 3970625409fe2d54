/*
 * Returns the loanDao property of the AppDatabase resolved from the scope. It is held in a local
 * typed as LoanDao before being returned.
 */
package app.di

import books.LoanDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoanDaoProvider : Function2<Scope, ParametersHolder, LoanDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoanDao {
        val loanDao: LoanDao = scope.get<AppDatabase>().loanDao
        return loanDao
    }
}
