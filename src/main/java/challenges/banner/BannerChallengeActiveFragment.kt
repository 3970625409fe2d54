/*
 * Shows one active challenge as a banner, backed by a data-binding layout whose variables are the
 * fragment and its view model. The challenge travels as a parcelable argument under the key
 * "challenge": the factory writes it, and onViewCreated reads it and hands it to the view model's
 * bind. Before that call, three info observers are registered, each tied to the view lifecycle.
 * The binding is created in onCreateView and unbound in onDestroyView.
 */
package challenges.banner

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.databinding2.BannerChallengeActiveBinding
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class BannerChallengeActiveFragment : BaseFragment() {

    private lateinit var binding: BannerChallengeActiveBinding

    private val viewModel: BannerChallengeActiveViewModel by viewModel()

    private fun observeInfoBanners() {
        // The tracker is resolved from Koin once per call, and the three observers below share it.
        val tracker: AnalyticsTracker = get()
        viewModel.apply {
            showInfoCheckoutTitlesChallenge.observe(
                viewLifecycleOwner,
                Observer {
                    // The banner event is tracked on every emission, even when content is false or
                    // null.
                    tracker.track("EVENT_CHALLENGE_INFO_BANNER")
                    // A null content counts as false, so only a true value tracks the info event
                    // and opens the checkouts dialog.
                    if (it.content ?: false) {
                        tracker.track("EVENT_CHALLENGES_INFO")
                        showAlertDialog(
                            R.string.CHALLENGES_JOIN,
                            R.string.CHALLENGES_INFO_TYPE_CHECKOUTS,
                            R.string.REUSABLE_KEY_ACCEPT,
                            { /*No action needed*/ }
                        )
                    }
                }
            )
            // Same handling as the checkouts observer, but the dialog shows the hours message.
            showInfoReadingTimeChallenge.observe(
                viewLifecycleOwner,
                Observer {
                    tracker.track("EVENT_CHALLENGE_INFO_BANNER")
                    if (it.content ?: false) {
                        tracker.track("EVENT_CHALLENGES_INFO")
                        showAlertDialog(
                            R.string.CHALLENGES_JOIN,
                            R.string.CHALLENGES_INFO_TYPE_HOURS,
                            R.string.REUSABLE_KEY_ACCEPT,
                            { /*No action needed*/ }
                        )
                    }
                }
            )
            // Same handling again, with the titles message.
            showInfoTitlesReadChallenge.observe(
                viewLifecycleOwner,
                Observer {
                    tracker.track("EVENT_CHALLENGE_INFO_BANNER")
                    if (it.content ?: false) {
                        tracker.track("EVENT_CHALLENGES_INFO")
                        showAlertDialog(
                            R.string.CHALLENGES_JOIN,
                            R.string.CHALLENGES_INFO_TYPE_TITLES,
                            R.string.REUSABLE_KEY_ACCEPT,
                            { /*No action needed*/ }
                        )
                    }
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is not attached to the container here, because the fragment returns the root
        // view to the framework.
        binding = BannerChallengeActiveBinding.inflate(inflater, container, false)
        binding.let {
            // A lifecycle owner lets layout expressions observe LiveData from the view model.
            it.lifecycleOwner = this
            it.viewModel = viewModel
        }
        return binding.root
    }

    override fun onDestroyView() {
        // This guard skips unbinding when onCreateView never assigned the binding, which would
        // otherwise throw an uninitialized-property exception.
        if (::binding.isInitialized) {
            binding.unbind()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeInfoBanners()
        // requireArguments throws if the fragment has no arguments at all, while a missing
        // challenge only skips bind.
        requireArguments().getParcelable<ChallengeUi>("challenge")?.run {
            viewModel.bind(this)
        }
    }

    companion object Factory {
        /**
         * The challenge is stored under the same key that onViewCreated reads back.
         */
        fun newInstance(
            challenge: ChallengeUi
        ) = BannerChallengeActiveFragment().apply {
            arguments = Bundle().apply {
                putParcelable("challenge", challenge)
            }
        }
    }
}
