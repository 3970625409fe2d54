package app.di

import holds.SuggestPurchaseUserDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the SuggestPurchaseUserDao exposed by the AppDatabase resolved from this scope.
 */
object SuggestPurchaseUserDaoProvider : Function2<Scope, ParametersHolder, SuggestPurchaseUserDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SuggestPurchaseUserDao {
        val suggestPurchaseUserDao: SuggestPurchaseUserDao = scope.get<AppDatabase>().suggestPurchaseUserDao
        return suggestPurchaseUserDao
    }
}
