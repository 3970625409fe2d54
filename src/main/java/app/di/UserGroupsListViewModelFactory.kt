/*
 * Builds a UserGroupsListViewModel from one dependency resolved in the Koin scope; the parameters
 * holder goes unused.
 */
package app.di

import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 over Scope and ParametersHolder gives the object the shape of a Koin
 * definition.
 */
internal object UserGroupsListViewModelFactory : Function2<Scope, ParametersHolder, UserGroupsListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserGroupsListViewModel =
        UserGroupsListViewModel(scope.get())
}
