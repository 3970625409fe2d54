/*
 * Constructs an IDataSet from the NotificationService resolved in the scope and ignores the
 * ParametersHolder.
 */
package app.di

import app.config.NotificationService
import app.config.IDataSet
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val scopedDataSet: Scope.(ParametersHolder) -> IDataSet =
    {
        IDataSet(get<NotificationService>())
    }
