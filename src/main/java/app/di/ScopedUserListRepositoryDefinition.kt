/*
 * Builds a UserListRepository over the CatalogService bound in the scope, passed as
 * scopedCatalogService.
 */
package app.di

import app.config.CatalogService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import userlists.UserListRepository

val ScopedUserListRepositoryDefinition = { scope: Scope, params: ParametersHolder -> UserListRepository(
     scopedCatalogService = scope.get<CatalogService>()
) }
