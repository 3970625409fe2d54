/*
 * Shows a user's total usage statistics: a title count, total time, pages per hour, a bar chart
 * and a row of content-format filter options, all fed by LiveData on a Koin-provided view model.
 * onViewCreated prepares the list, chart and click handlers and starts observing, and the view
 * model's values then flow into the bound views. loadUsage passes the statistics to the view model
 * and selects the "all" option. Every option click goes through onClick, which resets the styling
 * of all five options before highlighting the chosen one and asking the view model for chart data
 * of that format. The chart is rebuilt whenever graphicData emits.
 */
package velvitro.statistics.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding2.StatisticsTotalBinding
import app.prefs.formatDecimal
import app.prefs.hide
import app.prefs.isRtlLayout
import app.reader.storage.tintCompoundDrawables
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import domain.ContentFormat
import domain.ReadingStatistic
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class StatisticsTotalFragment : BaseFragment() {

    companion object {
        /**
         * Takes no arguments and returns a new instance on each call.
         */
        fun createFragment(): StatisticsTotalFragment {
            return StatisticsTotalFragment()
        }
    }

    /**
     * Resolved lazily through Koin on first access.
     */
    private val viewModel: StatisticsTotalViewModel by viewModel()
    /**
     * Stays null until setListener is called, and the trophy click does nothing while it is null.
     */
    private var listener: LatestUseListener? = null
    /**
     * Assigned in onCreateView, so any method that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: StatisticsTotalBinding

    private fun setupClickListener() {
        // trophyIcon is nullable in the binding, so no listener is attached when the view is
        // absent.
        binding.trophyIcon?.setOnClickListener { handleResetClick(it) }
    }

    private fun handleResetClick(view: View) {
        listener?.onDismiss()
    }

    private fun setupRecyclerView() {
        binding.badgesList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, and
        // LiveData delivers its latest value again when they re-register.
        viewModel.totalTitles.observe(viewLifecycleOwner) { showTotalTitles(it) }
        viewModel.totalTime.observe(viewLifecycleOwner) { showTotalTime(it) }
        viewModel.totalPagesPerHour.observe(viewLifecycleOwner) { showPagesPerHour(it) }
        viewModel.graphicData.observe(viewLifecycleOwner) { showGraphicData(it) }
        viewModel.availableTypes.observe(viewLifecycleOwner) { updateOptionVisibility(it) }
    }

    private fun showTotalTitles(totalTitles: Int?) {
        // A null count becomes the text "null" before formatDecimal is applied.
        binding.labelPointsText.text = totalTitles.toString().formatDecimal()
    }

    private fun showTotalTime(totalTime: Long) {
        binding.timeText.setTimeRead(totalTime)
    }

    private fun showPagesPerHour(totalPagesPerHour: String) {
        binding.averageTimeText?.text = totalPagesPerHour.toString().formatDecimal()
    }

    private fun showGraphicData(data: List<Int>) {
        drawBarChart(data.toTypedArray())
    }

    private fun updateOptionVisibility(availableTypes: List<ContentFormat>) {
        // Only the "all" option checks for an empty list, while each format option hides when its
        // own format is missing, so an empty list hides all five. Views are hidden here but never
        // shown again.
        if (availableTypes.isEmpty()) {
            binding.tvOptionAll.hide()
        }
        if (!availableTypes.contains(ContentFormat.EBOOK)) {
            binding.tvOptionEBook.hide()
        }
        if (!availableTypes.contains(ContentFormat.SCORM)) {
            binding.tvOptionSCorm.hide()
        }
        if (!availableTypes.contains(ContentFormat.VIDEO)) {
            binding.tvOptionVideo.hide()
        }
        if (!availableTypes.contains(ContentFormat.AUDIO)) {
            binding.tvOptionAudio.hide()
        }
    }

    private fun handleOptionClick(view: View) {
        // Views are compared against the binding's own views, and any other view, tvOptionAll
        // included, falls through to the else branch, which passes no format.
        when {
            view == binding.tvOptionAudio -> selectOption(binding.tvOptionAudio, ContentFormat.AUDIO)
            view == binding.tvOptionEBook -> selectOption(binding.tvOptionEBook, ContentFormat.EBOOK)
            view == binding.tvOptionSCorm -> selectOption(binding.tvOptionSCorm, ContentFormat.SCORM)
            view == binding.tvOptionVideo -> selectOption(binding.tvOptionVideo, ContentFormat.VIDEO)
            else -> selectOption(binding.tvOptionAll)
        }
    }

    private fun forwardClick(view: View) {
        // Listeners route through the public onClick so every option is reset before the chosen
        // one is styled.
        onClick(view)
    }

    private fun drawBarChart(integers: Array<Int>) {
        // Right-to-left layouts show the values in reverse order
        val data = if (isRtlLayout(requireContext())) {
            integers.reversedArray().toList()
        } else {
            integers.toList()
        }
        // The index becomes x and the value becomes y. For example, [5, 0, 12] gives (0,5), (1,0),
        // (2,12), and under RTL it is reversed first, giving (0,12), (1,0), (2,5).
        val values = mutableListOf<BarEntry>()
        for (i in data.indices) {
            values.add(BarEntry(i.toFloat(), data[i].toFloat()))
        }

        // When the chart already holds a dataset, the first one is reused in place. Otherwise a
        // new BarData is built in the else branch.
        if (binding.dataChart.data != null && binding.dataChart.data.dataSetCount > 0) {
            (binding.dataChart.data.getDataSetByIndex(0) as BarDataSet).apply {
                clear()
                setValues(values)
                setColor(ContextCompat.getColor(requireContext(), R.color.app_color))
            }
            // Both notifications are needed so the data and the chart recompute their bounds
            // before invalidate redraws.
            binding.dataChart.data.notifyDataChanged()
            binding.dataChart.notifyDataSetChanged()
            binding.dataChart.invalidate()
            var chartDescription = ""
            // Each entry appends " <text>," formatted with the value times 60 and its index. For
            // example, a value of 3 at index 7 is passed as 180 and 7.
            for (i in data.indices) {
                chartDescription += " ${
                    getString(
                        R.string.STATS_GRAPHIC_READING_HABIT,
                        data[i] * 60,
                        i
                    )
                },"
            }
            binding.dataChart.contentDescription = chartDescription
        } else {
            // The dataset has an empty label and draws no value text on its bars.
            val set1 = BarDataSet(values, "").apply {
                setDrawValues(false)
                setColor(ContextCompat.getColor(requireContext(), R.color.app_color))
            }
            val dataSets = ArrayList<BarDataSet>()
            dataSets.add(set1)
            val dataBar = BarData(dataSets).apply {
                setValueTextSize(10f)
                // Bars take 0.9 of each x unit, which leaves a 0.1 gap between neighbouring
                // indices.
                setBarWidth(0.9f)
            }

            binding.dataChart.data = dataBar
            binding.dataChart.data.notifyDataChanged()
            binding.dataChart.invalidate()
        }
    }

    private fun selectOption(appCompatTextView: AppCompatTextView, format: ContentFormat? = null) {
        // Only one option ends up highlighted because onClick has already reset all five.
        appCompatTextView.setBackgroundResource(R.drawable.background_onboarding_tag_selected)
        appCompatTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_04))
        appCompatTextView.tintCompoundDrawables(R.color.color_04)
        // A null format is what the "all" option sends.
        viewModel.getCharData(format)
    }

    private fun setupChart() {
        binding.totalBooksText.text = "${getString(R.string.STATS_MINUTES_OF_USAGE)} /" +
                " ${getString(R.string.STATS_HOURS_OF_THE_DAY)}"

        binding.dataChart.setNoDataText(getString(R.string.STATS_NO_DATA))
        binding.dataChart.setDrawBarShadow(false)
        binding.dataChart.setDrawValueAboveBar(true)
        binding.dataChart.description.isEnabled = false
        binding.dataChart.setGridBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_13))
        binding.dataChart.setMaxVisibleValueCount(24)
        binding.dataChart.setPinchZoom(false)
        binding.dataChart.setDrawGridBackground(false)

        binding.dataChart.xAxis.apply {
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setDrawGridLines(false)
            setGranularity(1f)
            setLabelCount(12)
            // Labels get two decimal digits by default, and under RTL this formatter is replaced
            // just below.
            setValueFormatter(DefaultAxisValueFormatter(2))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_54))
            setTextSize(12f)
            if (isRtlLayout(requireContext())) {
                setValueFormatter { value: Float, axis: AxisBase -> formatAxisLabel(value, axis) }
            }
        }

        binding.dataChart.axisLeft.apply {
            setLabelCount(8, false)
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            setSpaceTop(20f)
            // Both y axes are fixed to 0–60, so the scale does not change with the data.
            setAxisMinimum(0f)
            setAxisMaximum(60f)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_54))
            setTextSize(12f)
        }

        binding.dataChart.axisRight.apply {
            setLabelCount(8, false)
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            setSpaceTop(20f)
            setAxisMinimum(0f)
            setAxisMaximum(60f)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_54))
            setTextSize(12f)

        }

        binding.dataChart.legend.apply {
            setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
            setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
            setOrientation(Legend.LegendOrientation.HORIZONTAL)
            setDrawInside(false)
            setForm(Legend.LegendForm.NONE)
            setFormSize(9f)
            setXEntrySpace(4f)
            setTextSize(11f)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_13))
        }

    }

    // Axis labels counted from the other end for right-to-left layouts
    private fun formatAxisLabel(value: Float, axis: AxisBase): String {
        // Labels are counted back from the axis's H value; with H at 23, the label at
        // position 0 reads 23.
        val value = axis.mAxisMaximum.toInt() - value.toInt()
        return value.toString().formatDecimal()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment's container attaches the returned root
        // itself.
        binding = StatisticsTotalBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        // Layout expressions bound to viewModel follow the fragment's own lifecycle rather than
        // viewLifecycleOwner.
        binding.lifecycleOwner = this
        return binding.root
    }

    fun onClick(view: View) {
        listOf(
            binding.tvOptionAll,
            binding.tvOptionSCorm,
            binding.tvOptionAudio,
            binding.tvOptionVideo,
            binding.tvOptionEBook
        ).forEach {
            // The unselected style is applied to all five options before the chosen one is
            // restyled in selectOption.
            it.setBackgroundResource(R.drawable.background_onboarding_tag_not_selected)
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_default))
            it.tintCompoundDrawables(R.color.color_06)
        }
        // runOnUiThread runs the block immediately when already on the UI thread and posts it
        // otherwise.
        requireActivity().runOnUiThread {
            handleOptionClick(view)
        }
    }

    fun loadUsage(data: List<ReadingStatistic>) {
        // The view model is loaded first, and selecting "all" then requests chart data with a null
        // format. This needs the binding, so the view must already exist.
        viewModel.loadTotalUse(data)
        onClick(binding.tvOptionAll)
    }

    fun setListener(listener: LatestUseListener?) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The chart is configured before observers start, so the first graphicData value draws
        // onto an already styled chart.
        setupRecyclerView()

        setupChart()

        setupClickListener()

        observeViewModel()

        // Each of the five options forwards to onClick, sharing one reset-then-select path with
        // loadUsage.
        listOf(
            binding.tvOptionAll,
            binding.tvOptionSCorm,
            binding.tvOptionAudio,
            binding.tvOptionVideo,
            binding.tvOptionEBook
        ).forEach { option ->
            option.setOnClickListener { view ->
                forwardClick(view)
            }
        }
    }

}
