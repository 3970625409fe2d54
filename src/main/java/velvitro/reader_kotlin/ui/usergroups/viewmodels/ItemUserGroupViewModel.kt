package velvitro.reader_kotlin.ui.usergroups.viewmodels

import android.graphics.Color
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.usergroup.UserGroup
import es.velvitro.eleo.R
import filters.FilterAdapter

/**
 * One row of the groups list: the group's name, its initials on the group's colour, how many
 * members it has and the filters it shares.
 */
class ItemUserGroupViewModel(group: UserGroup, defaultColor: Int) {

    val name: LiveData<String> = MutableLiveData(group.name)

    val initials: LiveData<String> = MutableLiveData(
        group.name.split(" ").filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1) }.uppercase()
    )

    /** The group's colour as the server writes it ("#RRGGBB"); the app's colour when it has none or a malformed one. */
    val backgroundColor: LiveData<Int> = MutableLiveData(
        try {
            Color.parseColor(group.color)
        } catch (e: RuntimeException) {
            defaultColor
        }
    )

    val userCount: LiveData<String> = MutableLiveData(group.memberIdentifiers.size.toString())

    val usersText: LiveData<Int> = MutableLiveData(R.string.GROUPS_MEMBERS)

    val filterAdapter = FilterAdapter(group.filters)

    val filterRecyclerVisibility: LiveData<Int> =
        MutableLiveData(if (group.filters.isEmpty()) View.GONE else View.VISIBLE)
}
