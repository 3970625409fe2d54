package app.di

import app.coroutines.SessionRepository
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs only SessionRepository; resolution fails if no definition provides it in this scope.
 */
internal val userGroupsViewModelDefinition: Scope.(ParametersHolder) -> UserGroupsViewModel =
    {
        UserGroupsViewModel(get<SessionRepository>())
    }
