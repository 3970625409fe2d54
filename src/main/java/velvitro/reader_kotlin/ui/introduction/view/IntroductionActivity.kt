/*
 * Shows the introduction page through IntroductionViewModel, which the layout binds to directly. A
 * coroutine collects the view model's state: an Image state loads its URL into the icon with
 * Glide, and FinishedState closes the activity. Only the first creation passes the intent's page
 * configuration, possibly null, to notifyViewCreated, so a recreated activity carries on with the
 * page already under way instead of starting it again.
 */
package velvitro.reader_kotlin.ui.introduction.view

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseActivity
import app.databinding2.ActivityIntroductionBinding
import com.bumptech.glide.Glide
import intro.AppIntroPageConfiguration
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel

/**
 * The library's introduction page: header, text, picture and a link, closed by the user or when
 * its countdown ends. Opened with the page under APP_INTRO_PAGE_CONF, or without it to show the
 * page of the stored configuration.
 */
class IntroductionActivity : BaseActivity() {

    private val viewModel: IntroductionViewModel by viewModel()

    private lateinit var binding: ActivityIntroductionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroductionBinding.inflate(layoutInflater)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and starts again on return,
            // so Glide and finish() run only while the activity is at least started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { state ->
                    when (state) {
                        is IntroductionViewModel.ViewState.Image ->
                            Glide.with(this@IntroductionActivity).load(state.urlImage).into(binding.iconView)
                        IntroductionViewModel.ViewState.FinishedState -> finish()
                        IntroductionViewModel.ViewState.IdleState -> {}
                    }
                }
            }
        }

        if (savedInstanceState == null) {
            viewModel.notifyViewCreated(intent.getSerializableExtra(APP_INTRO_PAGE_CONF) as AppIntroPageConfiguration?)
        }
    }

    companion object {
        const val APP_INTRO_PAGE_CONF = "APP_INTRO_PAGE_CONF"
    }
}
