/*
 * Koin definition that assembles an InvitationsViewModel from five dependencies resolved in the
 * calling scope, passed by position in constructor order; resolution fails if any one of them has
 * no definition reachable from that scope.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import invitations.InvitationsHelper
import invitations.InvitationsRepository
import invitations.InvitationsService
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetConfigurationUseCase

internal val invitationsViewModelDefinition: Scope.(ParametersHolder) -> InvitationsViewModel =
    {
        InvitationsViewModel(
            get<CoroutineDispatcher>(),
            get<InvitationsRepository>(),
            get<InvitationsService>(),
            get<InvitationsHelper>(),
            get<GetConfigurationUseCase>(),
        )
    }
