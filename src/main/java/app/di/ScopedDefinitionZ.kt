/*
 * Builds a ReadingRepository from the scope's ReadingConfigProvider each time the lambda runs; the
 * ParametersHolder is not read.
 */
package app.di

import app.config.ReadingConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reading.ReadingRepository

internal val scopedReadingRepository: Scope.(ParametersHolder) -> ReadingRepository =
    {
        ReadingRepository(get<ReadingConfigProvider>())
    }
