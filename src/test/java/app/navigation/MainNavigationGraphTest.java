/*
 * Inflates main_navigation.xml and checks it three ways: the start destination, the drawer
 * destination ids, and a list of generated NavDirections. Each direction's action id must resolve
 * on the root graph to a destination, found recursively in nested graphs. Each argument the
 * direction's bundle carries must fit the destination's declared type. Nothing is navigated; the
 * activity and navigators are only there so the inflater can build the graph.
 */
package app.navigation;

import android.app.Application;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavAction;
import androidx.navigation.NavArgument;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.NavType;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import app.bookshelf.nav.BookshelfFragmentDirections;
import app.events.ui.EventsFragmentDirections;
import app.lists.ui.RecordNavDirections;
import app.lists.ui.UserListsFragmentDirections;
import app.more.MoreFragmentDirections;
import banner.BannerCatalogDirections;
import challenges.banner.ChallengesNavigation;
import es.velvitro.eleo.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import navigation.UserNavigationDirections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import settings.navigation.SettingsFragmentDirections;
import velvitro.reader_kotlin.ui.notification.domain.UiNotification;
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The main screen's navigation graph (res/xml/main_navigation.xml) inflates; the side drawer's ids are
 * destinations in it, and every action of the Directions classes leads to a destination that takes
 * the arguments its bundle carries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainNavigationGraphTest {

    @Test
    public void directionsAndDrawerIdsResolve() {
        // setup() takes the activity through create, start and resume, so its fragment manager
        // exists for the FragmentNavigator.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // NavInflater throws for an XML tag whose navigator is not registered, so the graph,
        // activity and fragment navigators cover every destination kind the file uses.
        NavigatorProvider navigators = new NavigatorProvider();
        navigators.addNavigator(new NavGraphNavigator(navigators));
        navigators.addNavigator(new ActivityNavigator(activity));
        navigators.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), android.R.id.content));
        NavGraph graph = new NavInflater(activity, navigators).inflate(R.xml.main_navigation);
        // The graph must start at the home nested graph.
        assertEquals(R.id.home_nav_graph, graph.getStartDestination());

        // NavGraph.findNode looks among the graph's direct children and then its parents, so each
        // drawer id must be a top-level node of the main graph.
        for (int id : new int[]{R.id.home_nav_graph, R.id.search_nav_graph, R.id.bookshelf_nav_graph, R.id.holdsFragment,
                R.id.lists_nav_graph, R.id.purchaseSuggestionsFragment, R.id.historyFragment, R.id.statisticsTabletFragment,
                R.id.challengesMainTabletFragment, R.id.gamificationFragment, R.id.bookClubFragment, R.id.notificationFragment,
                R.id.settings_nav_graph, R.id.helpFragment, R.id.settingsInformationFragment, R.id.introductionActivity,
                R.id.eventsFragment2, R.id.careerPlanFragment, R.id.onboardingActivity, R.id.invitationsFragment,
                R.id.userAccountFragment}) {
            // The resource name is the failure message, so a missing id is reported by name, not
            // by number.
            assertNotNull(activity.getResources().getResourceName(id), graph.findNode(id));
        }

        UiNotification notification = new UiNotification("1", "t", "m", 0L, true, false);
        UserGroupsUi groups = new UserGroupsUi(Collections.emptyList(), Collections.emptyList());
        List<NavDirections> directions = new ArrayList<>();
        // Kotlin companion objects are reached from Java through their Companion field.
        MoreFragmentDirections.Companion more = MoreFragmentDirections.Companion;
        Collections.addAll(directions, more.toHistoryFragment(), more.toHoldsFragment(), more.toPurchaseSuggestionsFragment(),
                more.toStatisticsFragment(), more.toStatisticsTabletFragment(), more.toBookClubFragment(),
                more.toIntroductionActivity(), more.toOnboardingActivity(), more.toNotificationFragment(),
                more.toChallengesMainFragment(), more.toChallengesMainTabletFragment(), more.toGamificationFragment(),
                more.toSettingsFragment(), more.toUserAccountFragment(true, groups), more.toHelpFragment(),
                more.toSettingsInformationFragment(), more.toInvitationsFragment(), more.toCareerPlanFragment(),
                more.toEventsFragment());
        SettingsFragmentDirections.Companion settings = SettingsFragmentDirections.Companion;
        Collections.addAll(directions, settings.toLanguageActivity(), settings.toAccessibilitySettings(),
                settings.toBookshelvesSettings(), settings.toHoldsSettings(), settings.toRecommendationsSettings());
        UserNavigationDirections.Companion user = UserNavigationDirections.Companion;
        Collections.addAll(directions, user.actionToUserGroups(groups), user.actionToInvitations(),
                user.actionToChangePassword(), user.actionToEditProfile());
        // Directions that need arguments are given sample values, such as record "r1" and user
        // "1001", so their bundles carry entries to check.
        Collections.addAll(directions, NotificationNavigation.Companion.toContent(notification),
                ChallengesNavigation.Companion.addChallengeAction(),
                BannerCatalogDirections.Companion.actionItem(7),
                BookshelfFragmentDirections.DirectionsFactory.createAction("r1", "1001", null, null, false, false, null),
                RecordNavDirections.Companion.create("r1", "1001", null, null, false, false, null),
                UserListsFragmentDirections.Companion.recordNavGraphAction("r1", "1001", null, null, false, false, null),
                UserListsFragmentDirections.Companion.searchResultAction("s", "t", null, "p"),
                EventsFragmentDirections.Companion.actionToSearchResult("s", "t", null, null, "null", false));

        for (NavDirections direction : directions) {
            String name = activity.getResources().getResourceName(direction.getActionId());
            // getAction searches the destination's own actions and then its parents'. On the root
            // graph this finds only actions declared on the root graph itself.
            NavAction action = graph.getAction(direction.getActionId());
            assertNotNull(name, action);
            // The target can sit inside a nested graph, so the recursive find is used instead of
            // findNode.
            NavDestination destination = find(graph, action.getDestinationId());
            assertNotNull(name + " leads nowhere", destination);
            Bundle arguments = direction.getArguments();
            for (Map.Entry<String, NavArgument> declared : destination.getArguments().entrySet()) {
                // A declared argument the bundle lacks is skipped; only values actually carried
                // are checked.
                if (!arguments.containsKey(declared.getKey())) continue;
                NavType<?> type = declared.getValue().getType();
                Object value = type.get(arguments, declared.getKey());
                String what = name + ": " + declared.getKey();
                // A null value passes only if its argument is declared nullable. Built-in type
                // names such as "integer" have no dot, so only class-named types are checked with
                // isInstance.
                if (value == null) assertTrue(what + " is not nullable", declared.getValue().isNullable());
                else if (type.getName().contains(".")) assertTrue(what, type(type.getName()).isInstance(value));
            }
        }
    }

    /**
     * Loads a NavType's class by name; an unknown class fails the test as an AssertionError.
     */
    private static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Searches depth-first: the graph's own findNode first, then each child graph in turn. The
     * null check stops further descent once a node is found.
     */
    private static NavDestination find(NavGraph graph, int id) {
        NavDestination node = graph.findNode(id);
        for (NavDestination child : graph) {
            if (node == null && child instanceof NavGraph) node = find((NavGraph) child, id);
        }
        return node;
    }
}
