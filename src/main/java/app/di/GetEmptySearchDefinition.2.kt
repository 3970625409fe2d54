package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.search.GetEmptySearch

internal object GetEmptySearchDefinition : Function2<Scope, ParametersHolder, GetEmptySearch> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetEmptySearch {
        // GetEmptySearch's single dependency is fetched by type from the Koin scope this runs in.
        return GetEmptySearch(p1.get())
    }
}
