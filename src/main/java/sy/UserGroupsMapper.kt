/*
 * Converts UserGroups to UserGroupsUi, belonged groups first, owned groups second.
 */
package sy

import app.usergroup.UserGroups
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi

fun UserGroups.map(): UserGroupsUi = UserGroupsUi(belongedGroups, ownedGroups)
