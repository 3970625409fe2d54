/*
 * Koin definition body that resolves AppDatabase from the scope and returns its annotationDao
 * property. The definition parameters are ignored.
 */
package app.di

import reader.AnnotationDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnnotationDaoProvider : Function2<Scope, ParametersHolder, AnnotationDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnnotationDao {
        return scope.get<AppDatabase>().annotationDao
    }
}
