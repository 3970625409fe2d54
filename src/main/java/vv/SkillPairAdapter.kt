/*
 * Lays skills out two per row and shows a detail panel inside the row that holds the selected
 * skill. Row n holds flat skills 2n and 2n+1. bindDetail stores the selected flat index and the
 * detail data in adapter fields, then redraws the old and new selected rows; onBindViewHolder
 * reads those fields to mark the left or right card and fill the panel. A tap on an unselected
 * card only reports its flat index through onIndexSelected, and the selection itself changes only
 * when bindDetail is next called.
 */
package vv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bj.CareerPlanSection
import careerplan.ItemViewModel
import bj.Level
import app.databinding.visibleOrGone
import app.databinding2.SkillsItemTabletBinding
import xi.CareerPlanLevel
import app.prefs.hide
import app.reader.storage.dpToPixels
import kotlin.math.ceil

class SkillPairAdapter : RecyclerView.Adapter<SkillPairAdapter.SkillPairViewHolder>() {
    private var skills: List<ItemViewModel> = listOf()
    var onIndexSelected: ((index: Int) -> Unit)? = null
    var onRecordClick: ((record: CareerPlanLevel) -> Unit)? = null
    var onLevelClick: ((level: Level) -> Unit)? = null
    var onDetailClose: (() -> Unit)? = null
    /**
     * The detail card shows only when this is true and skillDetail is non-null.
     */
    private var detailVisible: Boolean = true
    /**
     * Detail for the selected skill; while it is null a selected row shows the progress bar
     * instead of the detail card.
     */
    private var skillDetail: CareerPlanSection? = null
    /**
     * Flat index into skills, -1 for none; its row is selectedIndex / 2 and its side is
     * selectedIndex % 2.
     */
    private var selectedIndex = -1
    /**
     * Passed to presenter.setTotalCount on every bind, then replaced by the selected skill's own
     * level when detail is present.
     */
    private var level = 0
    private var levelInProgress = ""
    private var progress = 0

    /**
     * An equal list skips the redraw, and the selection fields are kept either way.
     */
    fun setSkills(skills: List<ItemViewModel>)  {
        if (skills != this.skills) {
            this.skills = skills
            notifyDataSetChanged()
        }
    }

