package app.di

import mediaplayer.helpers.StatsHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definición factory. */
internal val PairedRepositoryDefinition : Scope.(ParametersHolder) ->StatsHelper = {
    StatsHelper(statisticsRepository = get(), velvitroRepository = get())
}
