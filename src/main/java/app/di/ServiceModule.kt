/*
 * Koin module that registers list adapters, each as a factory calling a no-argument constructor.
 * Because a factory builds a new instance on every get or inject, two screens asking for the same
 * adapter class each receive their own object rather than a shared one. The module holds no state
 * and reads nothing from other definitions.
 */
package app.di

import app.authors.list.FollowedAuthorsAdapter
import badges.BadgeAdapter
import adapters.CardAdapter
import badges.StatusBadgeAdapter
import app.bookshelf.list.LoanListAdapter
import catalog.CatalogAdapter
import vv.CertificateAdapter
import challenges.list.ChallengeListAdapter
import charts.ChartAdapter
import checkouts.CheckoutHistoryAdapter
import ui.devices.DevicesAdapter
import groups.GroupListAdapter
import groups.GroupMemberAdapter
import holds.list.HoldListAdapter
import app.items.ItemListAdapter
import adapters.DialogListAdapter
import libraries.LibraryListAdapter
import app.ui.menu.InvitationsAdapter
import app.ui.menu.UserAccountMenuAdapter
import notifications.NotificationListAdapter
import org.koin.dsl.module
import vv.RecordAdapter
import search.WordSearchAdapter
import statistics.BookStatisticsAdapter
import statistics.TotalStatisticsAdapter
import app.suggestions.SuggestionsAdapter

/**
 * No definition takes parameters or other dependencies, so this module can be loaded without any
 * other module, and the order of its lines does not change what is resolved.
 */
val ServiceModule = module {

    // Each adapter is registered under its own concrete class, so callers must request that exact
    // adapter type to resolve it.
    factory { CheckoutHistoryAdapter() }
    factory { HoldListAdapter() }
    factory { NotificationListAdapter() }
    factory { SuggestionsAdapter() }
    factory { LoanListAdapter() }
    factory { RecordAdapter() }
    factory { FollowedAuthorsAdapter() }
    factory { LibraryListAdapter() }
    factory { DialogListAdapter() }
    factory { DevicesAdapter() }
    factory { UserAccountMenuAdapter() }
    factory { InvitationsAdapter() }
    factory { CardAdapter() }
    factory { BadgeAdapter() }
    factory { StatusBadgeAdapter() }
    factory { CatalogAdapter() }
    factory { WordSearchAdapter() }
    factory { ChallengeListAdapter() }
    factory { ItemListAdapter() }
    factory { BookStatisticsAdapter() }
    factory { TotalStatisticsAdapter() }
    factory { ChartAdapter() }
    factory { GroupListAdapter() }
    factory { GroupMemberAdapter() }
    factory { CertificateAdapter() }
}
