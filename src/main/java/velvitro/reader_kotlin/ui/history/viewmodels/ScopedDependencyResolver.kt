package velvitro.reader_kotlin.ui.history.viewmodels

import checkouts.CheckoutHistoryAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Defers adapter lookup until invoked, so qualifier and parameters apply at resolution time.
 */
class ScopedDependencyResolver(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> CheckoutHistoryAdapter {
    // Resolved from the component's own scope when it has one, otherwise from the root scope
    override fun invoke(): CheckoutHistoryAdapter =
        component.get<CheckoutHistoryAdapter>(qualifier, parameters)
}
