/*
 * Creates an InvitationsRepository from ConfigPreferences; the InvitationsViewModel definition
 * resolves this type, so it needs this or another InvitationsRepository definition in scope.
 */
package app.di

import app.config.ConfigPreferences
import invitations.InvitationsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val scopedInvitationsRepository: Scope.(ParametersHolder) -> InvitationsRepository =
    {
        InvitationsRepository(get<ConfigPreferences>())
    }
