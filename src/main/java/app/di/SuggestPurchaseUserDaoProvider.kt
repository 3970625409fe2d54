package app.di

import purchase.SuggestPurchaseDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the SuggestPurchaseDao exposed by the AppDatabase resolved from this scope.
 */
object SuggestPurchaseUserDaoProvider : Function2<Scope, ParametersHolder, SuggestPurchaseDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SuggestPurchaseDao {
        return scope.get<AppDatabase>().suggestPurchaseDao
    }
}
