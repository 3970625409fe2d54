/*
 * Builds an ActiveChallengesViewModel from three dependencies resolved from the scope by inferred
 * type, plus a view mode.
 */
package app.di

import challenges.list.ChallengeListAdapter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel

val ActiveChallengesViewModelDefinition = { scope: Scope, params: ParametersHolder -> ActiveChallengesViewModel(
     scope.get(),
     scope.get(),
     scope.get(),
     ChallengeListAdapter.ViewMode.ITEM_MODE_CARD_VIEW
) }
