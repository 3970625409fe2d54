/*
 * Koin definition function that creates a fresh CatalogBannerItemViewModel on every call, needing
 * nothing from the scope or the parameters.
 */
package app.di

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogBannerItemViewModelDefinition : Function2<Scope, ParametersHolder, CatalogBannerItemViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CatalogBannerItemViewModel {
        return CatalogBannerItemViewModel()
    }
}
