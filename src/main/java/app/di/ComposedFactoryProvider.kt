/*
 * Builds a new IDataSet around the DataSetRepository resolved from the Koin scope on each call.
 * The definition parameters are ignored.
 */
package app.di

import app.config.DataSetRepository
import app.config.IDataSet
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComposedFactoryProvider : Function2<Scope, ParametersHolder, IDataSet> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IDataSet {
        return IDataSet(scope.get<DataSetRepository>())
    }
}
