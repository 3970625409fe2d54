/*
 * Pages the groups screen with a fixed count of pages set by limit. Each page is a
 * UserGroupsListFragment built from the latest groups, with the first page passing owned false and
 * the rest owned true. setUserGroups bumps a generation counter that the item ids encode, so every
 * page is rebuilt with the new data.
 */
package adapters

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import es.velvitro.eleo.R
import usergroups.UserGroupsListFragment
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi

/**
 * The pages of the groups screen: the groups the member belongs to and, when there is a second
 * page, the groups the member owns.
 */
class RankingNavigationDirections(
    private val limit: Int,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var userGroups: UserGroupsUi? = null
    private var generation = 0L

    fun setUserGroups(userGroups: UserGroupsUi?) {
        this.userGroups = userGroups
        generation++
        notifyDataSetChanged()
    }

    @StringRes
    fun getTitleResId(position: Int): Int =
        if (position == 0) R.string.GROUPS_BELONGED_TITLE else R.string.GROUPS_OWNED_TITLE

    override fun getItemCount(): Int = limit

    override fun createFragment(position: Int): Fragment =
        UserGroupsListFragment.newInstance(userGroups, owned = position != 0)

    /**
     * Ids come in one block of limit per generation. With limit 2 and generation 3, the pages get
     * ids 6 and 7, and containsItem accepts only that block, so pages from older generations are
     * dropped.
     */
    override fun getItemId(position: Int): Long = generation * limit + position

    override fun containsItem(itemId: Long): Boolean =
        itemId >= generation * limit && itemId < (generation + 1) * limit
}
