/*
 * Shows more information about points, as a dialog that stays open on outside taps on tablets and
 * as a full screen elsewhere, with content bound to a view model that is loaded once the binding
 * is attached.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import app.base.BaseActivity
import app.databinding2.PointsMoreInformationBinding
import extensions.isTablet
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PointsMoreInformationActivity : BaseActivity() {
    private val viewModel: PointsMoreInformationViewModel by viewModel()
    private lateinit var binding: PointsMoreInformationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies when the window is created.
        if (isTablet(this)) {
            setFinishOnTouchOutside(false)
            setTheme(R.style.AppTheme_Dialog)
        }
        super.onCreate(savedInstanceState)

        binding = PointsMoreInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setting the lifecycle owner lets the layout follow observable data in the model.
        binding.lifecycleOwner = this
        binding.model = viewModel

        viewModel.loadMoreInformation()
        showSuggestCloseIcon()
        setupListeners()
    }

    private fun setupListeners() {
        binding.mIconFifth.setOnClickListener {
            finish()
        }
    }
}
