package app.di

import velvitro.reader_kotlin.ui.onboarding.viewmodel.QuestionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs only CoroutineDispatcher; parameters supplied at the call site are discarded without use.
 */
val QuestionViewModelDefinition: Function2<Scope, ParametersHolder, QuestionViewModel> = { scope, _ ->
    QuestionViewModel(
        scope.get()
    )
}
