package velvitro.reader_kotlin.ui.usergroups.viewmodels

import androidx.lifecycle.ViewModel
import app.usergroup.UserGroup
import groups.GroupListAdapter

/** One page of the groups screen: the groups it lists. */
class UserGroupsListViewModel(val groupListAdapter: GroupListAdapter) : ViewModel() {

    fun setGroups(groups: List<UserGroup>) {
        groupListAdapter.updateGroups(groups)
    }
}
