/*
 * Returns a newly constructed DateComparisons on each call. Neither the Koin scope nor the
 * parameters are used.
 */
package app.di

import app.prefs.DateComparisons
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NoArgSingleProvider : Function2<Scope, ParametersHolder, DateComparisons> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DateComparisons {
        return DateComparisons()
    }
}
