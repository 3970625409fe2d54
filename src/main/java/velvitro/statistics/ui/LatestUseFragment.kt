/*
 * Shows a latest-use list bound to a view model: the layout is inflated through data binding with
 * the view model set as its model, lists passed in by the host go to that view model, and taps on
 * the icon are reported to an optional listener.
 */
package velvitro.statistics.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding2.StatisticsLatestUseBinding
import model.ReadingStatistic
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LatestUseFragment : BaseFragment() {

  private lateinit var binding: StatisticsLatestUseBinding
  private val viewModel: StatisticsLatestUseViewModel by viewModel()
  private var listener: LatestUseListener? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = StatisticsLatestUseBinding.inflate(inflater, container, false)
    binding.model = viewModel
    // Lets the binding observe the view model's live data using this fragment's lifecycle.
    binding.lifecycleOwner = this
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUpListeners()
    setUpRecyclerView()
  }

  /**
   * The binding exposes the icon as nullable, so with no icon no handler is set; a tap before
   * setListener does nothing.
   */
  private fun setUpListeners() = binding.iconImage?.setOnClickListener { listener?.onViewAllClick() }

  fun setLatestUseList(list: List<ReadingStatistic>) {
    viewModel.loadLatestUse(list)
  }

  fun setListener(listener: LatestUseListener) {
    this.listener = listener
  }

  private fun setUpRecyclerView() {
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
  }

  companion object {
    fun create() = LatestUseFragment()
  }
}
