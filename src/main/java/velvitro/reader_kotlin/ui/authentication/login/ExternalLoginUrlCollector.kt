package velvitro.reader_kotlin.ui.authentication.login

// Stores each emitted external login URL on the view model.
class ExternalLoginUrlCollector(viewModel: LoginViewModel) : kotlinx.coroutines.flow.FlowCollector<String> {

    private val viewModel = viewModel

    /**
     * Each emission overwrites the stored URL, so only the most recent one is kept.
     */
    override suspend fun emit(value: String) {
        viewModel._externalLoginUrl = value
    }
}