    fun bindDetail(
        skillDetail: CareerPlanSection?,
        selectedIndex: Int,
        level: Int = 0,
        levelInProgress: String = "",
        progress: Int = 0,
        detailVisible: Boolean = true,
    ) {
        this.skillDetail = skillDetail
        this.detailVisible = detailVisible
        // Kept so the formerly selected row can be redrawn without its marks; on the first call it
        // is -1, and -1 / 2 is 0 in integer division, so row 0 is used.
        val previousSelected = this.selectedIndex
        this.selectedIndex = selectedIndex
        this.level = level
        this.levelInProgress = levelInProgress
        this.progress = progress
        // Debug text, built but not logged
        "skills index ${selectedIndex / 2} ${previousSelected / 2}"
        // Clearing the selection with -1 still redraws row 0, since -1 / 2 truncates to 0.
        notifyItemChanged(selectedIndex / 2)
        // When the old and new selections share a row, the row is already redrawn above.
        // Otherwise, e.g. indices 1 and 2, the old row is redrawn as well.
        if (previousSelected / 2 != selectedIndex / 2) {
            notifyItemChanged(previousSelected / 2)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkillPairViewHolder {
        val vb = SkillsItemTabletBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SkillPairViewHolder(vb)
    }

    override fun onBindViewHolder(holder: SkillPairViewHolder, position: Int) {
        val skill1 = skills[position * 2]
        // The right skill exists only when the list reaches past this row's end: with 5 skills,
        // row 2 tests 5 > 6, which is false, so skill2 is null.
        val skill2 = if (skills.size > (position + 1) * 2) {
            skills[position * 2 + 1]
        } else {
            null
        }
        // 0 = left skill selected, 1 = right skill selected, -1 = none in this row
        val selected = if (position == selectedIndex / 2) {
            // With selectedIndex -1, row 0 matches because -1 / 2 is 0, but -1 % 2 is -1, so no
            // side is marked.
            selectedIndex % 2
        } else {
            -1
        }
        holder.bindSkillPair(
            skill1,
            skill2,
            selected
        )
    }

    /**
     * Rounds up so an odd count gets a last row with one skill: 5 skills give ceil(2.5) = 3 rows.
     */
    override fun getItemCount(): Int  = ceil(skills.size / 2.0f).toInt()

    inner class SkillPairViewHolder (private val binding: SkillsItemTabletBinding) : RecyclerView.ViewHolder(binding.root)  {

        // Each row holder owns its own record and level adapters, made once and kept across
        // rebinds.
        private val recordAdapter: RecordAdapter = RecordAdapter()
        private val levelAdapter = LevelAdapter()

        init {
            binding.presenter.apply {
                sectionsList.layoutManager = LinearLayoutManager(binding.root.context)
                sectionsList.adapter = levelAdapter

                itemsList.layoutManager = LinearLayoutManager(
                    binding.root.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                itemsList.adapter = recordAdapter
            }
        }

        fun bindSkillPair(skill1: ItemViewModel, skill2: ItemViewModel?, selected: Int) {
            binding.apply {
                setOnItemClickListener(skill1)
                setOnItemLongClickListener(skill2)

                indicator1.visibleOrGone = selected == 0
                iconBadge.visibleOrGone = selected == 1
                binding.selected.visibleOrGone = selected == 0
                // The selected card is raised by 5 dp, converted to pixels for the device; the
                // other stays flat.
                cardMain.elevation = (if (selected == 0) 5.0f else 0.0f).dpToPixels(root.context)
                // The listener captures this bind's selected value, so a tap is judged against the
                // state at bind time.
                cardMain.setOnClickListener {
                    onSkillLeftClicked(
                        selected,
                        this@SkillPairViewHolder,
                        this@SkillPairAdapter,
                        skill1
                    )
                }

                selected2.visibleOrGone = selected == 1
                cardSecondary.elevation = (if (selected == 1) 5.0f else 0.0f).dpToPixels(root.context)
                // INVISIBLE rather than GONE keeps the empty right slot's space in the layout.
                cardSecondary.visibility = if (skill2 == null) View.INVISIBLE else View.VISIBLE
                cardSecondary.setOnClickListener {
                    onSkillRightClicked(
                        selected,
                        this@SkillPairViewHolder,
                        this@SkillPairAdapter,
                        skill2
                    )
                }
                // The inner adapter callbacks are reset on each bind so they forward to the
                // adapter's current handlers.
                levelAdapter.onLevelClick = {
                    onLevelClick?.invoke(it)
                }
                recordAdapter.onRecordClick = {
                    onRecordClick?.invoke(it)
                }
                presenter.countText.setOnClickListener {
                    onDetailCloseClicked(this@SkillPairAdapter)
                }
                // Set from the adapter fields even on rows without a selection; overwritten below
                // with the selected skill's level when detail is present.
                presenter.setTotalCount(this@SkillPairAdapter.level)
                presenter.setSubtitle(this@SkillPairAdapter.levelInProgress)

                // Debug text, built but not logged
                "skills: ${skill1.name} selected $selected"

                if (selected >= 0) {
                    if (skillDetail != null && detailVisible) {
                        binding.cardProgress.visibility = View.VISIBLE
                    } else {
                        binding.cardProgress.visibility = View.GONE
                    }
                    skillDetail?.let {
                        levelAdapter.setLevels(it.levels)
                        recordAdapter.setRecords(it.records)
                        presenter.sectionsList.adapter = levelAdapter
                        presenter.itemsList.adapter = recordAdapter
                        presenter.apply {
                            setTotalCount(
                                if (selected == 0) {
                                    skill1.level
                                } else {
                                    // A right-side selection with no right skill falls back to 0.
                                    skill2?.level ?: 0
                                }
                            )
                            setSubtitle(this@SkillPairAdapter.levelInProgress)
                            setSection(this@SkillPairAdapter.skillDetail)
                            // Detail data has arrived, so the spinner is hidden.
                            binding.progressBar.visibility = View.GONE
                            setProgressPercent(this@SkillPairAdapter.progress)
                        }
                    }
                    // Selected but no detail yet: the spinner shows while the detail card stays
                    // gone.
                    if (skillDetail == null) {
                        progressBar.visibility = View.VISIBLE
                    }

                } else {
                    // Rows with no selection hide the panel and spinner, which also clears them
                    // from a recycled holder that showed them before.
                    cardProgress.visibility = View.GONE
                    progressBar.visibility = View.GONE
                }
            }
        }

        private fun onSkillLeftClicked(
            selected: Int,
            holder: SkillPairViewHolder,
            adapter: SkillPairAdapter,
            skill1: ItemViewModel
        ) {
            // A tap on the card that is already selected does nothing.
            if (selected != 0) {
                // Marks are hidden at once, before bindDetail redraws the row with the new
                // selection.
                holder.binding.cardProgress.hide()
                holder.binding.indicator1.hide()
                holder.binding.selected.hide()
                adapter.onIndexSelected?.invoke(adapter.skills.indexOf(skill1))
            }
        }


        private fun onSkillRightClicked(
            selected: Int,
            holder: SkillPairViewHolder,
            adapter: SkillPairAdapter,
            skill2: ItemViewModel?
        ) {
            if (selected != 1) {
                holder.binding.cardProgress.hide()
                holder.binding.indicator1.hide()
                holder.binding.selected2.hide()
                adapter.onIndexSelected?.invoke(adapter.skills.indexOf(skill2))
            }
        }

        private fun onDetailCloseClicked(
            adapter: SkillPairAdapter
        ) {
            // The count text in the panel acts as its close control.
            adapter.onDetailClose?.invoke()
        }
    }
}
