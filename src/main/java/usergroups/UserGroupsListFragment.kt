/*
 * Builds one page of the groups screen from its arguments. newInstance stores the groups and the
 * owned flag in a Bundle. onCreateView reads them back, hands the chosen list to the view model
 * and sets which views show. The data arrives with the arguments, so nothing is loaded here.
 */
package usergroups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding2.FragmentUserGroupListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel

/**
 * One page of the groups screen: the groups the member belongs to, or those the member owns (with
 * the note on administering them); the empty view when there are none.
 */
class UserGroupsListFragment : BaseFragment() {

    private val viewModel by viewModel<UserGroupsListViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUserGroupListBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.groupList.layoutManager = LinearLayoutManager(context)

        // requireArguments throws when the fragment was made without newInstance. A null
        // userGroups gives an empty list, so the empty header shows.
        val owned = requireArguments().getBoolean(ARG_OWNED)
        val userGroups = requireArguments().getParcelable<UserGroupsUi>(ARG_GROUPS)
        val groups = (if (owned) userGroups?.ownedGroups else userGroups?.belongedGroups).orEmpty()
        viewModel.setGroups(groups)

        binding.root.visibility = if (owned) View.VISIBLE else View.GONE
        binding.headerLayout.root.visibility = if (groups.isEmpty()) View.VISIBLE else View.GONE
        // The loading view stays hidden because the groups are already at hand.
        binding.loadingView.visibility = View.GONE
        return binding.getRoot()
    }

    companion object {
        private const val ARG_GROUPS = "user_groups"
        private const val ARG_OWNED = "owned_groups"

        /**
         * Arguments survive the fragment being recreated, and onCreateView reads both keys back
         * from them.
         */
        fun newInstance(userGroups: UserGroupsUi?, owned: Boolean): UserGroupsListFragment =
            UserGroupsListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_GROUPS, userGroups)
                    putBoolean(ARG_OWNED, owned)
                }
            }
    }
}
