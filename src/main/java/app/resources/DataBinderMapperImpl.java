/*
 * Resolves layout ids and root-view tags into binding objects for the data binding library. A
 * known layout id is first turned into a small code through layoutIdToCode. getDataBinder then
 * picks one of four factory methods by the code's range of fifty. Inside that method, the tag on
 * the inflated root view picks the binding class for the resource folder the file came from.
 * getLayoutId works the other way, from a tag string to a layout id, and convertBrIdToString names
 * variable ids; both read static tables that are filled once and only read afterwards.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.AboutBinding2;
import app.databinding2.MainToolbarBinding;
import app.databinding2.ThemeSettingsBinding;
import app.databinding2.AcceptHoldBinding;
import app.databinding2.ActiveChallengesBinding2;
import app.databinding2.ActivityChangePasswordBinding;
import app.databinding2.ActivityHistoryBinding;
import app.databinding2.ActivityOnBoardingBinding;
import app.databinding2.ActivityRankingBinding2;
import app.databinding2.ActivityRecoverPasswordBinding2;
import app.databinding2.AddChallengeBinding;
import app.databinding2.AddChallengeBinding2;
import app.databinding2.AddChallengeButtonBinding;
import app.databinding2.AppBarBinding;
import app.databinding2.BadgesBinding;
import app.databinding2.BannerBinding;
import app.databinding2.BannerChallengeActiveBinding2;
import app.databinding2.BookClubBinding;
import app.databinding2.BookClubBinding2;
import app.databinding2.BookClubFragmentBinding;
import app.databinding2.BookClubFragmentBinding2;
import app.databinding2.BookClubItemBinding;
import app.databinding2.BookClubListBinding2;
import app.databinding2.BookClubSectionsBinding;
import app.databinding2.BookshelfFragmentBinding;
import app.databinding2.BookshelfItemBinding2;
import app.databinding2.BookshelfItemBinding3;
import app.databinding2.BookshelfItemBinding4;
import app.databinding2.BottomSheetDialogBinding;
import app.databinding2.AccessibilityBinding;
import app.databinding2.CardProgressBinding;
import app.databinding2.CareerPlanBinding;
import app.databinding2.CareerPlanBinding2;
import app.databinding2.CareerPlanBinding3;
import app.databinding2.CareerPlanBinding6;
import app.databinding2.CareerPlanBinding4;
import app.databinding2.CatalogBannerItemBinding2;
import app.databinding2.CatalogItemBinding;
import app.databinding2.ChallengeItemBindingImpl;
import app.databinding2.ChallengesFragmentBinding;
import app.databinding2.ChallengesMainBinding;
import app.databinding2.ChangePasswordBinding;
import app.databinding2.ChangePasswordBinding2;
import app.databinding2.ChangePasswordBinding3;
import app.databinding2.ChangePasswordBindingImpl;
import app.databinding2.CheckOwnershipBinding;
import app.databinding2.CompletedCareerPlanBinding;
import app.databinding2.CounterSeparatorBinding;
import app.databinding2.CoverReadingBinding;
import app.databinding2.CoverThumbnailsBinding;
import app.databinding2.CreateListDialogBinding;
import app.databinding2.CustomBottomListsItemBinding;
import app.databinding2.DateHistoryBinding;
import app.databinding2.DatePickerDialogBinding2;
import app.databinding2.DayEventsBinding;
import app.databinding2.DeactivateDevicesBinding;
import app.databinding2.DeactivateDevicesBinding2;
import app.databinding2.DeviceItemBinding;
import app.databinding2.DeviceListItemLayoutBinding;
import app.databinding2.DotsIndicatorBinding;
import app.databinding2.EditUserListBinding;
import app.databinding2.EditUserListBinding2;
import app.databinding2.EmptyBrowseBinding;
import app.databinding2.EmptyMainBinding;
import app.databinding2.EmptyMessageBinding;
import app.databinding2.EmptyStateBinding;
import app.databinding2.EventsBinding;
import app.databinding2.TextOnlyBinding2;
import app.databinding2.ExternalLinkBinding;
import app.databinding2.FilterBinding;
import app.databinding2.FloatingListsBinding;
import app.databinding2.FollowedUserListsBinding;
import app.databinding2.FollowedAuthorsDetailBinding2;
import app.databinding2.FragmentBasicLoginFormBinding;
import app.databinding2.FragmentCatalogBinding;
import app.databinding2.FragmentChaptersListBinding;
import app.databinding2.FragmentFavoritesBinding2;
import app.databinding2.FrameContainerBinding;
import app.databinding2.GamificationRankingItemsBinding;
import app.databinding2.GamificationTabsBinding;
import app.databinding2.HistoryChallengesBinding;
import app.databinding2.HistoryItemBinding;
import app.databinding2.HistoryItemBinding2;
import app.databinding2.HistoryItemBinding3;
import app.databinding2.HistoryItemBinding4;
import app.databinding2.HistoryItemBindingImpl;
import app.databinding2.HistoryRecordItemBinding;
import app.databinding2.HoldItemBinding2;
import app.databinding2.HoldsBinding;
import app.databinding2.IconItemBinding;
import app.databinding2.InvitationItemBinding;
import app.databinding2.InvitationsBinding;
import app.databinding2.InvitationsBindingImpl;
import app.databinding2.IntroductionBinding;
import app.databinding2.ItemActiveChallengeBindingImpl;
import app.databinding2.ItemBadgeBinding2;
import app.databinding2.ItemBadgeGroupBinding;
import app.databinding2.ItemCareerPlanLevelBinding;
import app.databinding2.ActiveChallengeItemBinding;
import app.databinding2.ItemCustomBottomSheetDialogBinding;
import app.databinding2.ItemDetailBinding;
import app.databinding2.ItemFollowedAuthorBinding2;
import app.databinding2.ItemFollowedAuthorBinding4;
import app.databinding2.ItemIconProgressBinding;
import app.databinding2.ItemPurchaseSuggestionBinding;
import app.databinding2.ItemRecordListBinding;
import app.databinding2.ItemRecordSummaryBinding;
import app.databinding2.ItemScoreDetailBinding2;
import app.databinding2.ItemScoreDetailBindingImpl;
import app.databinding2.ItemStatisticsReaderBindingImpl;
import app.databinding2.ItemUserGroupBinding2;
import app.databinding2.ItemUserListBinding;
import app.databinding2.LanguageSettingsBinding;
import app.databinding2.LayoutCustomProgressDialogBinding;
import app.databinding2.LessonsBinding;
import app.databinding2.LoginBinding2;
import app.databinding2.LoginBindingImpl;
import app.databinding2.MainDrawerBinding;
import app.databinding2.MainNavigationBinding;
import app.databinding2.MediaPlayerControlsBinding;
import app.databinding2.MediaPlayerControlsBinding2;
import app.databinding2.MonthStatisticsBinding;
import app.databinding2.NotificationContentBinding2;
import app.databinding2.NotificationItemBinding;
import app.databinding2.NotificationItemBinding3;
import app.databinding2.NotificationsBinding;
import app.databinding2.NotificationsListBinding;
import app.databinding2.NotificationsListBinding2;
import app.databinding2.NotificationsToolbarBinding;
import app.databinding2.NotificationToolbarBinding;
import app.databinding2.NoveltyItemBinding2;
import app.databinding2.OnboardingTagBinding;
import app.databinding2.OwnUserListsBinding;
import app.databinding2.PaginatedListBinding;
import app.databinding2.PlayerBindingImpl;
import app.databinding2.PlayerLayoutBinding;
import app.databinding2.PointsMoreInformationBinding2;
import app.databinding2.ProfileMenuBinding;
import app.databinding2.ProgressItemBindingImpl;
import app.databinding2.ProgressOverlayBinding;
import app.databinding2.PromoCodeBinding;
import app.databinding2.PurchaseSuggestionsBinding;
import app.databinding2.QuestionBinding2;
import app.databinding2.RadioResponsesListItemBinding;
import app.databinding2.RankingBinding2;
import app.databinding2.RankingMonthBindingImpl;
import app.databinding2.ReadingStatsBinding;
import app.databinding2.RecordRssDetailBinding;
import app.databinding2.RecoverPasswordBinding;
import app.databinding2.RecyclerViewBinding;
import app.databinding2.ReportIssueBinding;
import app.databinding2.ResumeRankingBinding2;
import app.databinding2.ScoreDetailsBinding;
import app.databinding2.ScoreDetailsFragmentBinding;
import app.databinding2.SearchLayoutBinding;
import app.databinding2.SearchToolbarBinding;
import app.databinding2.SearchWordItemBinding;
import app.databinding2.SelectCoverBinding;
import app.databinding2.SettingsBinding;
import app.databinding2.SettingsBinding2;
import app.databinding2.SettingsBindingImpl;
import app.databinding2.SettingsFragmentBinding;
import app.databinding2.SettingsRecommendationsBinding;
import app.databinding2.SharedStatisticsBinding;
import app.databinding2.SignUpBindingImpl;
import app.databinding2.SignupValidateCodeBinding;
import app.databinding2.SkillCardBinding;
import app.databinding2.StatisticsFragmentBinding;
import app.databinding2.StatisticsLatestUseBinding2;
import app.databinding2.StatisticsLatestUseBindingImpl;
import app.databinding2.StatisticsReaderBinding;
import app.databinding2.StatisticsSummaryBinding;
import app.databinding2.StatisticsTotalBinding2;
import app.databinding2.StatisticsTotalItemBinding;
import app.databinding2.StatisticsTotalItemBinding2;
import app.databinding2.SuggestPurchaseStatusBinding;
import app.databinding2.TextEmptyBinding;
import app.databinding2.TitleBinding;
import app.databinding2.ToolbarAboutBinding;
import app.databinding2.UsageSummaryItemBinding;
import app.databinding2.UserAccountBinding2;
import app.databinding2.UserAccountMenuOptionBinding;
import app.databinding2.UserGroupsBinding2;
import app.databinding2.UserGroupsListBinding;
import app.databinding2.UserLayoutBinding;
import app.databinding2.UserListDetailBinding;
import app.databinding2.UserListsBinding;
import app.databinding2.UserProfileBinding;
import app.databinding2.ValidateCodeBinding;
import app.databinding2.ValidateCodeBinding2;
import app.databinding2.ViewNoReminderBinding;
import app.databinding2.VirtualCardBinding;
import app.databinding2.WebViewLayoutBinding;
import app.databinding2.WebviewBindingImpl;
import app.databinding2.WhatsNewBinding;

/**
 * Four lists must stay in step: the LAYOUT_ constants, the puts into layoutIdToCode, the case
 * labels of the four factory methods, and the tag keys of InnerLayoutIdLookup. A layout that has a
 * code but no put makes getDataBinder return null for it. A layout with a put but no case also
 * yields null. A variant tag that a case accepts but InnerLayoutIdLookup lacks makes getLayoutId
 * return 0 for a view that getDataBinder could still bind.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder reads 0 as "no layout of this mapper", so no real layout may ever be given code
   * 0.
   */
  private static final int LAYOUT_ACTIVITYCHANGEDPASS = 1;

  /**
   * The codes follow the alphabetical order of the layout names, from activity_changed_pass at 1
   * to view_user_group_list_empty at 160. Inserting a layout in the middle would shift every later
   * code. It would also move some codes across a fifty boundary into a different factory method.
   */
  private static final int LAYOUT_ACTIVITYEDITUSERLIST = 2;

  /**
   * The case labels use these constants by name. Renumbering is therefore safe only while each
   * constant stays inside the range of the factory method whose switch names it; otherwise
   * getDataBinder sends the code to a method with no matching case.
   */
  private static final int LAYOUT_ACTIVITYINTRODUCTIONLAYOUT = 3;

  /**
   * The only alternative folder for this layout is layout-w1200dp, handled in
   * createBindingsFor1To50. Widths below 1200dp fall back to the default folder file.
   */
  private static final int LAYOUT_ACTIVITYMAIN2 = 4;

  private static final int LAYOUT_ACTIVITYONBOARDING = 5;

  private static final int LAYOUT_ACTIVITYRANKING = 6;

  private static final int LAYOUT_ACTIVITYRECOVERPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYREPORTISSUE = 8;

  private static final int LAYOUT_ACTIVITYSCOREDETAIL = 9;

  private static final int LAYOUT_ACTIVITYSETTINGSLANGUAGE = 10;

  private static final int LAYOUT_ACTIVITYSIGNUP = 11;

  private static final int LAYOUT_ANIMATEDROUNDPROGRESSVIEW = 12;

  private static final int LAYOUT_BOTTOMSHEETMEDIAPLAYER = 13;

  /**
   * Code 14 covers four folder variants of one layout (default, w576dp, w768dp and w1200dp). Each
   * variant is resolved to its own binding class by tag, not by code.
   */
  private static final int LAYOUT_BUTTONSOLE = 14;

  private static final int LAYOUT_CAREERPLANRECORDITEM = 15;

  private static final int LAYOUT_CATALOGCAROUSELITEMLAYOUT = 16;

  private static final int LAYOUT_CONTENTPROMOTIONALCODE = 17;

  private static final int LAYOUT_CREATECHALLENGECARDVIEW = 18;

  private static final int LAYOUT_CUSTOMBOTTOMLISTSDIALOG = 19;

  private static final int LAYOUT_CUSTOMBOTTOMSHEETDIALOG = 20;

  private static final int LAYOUT_DEVICELISTEMPTYITEMLAYOUT = 21;

  private static final int LAYOUT_DEVICELISTITEMLAYOUT = 22;

  private static final int LAYOUT_DIALOGFILTERSUGGESTPURCHASE = 23;

  private static final int LAYOUT_DIALOGMENUFILTERCHALLENGE = 24;

  private static final int LAYOUT_DIALOGSELECTCOVER = 25;

  private static final int LAYOUT_EVENTSHEADER = 26;

  private static final int LAYOUT_FLOATINGLISTVIEW = 27;

  private static final int LAYOUT_FRAGMENTABOUT = 28;

  private static final int LAYOUT_FRAGMENTACTIVECHALLENGES = 29;

  private static final int LAYOUT_FRAGMENTADDCHALLENGE = 30;

  private static final int LAYOUT_FRAGMENTBADGES = 31;

  private static final int LAYOUT_FRAGMENTBANNERCHALLENGEACTIVE = 32;

  private static final int LAYOUT_FRAGMENTBASICLOGINFORM = 33;

  private static final int LAYOUT_FRAGMENTBOOKCLUB = 34;

  private static final int LAYOUT_FRAGMENTBOOKMARKSLIST = 35;

  private static final int LAYOUT_FRAGMENTBOOKSHELF = 36;

  /**
   * Code 37 belongs to fragment_career_plan. The nearby career plan layouts (lesson list,
   * completed, current, current tablet) each carry their own code, so they are separate layouts
   * rather than folder variants of this one.
   */
  private static final int LAYOUT_FRAGMENTCAREERPLAN = 37;

  private static final int LAYOUT_FRAGMENTCAREERPLANLESSONLIST = 38;

  private static final int LAYOUT_FRAGMENTCATALOG = 39;

  private static final int LAYOUT_FRAGMENTCATALOGBANNER = 40;

  private static final int LAYOUT_FRAGMENTCATALOGBANNERITEM = 41;

  private static final int LAYOUT_FRAGMENTCHALLENGESMAIN = 42;

  private static final int LAYOUT_FRAGMENTCHALLENGESMAINTABLET = 43;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 44;

  private static final int LAYOUT_FRAGMENTCHAPTERSLIST = 45;

  private static final int LAYOUT_FRAGMENTCHILDRSSLAYOUT = 46;

  private static final int LAYOUT_FRAGMENTCOMPLETEDCAREERPLANS = 47;

  private static final int LAYOUT_FRAGMENTCURRENTCAREERPLAN = 48;

  /**
   * fragment_current_career_plan_tablet has its own code, 49, instead of being a w576dp variant of
   * code 48. Choosing between the two is done by whoever passes the layout id, not by the tag
   * logic here.
   */
  private static final int LAYOUT_FRAGMENTCURRENTCAREERPLANTABLET = 49;

  /**
   * Code 50 is the last one handled by createBindingsFor1To50. (50 - 1) / 50 is 0, while code 51
   * gives (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTDATEPICKERDIALOG = 50;

  /**
   * Code 51 opens the second group. Codes 51 to 100 all give a quotient of 1 in getDataBinder and
   * go to createBindingsFor51To100.
   */
  private static final int LAYOUT_FRAGMENTDEACTIVATE = 51;

  private static final int LAYOUT_FRAGMENTEVENTSLIST = 52;

  private static final int LAYOUT_FRAGMENTFAVORITES = 53;

  private static final int LAYOUT_FRAGMENTFOLLOWEDAUTHORSDETAIL = 54;

  private static final int LAYOUT_FRAGMENTFOLLOWEDUSERLISTS = 55;

  private static final int LAYOUT_FRAGMENTGAMIFICATION = 56;

  private static final int LAYOUT_FRAGMENTGUESTLOGIN = 57;

  private static final int LAYOUT_FRAGMENTHISTORY = 58;

  private static final int LAYOUT_FRAGMENTHISTORYCHALLENGES = 59;

  private static final int LAYOUT_FRAGMENTHOLDS = 60;

  private static final int LAYOUT_FRAGMENTINVITATIONS = 61;

  private static final int LAYOUT_FRAGMENTLOGIN = 62;

  private static final int LAYOUT_FRAGMENTMAINITEM = 63;

  private static final int LAYOUT_FRAGMENTMEDIAPLAYER = 64;

  private static final int LAYOUT_FRAGMENTMORE = 65;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 66;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONCONTENT = 67;

  private static final int LAYOUT_FRAGMENTOTKWEBVIEW = 68;

  private static final int LAYOUT_FRAGMENTOWNUSERLISTS = 69;

  private static final int LAYOUT_FRAGMENTPROMOTIONALCODE = 70;

  private static final int LAYOUT_FRAGMENTPURCHASESUGGEST = 71;

  private static final int LAYOUT_FRAGMENTQUESTION = 72;

  private static final int LAYOUT_FRAGMENTRANKING = 73;

  private static final int LAYOUT_FRAGMENTRESUMERANKING = 74;

  private static final int LAYOUT_FRAGMENTSEARCHWORD = 75;

  private static final int LAYOUT_FRAGMENTSELECTLIBRARYLIST = 76;

  private static final int LAYOUT_FRAGMENTSETTINGS = 77;

  private static final int LAYOUT_FRAGMENTSETTINGSACCESSIBILITY = 78;

  private static final int LAYOUT_FRAGMENTSETTINGSBOOKSHELVES = 79;

  private static final int LAYOUT_FRAGMENTSETTINGSHOLDS = 80;

  private static final int LAYOUT_FRAGMENTSETTINGSRECOMMENDATIONS = 81;

  private static final int LAYOUT_FRAGMENTSTATISTICS = 82;

  private static final int LAYOUT_FRAGMENTSTATISTICSLATESTUSE = 83;

  private static final int LAYOUT_FRAGMENTSTATISTICSTOTAL = 84;

  private static final int LAYOUT_FRAGMENTUSERACCOUNT = 85;

  private static final int LAYOUT_FRAGMENTUSERGROUPLIST = 86;

  private static final int LAYOUT_FRAGMENTUSERGROUPS = 87;

  private static final int LAYOUT_FRAGMENTUSERLISTDETAIL = 88;

  private static final int LAYOUT_FRAGMENTUSERLISTS = 89;

  private static final int LAYOUT_FRAGMENTVIDEOPLAYER = 90;

  private static final int LAYOUT_FRAGMENTVIRTUALCARD = 91;

  private static final int LAYOUT_FRAGMENTWEBVIEWEXTERNAL = 92;

  private static final int LAYOUT_FRAGMENTWHATSNEW = 93;

  private static final int LAYOUT_FRAMERANKINGMONTHVIEW = 94;

  private static final int LAYOUT_GAMIFICATIONINFORMATIONPOINT = 95;

  private static final int LAYOUT_GAMIFICATIONRANKINGITEMS = 96;

  private static final int LAYOUT_HISTORYITEMDATALAYOUT = 97;

  private static final int LAYOUT_HISTORYITEMDATESLAYOUT = 98;

  private static final int LAYOUT_ITEMACCOUNTMENU = 99;

  /**
   * Code 100 is the last of the second group, since (100 - 1) / 50 = 1. Code 101 gives 2 and moves
   * to the third factory method.
   */
  private static final int LAYOUT_ITEMACTIVECHALLENGE = 100;

  /**
   * Code 101 opens the range of createBindingsFor101To150. Any layout added here must keep its
   * code between 101 and 150 to be reached by that switch.
   */
  private static final int LAYOUT_ITEMBADGE = 101;

  private static final int LAYOUT_ITEMBADGESGROUP = 102;

  private static final int LAYOUT_ITEMBOOKCLUB = 103;

  private static final int LAYOUT_ITEMBOOKSHELF = 104;

  private static final int LAYOUT_ITEMCAREERPLANHISTORY = 105;

  private static final int LAYOUT_ITEMCAREERPLANLEVEL = 106;

  private static final int LAYOUT_ITEMCHALLENGE = 107;

  private static final int LAYOUT_ITEMCHALLENGECARDVIEW = 108;

  private static final int LAYOUT_ITEMCUSTOMBOTTOMLISTSDIALOG = 109;

  private static final int LAYOUT_ITEMCUSTOMBOTTOMSHEETDIALOG = 110;

  private static final int LAYOUT_ITEMEVENT = 111;

  private static final int LAYOUT_ITEMEVENTDAY = 112;

  private static final int LAYOUT_ITEMFOLLOWEDAUTHOR = 113;

  private static final int LAYOUT_ITEMFOLLOWEDAUTHORRESULT = 114;

  private static final int LAYOUT_ITEMHISTORY = 115;

  private static final int LAYOUT_ITEMHOLD = 116;

  private static final int LAYOUT_ITEMINVITATIONS = 117;

  private static final int LAYOUT_ITEMLESSON = 118;

  private static final int LAYOUT_ITEMLISTADAPTER = 119;

  private static final int LAYOUT_ITEMNOTIFICATION = 120;

  private static final int LAYOUT_ITEMNOVELTY = 121;

  private static final int LAYOUT_ITEMRECORDADAPTER = 122;

  private static final int LAYOUT_ITEMSCOREDETAIL = 123;

  private static final int LAYOUT_ITEMSELECTLIBRARY = 124;

  private static final int LAYOUT_ITEMUSERGROUP = 125;

  private static final int LAYOUT_ITEMUSERGROUPFILTER = 126;

  private static final int LAYOUT_LAYOUTCHANGEPASSWORD = 127;

  private static final int LAYOUT_LAYOUTCUSTOMPROGRESSDIALOG = 128;

  private static final int LAYOUT_LAYOUTNUBEPLAYER = 129;

  private static final int LAYOUT_LAYOUTSHARELASTSTATISTICS = 130;

  private static final int LAYOUT_LAYOUTSHAREDSTATISTICS = 131;

  private static final int LAYOUT_LINEALDOTANIMATIONVIEW = 132;

  private static final int LAYOUT_LISTITEMMULTIMEDIASTATISTICS = 133;

  private static final int LAYOUT_LISTITEMPURCHASESUGGEST = 134;

  private static final int LAYOUT_LISTITEMRESOURCESTATISTICS = 135;

  private static final int LAYOUT_LISTITEMTOTALSTATISTICS = 136;

  private static final int LAYOUT_PLAYERBUTTONSLAYOUT = 137;

  private static final int LAYOUT_PLAYERMENUOPTIONS = 138;

  private static final int LAYOUT_RADIORESPONSESLISTITEM = 139;

  private static final int LAYOUT_RECYCLERRECORDSVIEW = 140;

  private static final int LAYOUT_SEARCHWORDITEMLAYOUT = 141;

  private static final int LAYOUT_SKILLDETAIL = 142;

  private static final int LAYOUT_SKILLITEM = 143;

  private static final int LAYOUT_SKILLSITEMTABLET = 144;

  private static final int LAYOUT_TAGRESPONSESLISTITEM = 145;

  private static final int LAYOUT_USERLISTSITEM = 146;

  private static final int LAYOUT_VIEWABOUT = 147;

  private static final int LAYOUT_VIEWBOOKCLUB = 148;

  private static final int LAYOUT_VIEWEMPTYLISTS = 149;

  /**
   * Code 150 closes the third group: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_VIEWEMPTYNOTIFICATION = 150;

  /**
   * Code 151 gives (151 - 1) / 50 = 3, routing to createBindingsFor151To160. That last method only
   * has cases for codes 151 to 160.
   */
  private static final int LAYOUT_VIEWMOREOPTIONITEM = 151;

  private static final int LAYOUT_VIEWNOREMINDER = 152;

  private static final int LAYOUT_VIEWNOTIFICATIONCONTENT = 153;

  private static final int LAYOUT_VIEWNOTIFICATIONLIST = 154;

  private static final int LAYOUT_VIEWNOTIFICATIONSEMPTY = 155;

  private static final int LAYOUT_VIEWNOTIFICATIONSTOOLBAR = 156;

  private static final int LAYOUT_VIEWRECOVERPASSWORD = 157;

  private static final int LAYOUT_VIEWSLEEPING = 158;

  private static final int LAYOUT_VIEWSLEEPINGBINDING = 159;

  /**
   * 160 is the highest code. A new code 161 would still give (161 - 1) / 50 = 3 and reach
   * createBindingsFor151To160. Without a matching case there, it falls through to null.
   */
  private static final int LAYOUT_VIEWUSERGROUPLISTEMPTY = 160;

  /**
   * Capacity 160 equals the number of puts in the static block. Keys are layout ids and values are
   * the codes above. Being static final and filled only in the initializer, the array is read but
   * never changed after class loading.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(160);

  static {
    // Each put pairs a layout id with the code whose case builds its bindings. If one layout id
    // were put twice, only the last code would remain. A layout left out here makes getDataBinder
    // return null for it even if a case for its code exists.
    layoutIdToCode.put(R.layout.activity_changed_pass, LAYOUT_ACTIVITYCHANGEDPASS);
    layoutIdToCode.put(R.layout.activity_edit_user_list, LAYOUT_ACTIVITYEDITUSERLIST);
    layoutIdToCode.put(R.layout.activity_introduction_layout, LAYOUT_ACTIVITYINTRODUCTIONLAYOUT);
    // Only the default and w1200dp folders exist for activity_main2. Which file was inflated is
    // decided before this mapper is asked, and the tag reports the outcome.
    layoutIdToCode.put(R.layout.activity_main2, LAYOUT_ACTIVITYMAIN2);
    layoutIdToCode.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
    layoutIdToCode.put(R.layout.activity_ranking, LAYOUT_ACTIVITYRANKING);
    layoutIdToCode.put(R.layout.activity_recover_password, LAYOUT_ACTIVITYRECOVERPASSWORD);
    layoutIdToCode.put(R.layout.activity_report_issue, LAYOUT_ACTIVITYREPORTISSUE);
    layoutIdToCode.put(R.layout.activity_score_detail, LAYOUT_ACTIVITYSCOREDETAIL);
    layoutIdToCode.put(R.layout.activity_settings_language, LAYOUT_ACTIVITYSETTINGSLANGUAGE);
    layoutIdToCode.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    layoutIdToCode.put(R.layout.animated_round_progress_view, LAYOUT_ANIMATEDROUNDPROGRESSVIEW);
    layoutIdToCode.put(R.layout.bottom_sheet_media_player, LAYOUT_BOTTOMSHEETMEDIAPLAYER);
    // One entry serves all four folder variants of buttons_ole. The map holds layout ids, and
    // every variant of one layout shares the same id, so variants are never distinguished here.
    layoutIdToCode.put(R.layout.buttons_ole, LAYOUT_BUTTONSOLE);
    layoutIdToCode.put(R.layout.career_plan_record_item, LAYOUT_CAREERPLANRECORDITEM);
    layoutIdToCode.put(R.layout.catalog_carousel_item_layout, LAYOUT_CATALOGCAROUSELITEMLAYOUT);
    layoutIdToCode.put(R.layout.content_promotional_code, LAYOUT_CONTENTPROMOTIONALCODE);
    layoutIdToCode.put(R.layout.create_challenge_card_view, LAYOUT_CREATECHALLENGECARDVIEW);
    layoutIdToCode.put(R.layout.custom_bottom_lists_dialog, LAYOUT_CUSTOMBOTTOMLISTSDIALOG);
    layoutIdToCode.put(R.layout.custom_bottom_sheet_dialog, LAYOUT_CUSTOMBOTTOMSHEETDIALOG);
    layoutIdToCode.put(R.layout.device_list_empty_item_layout, LAYOUT_DEVICELISTEMPTYITEMLAYOUT);
    layoutIdToCode.put(R.layout.device_list_item_layout, LAYOUT_DEVICELISTITEMLAYOUT);
    layoutIdToCode.put(R.layout.dialog_filter_suggest_purchase, LAYOUT_DIALOGFILTERSUGGESTPURCHASE);
    layoutIdToCode.put(R.layout.dialog_menu_filter_challenge, LAYOUT_DIALOGMENUFILTERCHALLENGE);
    layoutIdToCode.put(R.layout.dialog_select_cover, LAYOUT_DIALOGSELECTCOVER);
    layoutIdToCode.put(R.layout.events_header, LAYOUT_EVENTSHEADER);
    layoutIdToCode.put(R.layout.floating_list_view, LAYOUT_FLOATINGLISTVIEW);
    layoutIdToCode.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    layoutIdToCode.put(R.layout.fragment_active_challenges, LAYOUT_FRAGMENTACTIVECHALLENGES);
    layoutIdToCode.put(R.layout.fragment_add_challenge, LAYOUT_FRAGMENTADDCHALLENGE);
    layoutIdToCode.put(R.layout.fragment_badges, LAYOUT_FRAGMENTBADGES);
    layoutIdToCode.put(R.layout.fragment_banner_challenge_active, LAYOUT_FRAGMENTBANNERCHALLENGEACTIVE);
    layoutIdToCode.put(R.layout.fragment_basic_login_form, LAYOUT_FRAGMENTBASICLOGINFORM);
    layoutIdToCode.put(R.layout.fragment_book_club, LAYOUT_FRAGMENTBOOKCLUB);
    layoutIdToCode.put(R.layout.fragment_bookmarks_list, LAYOUT_FRAGMENTBOOKMARKSLIST);
    layoutIdToCode.put(R.layout.fragment_bookshelf, LAYOUT_FRAGMENTBOOKSHELF);
    layoutIdToCode.put(R.layout.fragment_career_plan, LAYOUT_FRAGMENTCAREERPLAN);
    layoutIdToCode.put(R.layout.fragment_career_plan_lesson_list, LAYOUT_FRAGMENTCAREERPLANLESSONLIST);
    layoutIdToCode.put(R.layout.fragment_catalog, LAYOUT_FRAGMENTCATALOG);
    layoutIdToCode.put(R.layout.fragment_catalog_banner, LAYOUT_FRAGMENTCATALOGBANNER);
    layoutIdToCode.put(R.layout.fragment_catalog_banner_item, LAYOUT_FRAGMENTCATALOGBANNERITEM);
    layoutIdToCode.put(R.layout.fragment_challenges_main, LAYOUT_FRAGMENTCHALLENGESMAIN);
    layoutIdToCode.put(R.layout.fragment_challenges_main_tablet, LAYOUT_FRAGMENTCHALLENGESMAINTABLET);
    layoutIdToCode.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    layoutIdToCode.put(R.layout.fragment_chapters_list, LAYOUT_FRAGMENTCHAPTERSLIST);
    layoutIdToCode.put(R.layout.fragment_child_rss_layout, LAYOUT_FRAGMENTCHILDRSSLAYOUT);
    layoutIdToCode.put(R.layout.fragment_completed_career_plans, LAYOUT_FRAGMENTCOMPLETEDCAREERPLANS);
    // fragment_current_career_plan and fragment_current_career_plan_tablet are put as two separate
    // ids with codes 48 and 49.
    layoutIdToCode.put(R.layout.fragment_current_career_plan, LAYOUT_FRAGMENTCURRENTCAREERPLAN);
    layoutIdToCode.put(R.layout.fragment_current_career_plan_tablet, LAYOUT_FRAGMENTCURRENTCAREERPLANTABLET);
    layoutIdToCode.put(R.layout.fragment_date_picker_dialog, LAYOUT_FRAGMENTDATEPICKERDIALOG);
    layoutIdToCode.put(R.layout.fragment_deactivate, LAYOUT_FRAGMENTDEACTIVATE);
    layoutIdToCode.put(R.layout.fragment_events_list, LAYOUT_FRAGMENTEVENTSLIST);
    layoutIdToCode.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    layoutIdToCode.put(R.layout.fragment_followed_authors_detail, LAYOUT_FRAGMENTFOLLOWEDAUTHORSDETAIL);
    layoutIdToCode.put(R.layout.fragment_followed_user_lists, LAYOUT_FRAGMENTFOLLOWEDUSERLISTS);
    layoutIdToCode.put(R.layout.fragment_gamification, LAYOUT_FRAGMENTGAMIFICATION);
    layoutIdToCode.put(R.layout.fragment_guest_login, LAYOUT_FRAGMENTGUESTLOGIN);
    layoutIdToCode.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    layoutIdToCode.put(R.layout.fragment_history_challenges, LAYOUT_FRAGMENTHISTORYCHALLENGES);
    layoutIdToCode.put(R.layout.fragment_holds, LAYOUT_FRAGMENTHOLDS);
    layoutIdToCode.put(R.layout.fragment_invitations, LAYOUT_FRAGMENTINVITATIONS);
    layoutIdToCode.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIdToCode.put(R.layout.fragment_main_item, LAYOUT_FRAGMENTMAINITEM);
    layoutIdToCode.put(R.layout.fragment_media_player, LAYOUT_FRAGMENTMEDIAPLAYER);
    layoutIdToCode.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    layoutIdToCode.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    layoutIdToCode.put(R.layout.fragment_notification_content, LAYOUT_FRAGMENTNOTIFICATIONCONTENT);
    layoutIdToCode.put(R.layout.fragment_otk_web_view, LAYOUT_FRAGMENTOTKWEBVIEW);
    layoutIdToCode.put(R.layout.fragment_own_user_lists, LAYOUT_FRAGMENTOWNUSERLISTS);
    layoutIdToCode.put(R.layout.fragment_promotional_code, LAYOUT_FRAGMENTPROMOTIONALCODE);
    layoutIdToCode.put(R.layout.fragment_purchase_suggest, LAYOUT_FRAGMENTPURCHASESUGGEST);
    layoutIdToCode.put(R.layout.fragment_question, LAYOUT_FRAGMENTQUESTION);
    layoutIdToCode.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    layoutIdToCode.put(R.layout.fragment_resume_ranking, LAYOUT_FRAGMENTRESUMERANKING);
    layoutIdToCode.put(R.layout.fragment_search_word, LAYOUT_FRAGMENTSEARCHWORD);
    layoutIdToCode.put(R.layout.fragment_select_library_list, LAYOUT_FRAGMENTSELECTLIBRARYLIST);
    layoutIdToCode.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutIdToCode.put(R.layout.fragment_settings_accessibility, LAYOUT_FRAGMENTSETTINGSACCESSIBILITY);
    layoutIdToCode.put(R.layout.fragment_settings_bookshelves, LAYOUT_FRAGMENTSETTINGSBOOKSHELVES);
    layoutIdToCode.put(R.layout.fragment_settings_holds, LAYOUT_FRAGMENTSETTINGSHOLDS);
    layoutIdToCode.put(R.layout.fragment_settings_recommendations, LAYOUT_FRAGMENTSETTINGSRECOMMENDATIONS);
    layoutIdToCode.put(R.layout.fragment_statistics, LAYOUT_FRAGMENTSTATISTICS);
    layoutIdToCode.put(R.layout.fragment_statistics_latest_use, LAYOUT_FRAGMENTSTATISTICSLATESTUSE);
    layoutIdToCode.put(R.layout.fragment_statistics_total, LAYOUT_FRAGMENTSTATISTICSTOTAL);
    layoutIdToCode.put(R.layout.fragment_user_account, LAYOUT_FRAGMENTUSERACCOUNT);
    layoutIdToCode.put(R.layout.fragment_user_group_list, LAYOUT_FRAGMENTUSERGROUPLIST);
    layoutIdToCode.put(R.layout.fragment_user_groups, LAYOUT_FRAGMENTUSERGROUPS);
    layoutIdToCode.put(R.layout.fragment_user_list_detail, LAYOUT_FRAGMENTUSERLISTDETAIL);
    layoutIdToCode.put(R.layout.fragment_user_lists, LAYOUT_FRAGMENTUSERLISTS);
    layoutIdToCode.put(R.layout.fragment_video_player, LAYOUT_FRAGMENTVIDEOPLAYER);
    layoutIdToCode.put(R.layout.fragment_virtual_card, LAYOUT_FRAGMENTVIRTUALCARD);
    layoutIdToCode.put(R.layout.fragment_webview_external, LAYOUT_FRAGMENTWEBVIEWEXTERNAL);
    layoutIdToCode.put(R.layout.fragment_whats_new, LAYOUT_FRAGMENTWHATSNEW);
    // frame_ranking_month_view gets code 94. Its default and w576dp variants later resolve to
    // different classes in createBindingsFor51To100.
    layoutIdToCode.put(R.layout.frame_ranking_month_view, LAYOUT_FRAMERANKINGMONTHVIEW);
    layoutIdToCode.put(R.layout.gamification_information_point, LAYOUT_GAMIFICATIONINFORMATIONPOINT);
    layoutIdToCode.put(R.layout.gamification_ranking_items, LAYOUT_GAMIFICATIONRANKINGITEMS);
    layoutIdToCode.put(R.layout.history_item_data_layout, LAYOUT_HISTORYITEMDATALAYOUT);
    layoutIdToCode.put(R.layout.history_item_dates_layout, LAYOUT_HISTORYITEMDATESLAYOUT);
    layoutIdToCode.put(R.layout.item_account_menu, LAYOUT_ITEMACCOUNTMENU);
    layoutIdToCode.put(R.layout.item_active_challenge, LAYOUT_ITEMACTIVECHALLENGE);
    layoutIdToCode.put(R.layout.item_badge, LAYOUT_ITEMBADGE);
    layoutIdToCode.put(R.layout.item_badges_group, LAYOUT_ITEMBADGESGROUP);
    layoutIdToCode.put(R.layout.item_book_club, LAYOUT_ITEMBOOKCLUB);
    layoutIdToCode.put(R.layout.item_bookshelf, LAYOUT_ITEMBOOKSHELF);
    layoutIdToCode.put(R.layout.item_career_plan_history, LAYOUT_ITEMCAREERPLANHISTORY);
    layoutIdToCode.put(R.layout.item_career_plan_level, LAYOUT_ITEMCAREERPLANLEVEL);
    layoutIdToCode.put(R.layout.item_challenge, LAYOUT_ITEMCHALLENGE);
    layoutIdToCode.put(R.layout.item_challenge_card_view, LAYOUT_ITEMCHALLENGECARDVIEW);
    layoutIdToCode.put(R.layout.item_custom_bottom_lists_dialog, LAYOUT_ITEMCUSTOMBOTTOMLISTSDIALOG);
    layoutIdToCode.put(R.layout.item_custom_bottom_sheet_dialog, LAYOUT_ITEMCUSTOMBOTTOMSHEETDIALOG);
    layoutIdToCode.put(R.layout.item_event, LAYOUT_ITEMEVENT);
    layoutIdToCode.put(R.layout.item_event_day, LAYOUT_ITEMEVENTDAY);
    layoutIdToCode.put(R.layout.item_followed_author, LAYOUT_ITEMFOLLOWEDAUTHOR);
    layoutIdToCode.put(R.layout.item_followed_author_result, LAYOUT_ITEMFOLLOWEDAUTHORRESULT);
    layoutIdToCode.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    layoutIdToCode.put(R.layout.item_hold, LAYOUT_ITEMHOLD);
    layoutIdToCode.put(R.layout.item_invitations, LAYOUT_ITEMINVITATIONS);
    layoutIdToCode.put(R.layout.item_lesson, LAYOUT_ITEMLESSON);
    layoutIdToCode.put(R.layout.item_list_adapter, LAYOUT_ITEMLISTADAPTER);
    layoutIdToCode.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    layoutIdToCode.put(R.layout.item_novelty, LAYOUT_ITEMNOVELTY);
    layoutIdToCode.put(R.layout.item_record_adapter, LAYOUT_ITEMRECORDADAPTER);
    layoutIdToCode.put(R.layout.item_score_detail, LAYOUT_ITEMSCOREDETAIL);
    layoutIdToCode.put(R.layout.item_select_library, LAYOUT_ITEMSELECTLIBRARY);
    layoutIdToCode.put(R.layout.item_user_group, LAYOUT_ITEMUSERGROUP);
    layoutIdToCode.put(R.layout.item_user_group_filter, LAYOUT_ITEMUSERGROUPFILTER);
    layoutIdToCode.put(R.layout.layout_change_password, LAYOUT_LAYOUTCHANGEPASSWORD);
    layoutIdToCode.put(R.layout.layout_custom_progress_dialog, LAYOUT_LAYOUTCUSTOMPROGRESSDIALOG);
    layoutIdToCode.put(R.layout.layout_nubeplayer, LAYOUT_LAYOUTNUBEPLAYER);
    layoutIdToCode.put(R.layout.layout_share_last_statistics, LAYOUT_LAYOUTSHARELASTSTATISTICS);
    layoutIdToCode.put(R.layout.layout_shared_statistics, LAYOUT_LAYOUTSHAREDSTATISTICS);
    layoutIdToCode.put(R.layout.lineal_dot_animation_view, LAYOUT_LINEALDOTANIMATIONVIEW);
    layoutIdToCode.put(R.layout.list_item_multimedia_statistics, LAYOUT_LISTITEMMULTIMEDIASTATISTICS);
    layoutIdToCode.put(R.layout.list_item_purchase_suggest, LAYOUT_LISTITEMPURCHASESUGGEST);
    layoutIdToCode.put(R.layout.list_item_resource_statistics, LAYOUT_LISTITEMRESOURCESTATISTICS);
    layoutIdToCode.put(R.layout.list_item_total_statistics, LAYOUT_LISTITEMTOTALSTATISTICS);
    layoutIdToCode.put(R.layout.player_buttons_layout, LAYOUT_PLAYERBUTTONSLAYOUT);
    layoutIdToCode.put(R.layout.player_menu_options, LAYOUT_PLAYERMENUOPTIONS);
    layoutIdToCode.put(R.layout.radio_responses_list_item, LAYOUT_RADIORESPONSESLISTITEM);
    layoutIdToCode.put(R.layout.recycler_records_view, LAYOUT_RECYCLERRECORDSVIEW);
    layoutIdToCode.put(R.layout.search_word_item_layout, LAYOUT_SEARCHWORDITEMLAYOUT);
    layoutIdToCode.put(R.layout.skill_detail, LAYOUT_SKILLDETAIL);
    layoutIdToCode.put(R.layout.skill_item, LAYOUT_SKILLITEM);
    layoutIdToCode.put(R.layout.skills_item_tablet, LAYOUT_SKILLSITEMTABLET);
    layoutIdToCode.put(R.layout.tag_responses_list_item, LAYOUT_TAGRESPONSESLISTITEM);
    layoutIdToCode.put(R.layout.user_lists_item, LAYOUT_USERLISTSITEM);
    layoutIdToCode.put(R.layout.view_about, LAYOUT_VIEWABOUT);
    layoutIdToCode.put(R.layout.view_book_club, LAYOUT_VIEWBOOKCLUB);
    layoutIdToCode.put(R.layout.view_empty_lists, LAYOUT_VIEWEMPTYLISTS);
    layoutIdToCode.put(R.layout.view_empty_notification, LAYOUT_VIEWEMPTYNOTIFICATION);
    layoutIdToCode.put(R.layout.view_more_option_item, LAYOUT_VIEWMOREOPTIONITEM);
    layoutIdToCode.put(R.layout.view_no_reminder, LAYOUT_VIEWNOREMINDER);
    layoutIdToCode.put(R.layout.view_notification_content, LAYOUT_VIEWNOTIFICATIONCONTENT);
    layoutIdToCode.put(R.layout.view_notification_list, LAYOUT_VIEWNOTIFICATIONLIST);
    layoutIdToCode.put(R.layout.view_notifications_empty, LAYOUT_VIEWNOTIFICATIONSEMPTY);
    layoutIdToCode.put(R.layout.view_notifications_toolbar, LAYOUT_VIEWNOTIFICATIONSTOOLBAR);
    layoutIdToCode.put(R.layout.view_recover_password, LAYOUT_VIEWRECOVERPASSWORD);
    // view_sleeping and view_sleeping_binding are distinct layouts with consecutive codes 158 and
    // 159, not two variants of one layout.
    layoutIdToCode.put(R.layout.view_sleeping, LAYOUT_VIEWSLEEPING);
    layoutIdToCode.put(R.layout.view_sleeping_binding, LAYOUT_VIEWSLEEPINGBINDING);
    // This is the last put. The static block finishes during class initialization, so
    // getDataBinder never sees a partly filled table.
    layoutIdToCode.put(R.layout.view_user_group_list_empty, LAYOUT_VIEWUSERGROUPLISTEMPTY);
  }

  /**
   * Lists the other mappers the data binding library should consult alongside this one. Layouts
   * from that library package then resolve without entries in this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call. Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The dependency is a fresh instance of the androidx base adapters mapper, created on each
    // call rather than cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for codes 1 to 50. Within a case, each if compares the tag with one exact
   * folder-qualified string, so at most one branch can match and the order of the checks does not
   * change the result. The annotation covers the switch having no default: a code outside 1 to 50
   * skips every case and reaches the final return null.
   */
  @SuppressWarnings("incomplete-switch")
  private final ViewDataBinding createBindingsFor1To50(DataBindingComponent bindingComponent, View view,
      int bindingId, Object tag) {
    // bindingId is the code taken from layoutIdToCode, not the layout id, which is why the case
    // labels are the LAYOUT_ constants.
    switch(bindingId) {
        // Worked case: a view inflated from the default folder carries
        // "layout/activity_changed_pass_0" and gets ChangePasswordBindingImpl. The same layout
        // from layout-w576dp, used when the available width is at least 576dp, carries the w576dp
        // tag and gets ActivityChangePasswordBinding.
        case LAYOUT_ACTIVITYCHANGEDPASS: {
          if ("layout/activity_changed_pass_0".equals(tag)) {
            return new ChangePasswordBindingImpl(bindingComponent, view);
          }
          // Casting the result to one concrete class is only valid for the folder that produced
          // it. A ChangePasswordBindingImpl cast to ActivityChangePasswordBinding would throw
          // ClassCastException.
          if ("layout-w576dp/activity_changed_pass_0".equals(tag)) {
            return new ActivityChangePasswordBinding(bindingComponent, view);
          }
          // A tag from any other folder, or a tag that is not a String, fails every equals call
          // and ends here. The message names the layout and includes the tag actually received, to
          // help trace a wrong inflation.
          throw new IllegalArgumentException("The tag for activity_changed_pass is invalid. Received: " + tag);
        }
        // The wide variant is tested before the default one. Because each check is an exact string
        // match, this order has no effect on which class is built.
        case LAYOUT_ACTIVITYEDITUSERLIST: {
          if ("layout-w576dp/activity_edit_user_list_0".equals(tag)) {
            return new EditUserListBinding2(bindingComponent, view);
          }
          if ("layout/activity_edit_user_list_0".equals(tag)) {
            return new EditUserListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_user_list is invalid. Received: " + tag);
        }
        // Default-folder views get ItemDetailBinding and w576dp views get IntroductionBinding.
        // Code receiving the binding must be ready for either class, depending on the screen width
        // at inflation.
        case LAYOUT_ACTIVITYINTRODUCTIONLAYOUT: {
          if ("layout/activity_introduction_layout_0".equals(tag)) {
            return new ItemDetailBinding(bindingComponent, view);
          }
          if ("layout-w576dp/activity_introduction_layout_0".equals(tag)) {
            return new IntroductionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_introduction_layout is invalid. Received: " + tag);
        }
        // With only a w1200dp alternative, widths from 576dp up to 1200dp still get the default
        // MainNavigationBinding. MainDrawerBinding is built only when the w1200dp file was
        // inflated.
        case LAYOUT_ACTIVITYMAIN2: {
          if ("layout/activity_main2_0".equals(tag)) {
            return new MainNavigationBinding(bindingComponent, view);
          }
          // The w1200dp tag is the only way to reach MainDrawerBinding; no other layout in this
          // method returns it.
          if ("layout-w1200dp/activity_main2_0".equals(tag)) {
            return new MainDrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main2 is invalid. Received: " + tag);
        }
        // Single-folder layouts such as this one accept exactly one tag. A tag naming any width or
        // orientation folder throws, because no such variant is listed.
        case LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_on_boarding_0".equals(tag)) {
            return new ActivityOnBoardingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYRANKING: {
          if ("layout/activity_ranking_0".equals(tag)) {
            return new ActivityRankingBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYRECOVERPASSWORD: {
          if ("layout/activity_recover_password_0".equals(tag)) {
            return new RecoverPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recover_password is invalid. Received: " + tag);
        }
        // A binding class name need not echo its layout name. Look layouts up by the case constant
        // and tag string, not by guessing the class from the file name.
        case LAYOUT_ACTIVITYREPORTISSUE: {
          if ("layout/activity_report_issue_0".equals(tag)) {
            return new ReportIssueBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_issue is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSCOREDETAIL: {
          if ("layout/activity_score_detail_0".equals(tag)) {
            return new ScoreDetailsBinding(bindingComponent, view);
          }
          if ("layout-w576dp/activity_score_detail_0".equals(tag)) {
            return new ScoreDetailsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_score_detail is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSETTINGSLANGUAGE: {
          if ("layout/activity_settings_language_0".equals(tag)) {
            return new LanguageSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_language is invalid. Received: " + tag);
        }
        // activity_sign_up accepts only the default tag and builds SignUpBindingImpl. No wide
        // variant exists for it.
        case LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            return new SignUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case LAYOUT_ANIMATEDROUNDPROGRESSVIEW: {
          if ("layout/animated_round_progress_view_0".equals(tag)) {
            return new ProgressOverlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for animated_round_progress_view is invalid. Received: " + tag);
        }
        // bottom_sheet_media_player resolves to AccessibilityBinding. Only this switch ties the
        // two together, so a search by class name alone would miss the layout.
        case LAYOUT_BOTTOMSHEETMEDIAPLAYER: {
          if ("layout/bottom_sheet_media_player_0".equals(tag)) {
            return new AccessibilityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_media_player is invalid. Received: " + tag);
        }
        // Four folders give four distinct classes: default gives BookClubFragmentBinding, w576dp
        // gives BookClubBinding2, w768dp gives BookClubSectionsBinding, and w1200dp gives
        // BookClubFragmentBinding2. For example, an 800dp-wide screen inflates the w768dp file,
        // the largest width qualifier not above 800, so its tag names that folder and
        // BookClubSectionsBinding is returned.
        case LAYOUT_BUTTONSOLE: {
          if ("layout/buttons_ole_0".equals(tag)) {
            return new BookClubFragmentBinding(bindingComponent, view);
          }
          if ("layout-w576dp/buttons_ole_0".equals(tag)) {
            return new BookClubBinding2(bindingComponent, view);
          }
          // The w1200dp check comes before w768dp here, out of width order. This is harmless
          // because whole strings are compared and only one of them can equal the tag.
          if ("layout-w1200dp/buttons_ole_0".equals(tag)) {
            return new BookClubFragmentBinding2(bindingComponent, view);
          }
          // A 700dp-wide screen matches w576dp but not w768dp, so its tag is the w576dp one and
          // the check above already returned BookClubBinding2.
          if ("layout-w768dp/buttons_ole_0".equals(tag)) {
            return new BookClubSectionsBinding(bindingComponent, view);
          }
          // A tag naming a folder outside these four, such as a landscape folder, throws here even
          // though the layout id is known.
          throw new IllegalArgumentException("The tag for buttons_ole is invalid. Received: " + tag);
        }
        // career_plan_record_item has one folder and builds IconItemBinding.
        case LAYOUT_CAREERPLANRECORDITEM: {
          if ("layout/career_plan_record_item_0".equals(tag)) {
            return new IconItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for career_plan_record_item is invalid. Received: " + tag);
        }
        case LAYOUT_CATALOGCAROUSELITEMLAYOUT: {
          if ("layout/catalog_carousel_item_layout_0".equals(tag)) {
            return new CatalogItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for catalog_carousel_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_CONTENTPROMOTIONALCODE: {
          if ("layout/content_promotional_code_0".equals(tag)) {
            return new PromoCodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_promotional_code is invalid. Received: " + tag);
        }
        // create_challenge_card_view builds AddChallengeButtonBinding. It is a separate layout
        // from fragment_add_challenge, which has its own two variants further down.
        case LAYOUT_CREATECHALLENGECARDVIEW: {
          if ("layout/create_challenge_card_view_0".equals(tag)) {
            return new AddChallengeButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for create_challenge_card_view is invalid. Received: " + tag);
        }
        case LAYOUT_CUSTOMBOTTOMLISTSDIALOG: {
          if ("layout/custom_bottom_lists_dialog_0".equals(tag)) {
            return new CreateListDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_bottom_lists_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_CUSTOMBOTTOMSHEETDIALOG: {
          if ("layout/custom_bottom_sheet_dialog_0".equals(tag)) {
            return new BottomSheetDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        // device_list_empty_item_layout and device_list_item_layout are neighbouring layouts with
        // codes 21 and 22. They map to unrelated-looking classes, so keep their cases apart when
        // editing.
        case LAYOUT_DEVICELISTEMPTYITEMLAYOUT: {
          if ("layout/device_list_empty_item_layout_0".equals(tag)) {
            return new DeviceItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_list_empty_item_layout is invalid. Received: " + tag);
        }
        // device_list_item_layout accepts only its default tag and builds
        // DeviceListItemLayoutBinding.
        case LAYOUT_DEVICELISTITEMLAYOUT: {
          if ("layout/device_list_item_layout_0".equals(tag)) {
            return new DeviceListItemLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_list_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGFILTERSUGGESTPURCHASE: {
          if ("layout/dialog_filter_suggest_purchase_0".equals(tag)) {
            return new SuggestPurchaseStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_filter_suggest_purchase is invalid. Received: " + tag);
        }
        // dialog_menu_filter_challenge builds CheckOwnershipBinding. The pairing is fixed only by
        // this case.
        case LAYOUT_DIALOGMENUFILTERCHALLENGE: {
          if ("layout/dialog_menu_filter_challenge_0".equals(tag)) {
            return new CheckOwnershipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_menu_filter_challenge is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGSELECTCOVER: {
          if ("layout/dialog_select_cover_0".equals(tag)) {
            return new SelectCoverBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_cover is invalid. Received: " + tag);
        }
        case LAYOUT_EVENTSHEADER: {
          if ("layout/events_header_0".equals(tag)) {
            return new TextOnlyBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for events_header is invalid. Received: " + tag);
        }
        case LAYOUT_FLOATINGLISTVIEW: {
          if ("layout/floating_list_view_0".equals(tag)) {
            return new FloatingListsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for floating_list_view is invalid. Received: " + tag);
        }
        // The wide folder gives ToolbarAboutBinding and the default folder gives
        // MainToolbarBinding. The same fragment_about id therefore yields different binding types
        // depending on the width at inflation.
        case LAYOUT_FRAGMENTABOUT: {
          if ("layout-w576dp/fragment_about_0".equals(tag)) {
            return new ToolbarAboutBinding(bindingComponent, view);
          }
          if ("layout/fragment_about_0".equals(tag)) {
            return new MainToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTACTIVECHALLENGES: {
          if ("layout/fragment_active_challenges_0".equals(tag)) {
            return new ActiveChallengesBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_active_challenges is invalid. Received: " + tag);
        }
        // fragment_add_challenge splits by width into AddChallengeBinding2 (w576dp) and
        // AddChallengeBinding (default).
        case LAYOUT_FRAGMENTADDCHALLENGE: {
          if ("layout-w576dp/fragment_add_challenge_0".equals(tag)) {
            return new AddChallengeBinding2(bindingComponent, view);
          }
          if ("layout/fragment_add_challenge_0".equals(tag)) {
            return new AddChallengeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_challenge is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTBADGES: {
          if ("layout/fragment_badges_0".equals(tag)) {
            return new BadgesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_badges is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTBANNERCHALLENGEACTIVE: {
          if ("layout/fragment_banner_challenge_active_0".equals(tag)) {
            return new BannerChallengeActiveBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_banner_challenge_active is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTBASICLOGINFORM: {
          if ("layout/fragment_basic_login_form_0".equals(tag)) {
            return new FragmentBasicLoginFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_basic_login_form is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTBOOKCLUB: {
          if ("layout/fragment_book_club_0".equals(tag)) {
            return new BookClubBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_club is invalid. Received: " + tag);
        }
        // fragment_bookmarks_list builds RecyclerViewBinding. The class name does not reveal which
        // layout it belongs to.
        case LAYOUT_FRAGMENTBOOKMARKSLIST: {
          if ("layout/fragment_bookmarks_list_0".equals(tag)) {
            return new RecyclerViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookmarks_list is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTBOOKSHELF: {
          if ("layout/fragment_bookshelf_0".equals(tag)) {
            return new BookshelfFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookshelf is invalid. Received: " + tag);
        }
        // fragment_career_plan builds CareerPlanBinding3. Other CareerPlanBinding classes belong
        // to different layouts: current career plan, its tablet form, the history item and
        // skill_detail.
        case LAYOUT_FRAGMENTCAREERPLAN: {
          if ("layout/fragment_career_plan_0".equals(tag)) {
            return new CareerPlanBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_career_plan is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCAREERPLANLESSONLIST: {
          if ("layout/fragment_career_plan_lesson_list_0".equals(tag)) {
            return new LessonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_career_plan_lesson_list is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCATALOG: {
          if ("layout/fragment_catalog_0".equals(tag)) {
            return new FragmentCatalogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_catalog is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCATALOGBANNER: {
          if ("layout/fragment_catalog_banner_0".equals(tag)) {
            return new BannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_catalog_banner is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCATALOGBANNERITEM: {
          if ("layout/fragment_catalog_banner_item_0".equals(tag)) {
            return new CatalogBannerItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_catalog_banner_item is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCHALLENGESMAIN: {
          if ("layout/fragment_challenges_main_0".equals(tag)) {
            return new ChallengesMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_challenges_main is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCHALLENGESMAINTABLET: {
          if ("layout/fragment_challenges_main_tablet_0".equals(tag)) {
            return new ChallengesFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_challenges_main_tablet is invalid. Received: " + tag);
        }
        // Password changes appear in three separate layouts: activity_changed_pass (code 1),
        // fragment_change_password (44) and layout_change_password (127). Each has its own
        // classes, so the ChangePasswordBinding family is spread over two factory methods.
        case LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout-w576dp/fragment_change_password_0".equals(tag)) {
            return new ChangePasswordBinding3(bindingComponent, view);
          }
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new ChangePasswordBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCHAPTERSLIST: {
          if ("layout/fragment_chapters_list_0".equals(tag)) {
            return new FragmentChaptersListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chapters_list is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCHILDRSSLAYOUT: {
          if ("layout/fragment_child_rss_layout_0".equals(tag)) {
            return new RecordRssDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_rss_layout is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCOMPLETEDCAREERPLANS: {
          if ("layout/fragment_completed_career_plans_0".equals(tag)) {
            return new CompletedCareerPlanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_completed_career_plans is invalid. Received: " + tag);
        }
        // Default fragment_current_career_plan builds CareerPlanBinding. Its tablet form is not a
        // tag variant here but the separate code handled next.
        case LAYOUT_FRAGMENTCURRENTCAREERPLAN: {
          if ("layout/fragment_current_career_plan_0".equals(tag)) {
            return new CareerPlanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_current_career_plan is invalid. Received: " + tag);
        }
        // The tablet layout accepts only its own default-folder tag
        // "layout/fragment_current_career_plan_tablet_0". The word tablet lives in the file name,
        // not in a folder qualifier.
        case LAYOUT_FRAGMENTCURRENTCAREERPLANTABLET: {
          if ("layout/fragment_current_career_plan_tablet_0".equals(tag)) {
            return new CareerPlanBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_current_career_plan_tablet is invalid. Received: " + tag);
        }
        // Code 50, the last case of this range, builds DatePickerDialogBinding2.
        case LAYOUT_FRAGMENTDATEPICKERDIALOG: {
          if ("layout/fragment_date_picker_dialog_0".equals(tag)) {
            return new DatePickerDialogBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_picker_dialog is invalid. Received: " + tag);
        }
    }
    // Reached only when bindingId has no case in this switch. getDataBinder's range arithmetic
    // sends only codes 1 to 50 here.
    return null;
  }

  /**
   * Builds the binding for codes 51 to 100, with the same rules as the first range: exact tag
   * matches, a throw when no tag matches, and null for a code without a case.
   */
  @SuppressWarnings("incomplete-switch")
  private final ViewDataBinding createBindingsFor51To100(DataBindingComponent bindingComponent, View view,
      int bindingId, Object tag) {
    // Cases run from LAYOUT_FRAGMENTDEACTIVATE (51) to LAYOUT_ITEMACTIVECHALLENGE (100).
    switch(bindingId) {
        // The default folder gives DeactivateDevicesBinding and w576dp gives
        // DeactivateDevicesBinding2.
        case LAYOUT_FRAGMENTDEACTIVATE: {
          if ("layout/fragment_deactivate_0".equals(tag)) {
            return new DeactivateDevicesBinding(bindingComponent, view);
          }
          if ("layout-w576dp/fragment_deactivate_0".equals(tag)) {
            return new DeactivateDevicesBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deactivate is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTEVENTSLIST: {
          if ("layout/fragment_events_list_0".equals(tag)) {
            return new EventsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_events_list is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFAVORITES: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FragmentFavoritesBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFOLLOWEDAUTHORSDETAIL: {
          if ("layout/fragment_followed_authors_detail_0".equals(tag)) {
            return new FollowedAuthorsDetailBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followed_authors_detail is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFOLLOWEDUSERLISTS: {
          if ("layout/fragment_followed_user_lists_0".equals(tag)) {
            return new FollowedUserListsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followed_user_lists is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTGAMIFICATION: {
          if ("layout/fragment_gamification_0".equals(tag)) {
            return new GamificationTabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gamification is invalid. Received: " + tag);
        }
        // fragment_guest_login builds LoginBindingImpl, while fragment_login (code 62) builds
        // LoginBinding2. They are two layouts, each with its own code, not folder variants of one.
        case LAYOUT_FRAGMENTGUESTLOGIN: {
          if ("layout/fragment_guest_login_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guest_login is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new ActivityHistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTHISTORYCHALLENGES: {
          if ("layout/fragment_history_challenges_0".equals(tag)) {
            return new HistoryChallengesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_challenges is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTHOLDS: {
          if ("layout/fragment_holds_0".equals(tag)) {
            return new HoldsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_holds is invalid. Received: " + tag);
        }
        // fragment_invitations splits by width into InvitationsBinding (default) and
        // InvitationsBindingImpl (w576dp).
        case LAYOUT_FRAGMENTINVITATIONS: {
          if ("layout/fragment_invitations_0".equals(tag)) {
            return new InvitationsBinding(bindingComponent, view);
          }
          if ("layout-w576dp/fragment_invitations_0".equals(tag)) {
            return new InvitationsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invitations is invalid. Received: " + tag);
        }
        // fragment_login has a single default folder and builds LoginBinding2.
        case LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMAINITEM: {
          if ("layout/fragment_main_item_0".equals(tag)) {
            return new FrameContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_item is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMEDIAPLAYER: {
          if ("layout/fragment_media_player_0".equals(tag)) {
            return new PlayerLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_player is invalid. Received: " + tag);
        }
        // The w576dp folder gives ProfileMenuBinding and the default gives UserProfileBinding. A
        // caller expecting one type must allow for the other on narrow or wide screens.
        case LAYOUT_FRAGMENTMORE: {
          if ("layout-w576dp/fragment_more_0".equals(tag)) {
            return new ProfileMenuBinding(bindingComponent, view);
          }
          if ("layout/fragment_more_0".equals(tag)) {
            return new UserProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        // fragment_notification gives NotificationsListBinding by default and NotificationsBinding
        // at w576dp. Both are distinct from NotificationsListBinding2, which belongs to
        // view_notifications_empty.
        case LAYOUT_FRAGMENTNOTIFICATION: {
          if ("layout/fragment_notification_0".equals(tag)) {
            return new NotificationsListBinding(bindingComponent, view);
          }
          if ("layout-w576dp/fragment_notification_0".equals(tag)) {
            return new NotificationsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTNOTIFICATIONCONTENT: {
          if ("layout/fragment_notification_content_0".equals(tag)) {
            return new NotificationContentBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_content is invalid. Received: " + tag);
        }
        // fragment_otk_web_view accepts one tag and builds WebviewBindingImpl.
        case LAYOUT_FRAGMENTOTKWEBVIEW: {
          if ("layout/fragment_otk_web_view_0".equals(tag)) {
            return new WebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otk_web_view is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTOWNUSERLISTS: {
          if ("layout/fragment_own_user_lists_0".equals(tag)) {
            return new OwnUserListsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_own_user_lists is invalid. Received: " + tag);
        }
        // Three widths give three classes. At 400dp the default tag yields
        // SignupValidateCodeBinding. At 700dp the w576dp file is inflated and yields
        // ValidateCodeBinding. At 900dp the w768dp file yields ValidateCodeBinding2.
        // content_promotional_code (code 17) is a separate layout with its own class.
        case LAYOUT_FRAGMENTPROMOTIONALCODE: {
          if ("layout/fragment_promotional_code_0".equals(tag)) {
            return new SignupValidateCodeBinding(bindingComponent, view);
          }
          if ("layout-w576dp/fragment_promotional_code_0".equals(tag)) {
            return new ValidateCodeBinding(bindingComponent, view);
          }
          // The w768dp check must exist alongside w576dp, because each tag names only the single
          // folder actually inflated.
          if ("layout-w768dp/fragment_promotional_code_0".equals(tag)) {
            return new ValidateCodeBinding2(bindingComponent, view);
          }
          // A landscape or w1200dp tag for this layout throws, since only the three folders above
          // are listed.
          throw new IllegalArgumentException("The tag for fragment_promotional_code is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPURCHASESUGGEST: {
          if ("layout/fragment_purchase_suggest_0".equals(tag)) {
            return new PurchaseSuggestionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_suggest is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTQUESTION: {
          if ("layout/fragment_question_0".equals(tag)) {
            return new QuestionBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTRANKING: {
          if ("layout/fragment_ranking_0".equals(tag)) {
            return new RankingBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTRESUMERANKING: {
          if ("layout/fragment_resume_ranking_0".equals(tag)) {
            return new ResumeRankingBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_resume_ranking is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSEARCHWORD: {
          if ("layout/fragment_search_word_0".equals(tag)) {
            return new SearchLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_word is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSELECTLIBRARYLIST: {
          if ("layout/fragment_select_library_list_0".equals(tag)) {
            return new SearchToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_library_list is invalid. Received: " + tag);
        }
        // fragment_settings has three variants: w768dp gives SettingsBinding2, w576dp gives
        // SettingsFragmentBinding, and default gives SettingsBinding. SettingsBindingImpl, despite
        // its name, belongs to fragment_settings_bookshelves.
        case LAYOUT_FRAGMENTSETTINGS: {
          if ("layout-w768dp/fragment_settings_0".equals(tag)) {
            return new SettingsBinding2(bindingComponent, view);
          }
          if ("layout-w576dp/fragment_settings_0".equals(tag)) {
            return new SettingsFragmentBinding(bindingComponent, view);
          }
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSETTINGSACCESSIBILITY: {
          if ("layout/fragment_settings_accessibility_0".equals(tag)) {
            return new ThemeSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_accessibility is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSETTINGSBOOKSHELVES: {
          if ("layout/fragment_settings_bookshelves_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_bookshelves is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSETTINGSHOLDS: {
          if ("layout/fragment_settings_holds_0".equals(tag)) {
            return new AcceptHoldBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_holds is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSETTINGSRECOMMENDATIONS: {
          if ("layout/fragment_settings_recommendations_0".equals(tag)) {
            return new SettingsRecommendationsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_recommendations is invalid. Received: " + tag);
        }
        // fragment_statistics gives SharedStatisticsBinding by default and
        // StatisticsFragmentBinding at w576dp.
        case LAYOUT_FRAGMENTSTATISTICS: {
          if ("layout/fragment_statistics_0".equals(tag)) {
            return new SharedStatisticsBinding(bindingComponent, view);
          }
          if ("layout-w576dp/fragment_statistics_0".equals(tag)) {
            return new StatisticsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
        }
        // fragment_statistics_latest_use gives StatisticsLatestUseBinding2 when wide and
        // StatisticsLatestUseBindingImpl by default.
        case LAYOUT_FRAGMENTSTATISTICSLATESTUSE: {
          if ("layout-w576dp/fragment_statistics_latest_use_0".equals(tag)) {
            return new StatisticsLatestUseBinding2(bindingComponent, view);
          }
          if ("layout/fragment_statistics_latest_use_0".equals(tag)) {
            return new StatisticsLatestUseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statistics_latest_use is invalid. Received: " + tag);
        }
        // Both folders of fragment_statistics_total build StatisticsTotalBinding2. Here the tag
        // check only decides between returning that class and throwing for an unknown folder.
        case LAYOUT_FRAGMENTSTATISTICSTOTAL: {
          if ("layout-w576dp/fragment_statistics_total_0".equals(tag)) {
            return new StatisticsTotalBinding2(bindingComponent, view);
          }
          if ("layout/fragment_statistics_total_0".equals(tag)) {
            return new StatisticsTotalBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statistics_total is invalid. Received: " + tag);
        }
        // fragment_user_account gives UserAccountBinding2 by default and UserLayoutBinding at
        // w576dp.
        case LAYOUT_FRAGMENTUSERACCOUNT: {
          if ("layout/fragment_user_account_0".equals(tag)) {
            return new UserAccountBinding2(bindingComponent, view);
          }
          if ("layout-w576dp/fragment_user_account_0".equals(tag)) {
            return new UserLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_account is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTUSERGROUPLIST: {
          if ("layout/fragment_user_group_list_0".equals(tag)) {
            return new UserGroupsListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_group_list is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTUSERGROUPS: {
          if ("layout/fragment_user_groups_0".equals(tag)) {
            return new UserGroupsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_groups is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTUSERLISTDETAIL: {
          if ("layout/fragment_user_list_detail_0".equals(tag)) {
            return new UserListDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_list_detail is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTUSERLISTS: {
          if ("layout/fragment_user_lists_0".equals(tag)) {
            return new UserListsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_lists is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTVIDEOPLAYER: {
          if ("layout/fragment_video_player_0".equals(tag)) {
            return new PlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTVIRTUALCARD: {
          if ("layout/fragment_virtual_card_0".equals(tag)) {
            return new VirtualCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_card is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTWEBVIEWEXTERNAL: {
          if ("layout/fragment_webview_external_0".equals(tag)) {
            return new ExternalLinkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview_external is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTWHATSNEW: {
          if ("layout/fragment_whats_new_0".equals(tag)) {
            return new WhatsNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_whats_new is invalid. Received: " + tag);
        }
        // frame_ranking_month_view gives RankingMonthBindingImpl at w576dp and
        // MonthStatisticsBinding by default.
        case LAYOUT_FRAMERANKINGMONTHVIEW: {
          if ("layout-w576dp/frame_ranking_month_view_0".equals(tag)) {
            return new RankingMonthBindingImpl(bindingComponent, view);
          }
          if ("layout/frame_ranking_month_view_0".equals(tag)) {
            return new MonthStatisticsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frame_ranking_month_view is invalid. Received: " + tag);
        }
        case LAYOUT_GAMIFICATIONINFORMATIONPOINT: {
          if ("layout/gamification_information_point_0".equals(tag)) {
            return new PointsMoreInformationBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gamification_information_point is invalid. Received: " + tag);
        }
        // Both folders build GamificationRankingItemsBinding, so callers get one type whatever the
        // width. A third folder's tag would still throw.
        case LAYOUT_GAMIFICATIONRANKINGITEMS: {
          if ("layout-w576dp/gamification_ranking_items_0".equals(tag)) {
            return new GamificationRankingItemsBinding(bindingComponent, view);
          }
          if ("layout/gamification_ranking_items_0".equals(tag)) {
            return new GamificationRankingItemsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gamification_ranking_items is invalid. Received: " + tag);
        }
        // Four tags are accepted, one per folder, including a landscape one. The resource system
        // settles which file is inflated before this runs, and the tag only reports that choice.
        case LAYOUT_HISTORYITEMDATALAYOUT: {
          if ("layout-w576dp/history_item_data_layout_0".equals(tag)) {
            return new HistoryItemBinding4(bindingComponent, view);
          }
          // The layout-land tag gives HistoryItemBinding3. It is matched as a plain string like
          // the width tags, with no orientation logic in this code.
          if ("layout-land/history_item_data_layout_0".equals(tag)) {
            return new HistoryItemBinding3(bindingComponent, view);
          }
          if ("layout/history_item_data_layout_0".equals(tag)) {
            return new HistoryItemBindingImpl(bindingComponent, view);
          }
          if ("layout-w1200dp/history_item_data_layout_0".equals(tag)) {
            return new HistoryRecordItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for history_item_data_layout is invalid. Received: " + tag);
        }
        case LAYOUT_HISTORYITEMDATESLAYOUT: {
          if ("layout/history_item_dates_layout_0".equals(tag)) {
            return new DateHistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for history_item_dates_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMACCOUNTMENU: {
          if ("layout/item_account_menu_0".equals(tag)) {
            return new UserAccountMenuOptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_account_menu is invalid. Received: " + tag);
        }
        // The names cross over here. item_active_challenge builds ChallengeItemBindingImpl, while
        // item_challenge (code 107) builds ItemActiveChallengeBindingImpl, and
        // item_challenge_card_view builds ActiveChallengeItemBinding. Match these by layout name
        // when editing.
        case LAYOUT_ITEMACTIVECHALLENGE: {
          if ("layout/item_active_challenge_0".equals(tag)) {
            return new ChallengeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_active_challenge is invalid. Received: " + tag);
        }
    }
    // Reached only for a code with no case in 51 to 100.
    return null;
  }

  /**
   * Builds the binding for codes 101 to 150, using the same exact-tag matching and the same throw
   * on an unknown folder.
   */
  @SuppressWarnings("incomplete-switch")
  private final ViewDataBinding createBindingsFor101To150(DataBindingComponent bindingComponent, View view,
      int bindingId, Object tag) {
    // Cases run from LAYOUT_ITEMBADGE (101) to LAYOUT_VIEWEMPTYNOTIFICATION (150).
    switch(bindingId) {
        case LAYOUT_ITEMBADGE: {
          if ("layout/item_badge_0".equals(tag)) {
            return new ItemBadgeBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_badge is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMBADGESGROUP: {
          if ("layout/item_badges_group_0".equals(tag)) {
            return new ItemBadgeGroupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_badges_group is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMBOOKCLUB: {
          if ("layout/item_book_club_0".equals(tag)) {
            return new BookClubItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_book_club is invalid. Received: " + tag);
        }
        // item_bookshelf has three variants: w576dp gives BookshelfItemBinding3, w768dp gives
        // BookshelfItemBinding4, and default gives BookshelfItemBinding2. At 600dp the w576dp
        // class is built.
        case LAYOUT_ITEMBOOKSHELF: {
          if ("layout-w576dp/item_bookshelf_0".equals(tag)) {
            return new BookshelfItemBinding3(bindingComponent, view);
          }
          if ("layout-w768dp/item_bookshelf_0".equals(tag)) {
            return new BookshelfItemBinding4(bindingComponent, view);
          }
          if ("layout/item_bookshelf_0".equals(tag)) {
            return new BookshelfItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bookshelf is invalid. Received: " + tag);
        }
        // item_career_plan_history builds CareerPlanBinding4, one more member of the
        // CareerPlanBinding set spread over several layouts.
        case LAYOUT_ITEMCAREERPLANHISTORY: {
          if ("layout/item_career_plan_history_0".equals(tag)) {
            return new CareerPlanBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_career_plan_history is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCAREERPLANLEVEL: {
          if ("layout/item_career_plan_level_0".equals(tag)) {
            return new ItemCareerPlanLevelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_career_plan_level is invalid. Received: " + tag);
        }
        // Both folders of item_challenge build ItemActiveChallengeBindingImpl.
        case LAYOUT_ITEMCHALLENGE: {
          if ("layout-w576dp/item_challenge_0".equals(tag)) {
            return new ItemActiveChallengeBindingImpl(bindingComponent, view);
          }
          if ("layout/item_challenge_0".equals(tag)) {
            return new ItemActiveChallengeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_challenge is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCHALLENGECARDVIEW: {
          if ("layout/item_challenge_card_view_0".equals(tag)) {
            return new ActiveChallengeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_challenge_card_view is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCUSTOMBOTTOMLISTSDIALOG: {
          if ("layout/item_custom_bottom_lists_dialog_0".equals(tag)) {
            return new CustomBottomListsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_bottom_lists_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCUSTOMBOTTOMSHEETDIALOG: {
          if ("layout/item_custom_bottom_sheet_dialog_0".equals(tag)) {
            return new ItemCustomBottomSheetDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        // item_event gives NotificationItemBinding at w576dp and ItemRecordSummaryBinding by
        // default. NotificationItemBinding3, a different class, belongs to item_notification.
        case LAYOUT_ITEMEVENT: {
          if ("layout-w576dp/item_event_0".equals(tag)) {
            return new NotificationItemBinding(bindingComponent, view);
          }
          if ("layout/item_event_0".equals(tag)) {
            return new ItemRecordSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMEVENTDAY: {
          if ("layout/item_event_day_0".equals(tag)) {
            return new DayEventsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_event_day is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMFOLLOWEDAUTHOR: {
          if ("layout/item_followed_author_0".equals(tag)) {
            return new ItemFollowedAuthorBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_followed_author is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMFOLLOWEDAUTHORRESULT: {
          if ("layout/item_followed_author_result_0".equals(tag)) {
            return new ItemFollowedAuthorBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_followed_author_result is invalid. Received: " + tag);
        }
        // item_history has default and w1200dp variants only. Widths below 1200dp get
        // HistoryItemBinding.
        case LAYOUT_ITEMHISTORY: {
          if ("layout/item_history_0".equals(tag)) {
            return new HistoryItemBinding(bindingComponent, view);
          }
          if ("layout-w1200dp/item_history_0".equals(tag)) {
            return new HistoryItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        // Both folders of item_hold build HoldItemBinding2.
        case LAYOUT_ITEMHOLD: {
          if ("layout-w576dp/item_hold_0".equals(tag)) {
            return new HoldItemBinding2(bindingComponent, view);
          }
          if ("layout/item_hold_0".equals(tag)) {
            return new HoldItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_hold is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMINVITATIONS: {
          if ("layout/item_invitations_0".equals(tag)) {
            return new InvitationItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_invitations is invalid. Received: " + tag);
        }
        // item_lesson gives ItemIconProgressBinding when wide and ProgressItemBindingImpl by
        // default.
        case LAYOUT_ITEMLESSON: {
          if ("layout-w576dp/item_lesson_0".equals(tag)) {
            return new ItemIconProgressBinding(bindingComponent, view);
          }
          if ("layout/item_lesson_0".equals(tag)) {
            return new ProgressItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lesson is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLISTADAPTER: {
          if ("layout/item_list_adapter_0".equals(tag)) {
            return new CoverThumbnailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_list_adapter is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMNOTIFICATION: {
          if ("layout/item_notification_0".equals(tag)) {
            return new NotificationItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMNOVELTY: {
          if ("layout/item_novelty_0".equals(tag)) {
            return new NoveltyItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_novelty is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMRECORDADAPTER: {
          if ("layout/item_record_adapter_0".equals(tag)) {
            return new ItemRecordListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_record_adapter is invalid. Received: " + tag);
        }
        // item_score_detail gives ItemScoreDetailBindingImpl by default and
        // ItemScoreDetailBinding2 at w576dp.
        case LAYOUT_ITEMSCOREDETAIL: {
          if ("layout/item_score_detail_0".equals(tag)) {
            return new ItemScoreDetailBindingImpl(bindingComponent, view);
          }
          if ("layout-w576dp/item_score_detail_0".equals(tag)) {
            return new ItemScoreDetailBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_score_detail is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSELECTLIBRARY: {
          if ("layout/item_select_library_0".equals(tag)) {
            return new TitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_select_library is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMUSERGROUP: {
          if ("layout/item_user_group_0".equals(tag)) {
            return new ItemUserGroupBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_group is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMUSERGROUPFILTER: {
          if ("layout/item_user_group_filter_0".equals(tag)) {
            return new FilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_group_filter is invalid. Received: " + tag);
        }
        // layout_change_password builds ChangePasswordBinding, distinct from the classes used by
        // activity_changed_pass and fragment_change_password.
        case LAYOUT_LAYOUTCHANGEPASSWORD: {
          if ("layout/layout_change_password_0".equals(tag)) {
            return new ChangePasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_change_password is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTCUSTOMPROGRESSDIALOG: {
          if ("layout/layout_custom_progress_dialog_0".equals(tag)) {
            return new LayoutCustomProgressDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_progress_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTNUBEPLAYER: {
          if ("layout/layout_nubeplayer_0".equals(tag)) {
            return new WebViewLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_nubeplayer is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTSHARELASTSTATISTICS: {
          if ("layout/layout_share_last_statistics_0".equals(tag)) {
            return new CoverReadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_last_statistics is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTSHAREDSTATISTICS: {
          if ("layout/layout_shared_statistics_0".equals(tag)) {
            return new StatisticsSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_shared_statistics is invalid. Received: " + tag);
        }
        case LAYOUT_LINEALDOTANIMATIONVIEW: {
          if ("layout/lineal_dot_animation_view_0".equals(tag)) {
            return new DotsIndicatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lineal_dot_animation_view is invalid. Received: " + tag);
        }
        // list_item_multimedia_statistics gives UsageSummaryItemBinding by default and
        // ReadingStatsBinding at w576dp.
        case LAYOUT_LISTITEMMULTIMEDIASTATISTICS: {
          if ("layout/list_item_multimedia_statistics_0".equals(tag)) {
            return new UsageSummaryItemBinding(bindingComponent, view);
          }
          if ("layout-w576dp/list_item_multimedia_statistics_0".equals(tag)) {
            return new ReadingStatsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_multimedia_statistics is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMPURCHASESUGGEST: {
          if ("layout/list_item_purchase_suggest_0".equals(tag)) {
            return new ItemPurchaseSuggestionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_purchase_suggest is invalid. Received: " + tag);
        }
        // list_item_resource_statistics gives ItemStatisticsReaderBindingImpl by default and
        // StatisticsReaderBinding at w576dp.
        case LAYOUT_LISTITEMRESOURCESTATISTICS: {
          if ("layout/list_item_resource_statistics_0".equals(tag)) {
            return new ItemStatisticsReaderBindingImpl(bindingComponent, view);
          }
          if ("layout-w576dp/list_item_resource_statistics_0".equals(tag)) {
            return new StatisticsReaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_resource_statistics is invalid. Received: " + tag);
        }
        // Unlike fragment_statistics_total, whose two folders share one class, this list item
        // builds StatisticsTotalItemBinding2 when wide and StatisticsTotalItemBinding by default.
        case LAYOUT_LISTITEMTOTALSTATISTICS: {
          if ("layout-w576dp/list_item_total_statistics_0".equals(tag)) {
            return new StatisticsTotalItemBinding2(bindingComponent, view);
          }
          if ("layout/list_item_total_statistics_0".equals(tag)) {
            return new StatisticsTotalItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_total_statistics is invalid. Received: " + tag);
        }
        case LAYOUT_PLAYERBUTTONSLAYOUT: {
          if ("layout/player_buttons_layout_0".equals(tag)) {
            return new MediaPlayerControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_buttons_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PLAYERMENUOPTIONS: {
          if ("layout/player_menu_options_0".equals(tag)) {
            return new MediaPlayerControlsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_menu_options is invalid. Received: " + tag);
        }
        case LAYOUT_RADIORESPONSESLISTITEM: {
          if ("layout/radio_responses_list_item_0".equals(tag)) {
            return new RadioResponsesListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for radio_responses_list_item is invalid. Received: " + tag);
        }
        case LAYOUT_RECYCLERRECORDSVIEW: {
          if ("layout/recycler_records_view_0".equals(tag)) {
            return new PaginatedListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recycler_records_view is invalid. Received: " + tag);
        }
        case LAYOUT_SEARCHWORDITEMLAYOUT: {
          if ("layout/search_word_item_layout_0".equals(tag)) {
            return new SearchWordItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_word_item_layout is invalid. Received: " + tag);
        }
        // skill_detail builds CareerPlanBinding6. skill_item and skills_item_tablet are separate
        // layouts with their own codes, not folder variants.
        case LAYOUT_SKILLDETAIL: {
          if ("layout/skill_detail_0".equals(tag)) {
            return new CareerPlanBinding6(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for skill_detail is invalid. Received: " + tag);
        }
        // skill_item builds CardProgressBinding.
        case LAYOUT_SKILLITEM: {
          if ("layout/skill_item_0".equals(tag)) {
            return new CardProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for skill_item is invalid. Received: " + tag);
        }
        // skills_item_tablet carries tablet in its file name but is tagged from the default
        // folder, like any single-folder layout.
        case LAYOUT_SKILLSITEMTABLET: {
          if ("layout/skills_item_tablet_0".equals(tag)) {
            return new SkillCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for skills_item_tablet is invalid. Received: " + tag);
        }
        case LAYOUT_TAGRESPONSESLISTITEM: {
          if ("layout/tag_responses_list_item_0".equals(tag)) {
            return new OnboardingTagBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tag_responses_list_item is invalid. Received: " + tag);
        }
        case LAYOUT_USERLISTSITEM: {
          if ("layout/user_lists_item_0".equals(tag)) {
            return new ItemUserListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_lists_item is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWABOUT: {
          if ("layout/view_about_0".equals(tag)) {
            return new AboutBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_about is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWBOOKCLUB: {
          if ("layout/view_book_club_0".equals(tag)) {
            return new BookClubListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_book_club is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWEMPTYLISTS: {
          if ("layout/view_empty_lists_0".equals(tag)) {
            return new EmptyMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_empty_lists is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWEMPTYNOTIFICATION: {
          if ("layout/view_empty_notification_0".equals(tag)) {
            return new TextEmptyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_empty_notification is invalid. Received: " + tag);
        }
    }
    // Reached only for a code with no case in 101 to 150.
    return null;
  }

  /**
   * Builds the binding for codes 151 to 160. Its quotient range in getDataBinder, 3, would cover
   * codes up to 200, so codes 161 to 200 would also arrive here and return null without a case.
   */
  @SuppressWarnings("incomplete-switch")
  private final ViewDataBinding createBindingsFor151To160(DataBindingComponent bindingComponent, View view,
      int bindingId, Object tag) {
    switch(bindingId) {
        case LAYOUT_VIEWMOREOPTIONITEM: {
          if ("layout/view_more_option_item_0".equals(tag)) {
            return new CounterSeparatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_more_option_item is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWNOREMINDER: {
          if ("layout/view_no_reminder_0".equals(tag)) {
            return new ViewNoReminderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_no_reminder is invalid. Received: " + tag);
        }
        // view_notification_content builds NotificationsToolbarBinding, and view_notification_list
        // (next case) builds NotificationToolbarBinding. The two class names differ by a single
        // letter.
        case LAYOUT_VIEWNOTIFICATIONCONTENT: {
          if ("layout/view_notification_content_0".equals(tag)) {
            return new NotificationsToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_notification_content is invalid. Received: " + tag);
        }
        // view_notification_list accepts only its default tag.
        case LAYOUT_VIEWNOTIFICATIONLIST: {
          if ("layout/view_notification_list_0".equals(tag)) {
            return new NotificationToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_notification_list is invalid. Received: " + tag);
        }
        // view_notifications_empty builds NotificationsListBinding2, not an empty-state class.
        case LAYOUT_VIEWNOTIFICATIONSEMPTY: {
          if ("layout/view_notifications_empty_0".equals(tag)) {
            return new NotificationsListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_notifications_empty is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWNOTIFICATIONSTOOLBAR: {
          if ("layout/view_notifications_toolbar_0".equals(tag)) {
            return new AppBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_notifications_toolbar is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWRECOVERPASSWORD: {
          if ("layout/view_recover_password_0".equals(tag)) {
            return new ActivityRecoverPasswordBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_recover_password is invalid. Received: " + tag);
        }
        // view_sleeping builds EmptyMessageBinding, and view_sleeping_binding (code 159) builds
        // EmptyBrowseBinding.
        case LAYOUT_VIEWSLEEPING: {
          if ("layout/view_sleeping_0".equals(tag)) {
            return new EmptyMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_sleeping is invalid. Received: " + tag);
        }
        // view_sleeping_binding is its own layout id, matched through its own tag.
        case LAYOUT_VIEWSLEEPINGBINDING: {
          if ("layout/view_sleeping_binding_0".equals(tag)) {
            return new EmptyBrowseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_sleeping_binding is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWUSERGROUPLISTEMPTY: {
          if ("layout/view_user_group_list_empty_0".equals(tag)) {
            return new EmptyStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_user_group_list_empty is invalid. Received: " + tag);
        }
    }
    // Reached only for a code with no case in 151 to 160.
    return null;
  }

  /**
   * Turns a layout id and its inflated root into a binding. For example, fragment_settings maps to
   * code 77, and (77 - 1) / 50 = 1, so createBindingsFor51To100 runs. There a tag of
   * "layout-w768dp/fragment_settings_0" yields SettingsBinding2.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id not put in layoutIdToCode gives 0, which the next check treats as unknown.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    // All real codes are 1 to 160, so a positive value means a known layout. Unknown ids skip the
    // tag read entirely.
    if(localizedLayoutId > 0) {
      // The tag carries the folder and file name of the inflated layout, and the factory methods
      // choose the class from it.
      final Object tag = view.getTag();
      // Throwing here keeps a known layout with no tag apart from the plain null returned for
      // unknown layout ids.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layout codes are handled in groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Codes 1 to 50 give quotient 0: code 1 gives (1 - 1) / 50 = 0 and code 50 gives 49 / 50 =
        // 0.
        case 0: {
          return createBindingsFor1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingsFor51To100(bindingComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBindingsFor101To150(bindingComponent, view, localizedLayoutId, tag);
        }
        // Codes 151 to 160 give quotient 3. Code 160 gives (160 - 1) / 50 = 159 / 50 = 3.
        case 3: {
          return createBindingsFor151To160(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layout ids. It would also be reached for a quotient above 3, which codes
    // up to 160 never produce.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views. Only the first view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is read only when at
    // least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same layoutIdToCode lookup as the single-view method: 0 means the layout is not one of
    // this mapper's.
    int code = layoutIdToCode.get(layoutId);
    if(code > 0) {
      // The tag is taken from the first view only. Views at later indexes are not inspected.
      final Object tag = views[0].getTag();
      // As in the single-view method, a known layout whose first view has no tag is an error
      // rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout resource id for a root view's tag ("layout/name_0" and its size variants), 0 for a
   * tag of no layout of this module.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value given for a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integers. Checking tmpVal for null before returning avoids unboxing
    // null, which would throw NullPointerException. For example, "layout-w768dp/buttons_ole_0" and
    // "layout/buttons_ole_0" both return the buttons_ole id, because every folder variant of a
    // layout maps to one id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The name of a variable id of BR, or null for an id no layout binds.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys here is what first initializes that nested class and fills its
    // table. SparseArray.get yields null for an id that was never put.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class whose table is built the first time convertBrIdToString reads it, not when
   * DataBinderMapperImpl loads. Code that never converts ids never builds it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 19 equals the number of puts below. Keys are variable ids and values are their
     * names exactly as written.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(19);

    static {
      // _all is stored like any other id, so asking for its id returns the string "_all".
      sKeys.put(es.velvitro.eleo.BR._all, "_all");
      sKeys.put(es.velvitro.eleo.BR.activeViewModel, "activeViewModel");
      sKeys.put(es.velvitro.eleo.BR.adapter, "adapter");
      sKeys.put(es.velvitro.eleo.BR.historyViewModel, "historyViewModel");
      sKeys.put(es.velvitro.eleo.BR.item, "item");
      sKeys.put(es.velvitro.eleo.BR.listener, "listener");
      sKeys.put(es.velvitro.eleo.BR.model, "model");
      sKeys.put(es.velvitro.eleo.BR.onClickListener, "onClickListener");
      sKeys.put(es.velvitro.eleo.BR.onItemClick, "onItemClick");
      sKeys.put(es.velvitro.eleo.BR.onItemClickListener, "onItemClickListener");
      sKeys.put(es.velvitro.eleo.BR.onItemLongClickListener, "onItemLongClickListener");
      sKeys.put(es.velvitro.eleo.BR.position, "position");
      sKeys.put(es.velvitro.eleo.BR.progressInfo, "progressInfo");
      sKeys.put(es.velvitro.eleo.BR.progressModel, "progressModel");
      sKeys.put(es.velvitro.eleo.BR.progressPercent, "progressPercent");
      sKeys.put(es.velvitro.eleo.BR.section, "section");
      sKeys.put(es.velvitro.eleo.BR.subtitle, "subtitle");
      sKeys.put(es.velvitro.eleo.BR.totalCount, "totalCount");
      // Last of the 19 entries. A new bindable variable needs a put here, or convertBrIdToString
      // returns null for its id.
      sKeys.put(es.velvitro.eleo.BR.viewModel, "viewModel");
    }
  }

  /**
   * Holder class for the tag-to-id table, built the first time getLayoutId reads it. getDataBinder
   * never touches it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 199 is the number of puts below: 160 layouts plus 39 extra folder variants. Keys are the
     * full tag strings the factory methods compare against, and values are layout ids repeated
     * once per variant.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(199);

    static {
      // Both tags of activity_changed_pass give the same id. getDataBinder later tells the
      // variants apart by tag, not by id.
      sKeys.put("layout/activity_changed_pass_0", R.layout.activity_changed_pass);
      sKeys.put("layout-w576dp/activity_changed_pass_0", R.layout.activity_changed_pass);
      sKeys.put("layout-w576dp/activity_edit_user_list_0", R.layout.activity_edit_user_list);
      sKeys.put("layout/activity_edit_user_list_0", R.layout.activity_edit_user_list);
      sKeys.put("layout/activity_introduction_layout_0", R.layout.activity_introduction_layout);
      sKeys.put("layout-w576dp/activity_introduction_layout_0", R.layout.activity_introduction_layout);
      sKeys.put("layout/activity_main2_0", R.layout.activity_main2);
      sKeys.put("layout-w1200dp/activity_main2_0", R.layout.activity_main2);
      sKeys.put("layout/activity_on_boarding_0", R.layout.activity_on_boarding);
      sKeys.put("layout/activity_ranking_0", R.layout.activity_ranking);
      sKeys.put("layout/activity_recover_password_0", R.layout.activity_recover_password);
      sKeys.put("layout/activity_report_issue_0", R.layout.activity_report_issue);
      sKeys.put("layout/activity_score_detail_0", R.layout.activity_score_detail);
      sKeys.put("layout-w576dp/activity_score_detail_0", R.layout.activity_score_detail);
      sKeys.put("layout/activity_settings_language_0", R.layout.activity_settings_language);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/animated_round_progress_view_0", R.layout.animated_round_progress_view);
      sKeys.put("layout/bottom_sheet_media_player_0", R.layout.bottom_sheet_media_player);
      // All four buttons_ole tags map to one id. Each tag here must match, character for
      // character, a string checked in the buttons_ole case, or getLayoutId and getDataBinder
      // would disagree about which tags are valid.
      sKeys.put("layout/buttons_ole_0", R.layout.buttons_ole);
      sKeys.put("layout-w576dp/buttons_ole_0", R.layout.buttons_ole);
      sKeys.put("layout-w1200dp/buttons_ole_0", R.layout.buttons_ole);
      sKeys.put("layout-w768dp/buttons_ole_0", R.layout.buttons_ole);
      sKeys.put("layout/career_plan_record_item_0", R.layout.career_plan_record_item);
      sKeys.put("layout/catalog_carousel_item_layout_0", R.layout.catalog_carousel_item_layout);
      sKeys.put("layout/content_promotional_code_0", R.layout.content_promotional_code);
      sKeys.put("layout/create_challenge_card_view_0", R.layout.create_challenge_card_view);
      sKeys.put("layout/custom_bottom_lists_dialog_0", R.layout.custom_bottom_lists_dialog);
      sKeys.put("layout/custom_bottom_sheet_dialog_0", R.layout.custom_bottom_sheet_dialog);
      sKeys.put("layout/device_list_empty_item_layout_0", R.layout.device_list_empty_item_layout);
      sKeys.put("layout/device_list_item_layout_0", R.layout.device_list_item_layout);
      sKeys.put("layout/dialog_filter_suggest_purchase_0", R.layout.dialog_filter_suggest_purchase);
      sKeys.put("layout/dialog_menu_filter_challenge_0", R.layout.dialog_menu_filter_challenge);
      sKeys.put("layout/dialog_select_cover_0", R.layout.dialog_select_cover);
      sKeys.put("layout/events_header_0", R.layout.events_header);
      sKeys.put("layout/floating_list_view_0", R.layout.floating_list_view);
      sKeys.put("layout-w576dp/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_active_challenges_0", R.layout.fragment_active_challenges);
      sKeys.put("layout-w576dp/fragment_add_challenge_0", R.layout.fragment_add_challenge);
      sKeys.put("layout/fragment_add_challenge_0", R.layout.fragment_add_challenge);
      sKeys.put("layout/fragment_badges_0", R.layout.fragment_badges);
      sKeys.put("layout/fragment_banner_challenge_active_0", R.layout.fragment_banner_challenge_active);
      sKeys.put("layout/fragment_basic_login_form_0", R.layout.fragment_basic_login_form);
      sKeys.put("layout/fragment_book_club_0", R.layout.fragment_book_club);
      sKeys.put("layout/fragment_bookmarks_list_0", R.layout.fragment_bookmarks_list);
      sKeys.put("layout/fragment_bookshelf_0", R.layout.fragment_bookshelf);
      sKeys.put("layout/fragment_career_plan_0", R.layout.fragment_career_plan);
      sKeys.put("layout/fragment_career_plan_lesson_list_0", R.layout.fragment_career_plan_lesson_list);
      sKeys.put("layout/fragment_catalog_0", R.layout.fragment_catalog);
      sKeys.put("layout/fragment_catalog_banner_0", R.layout.fragment_catalog_banner);
      sKeys.put("layout/fragment_catalog_banner_item_0", R.layout.fragment_catalog_banner_item);
      sKeys.put("layout/fragment_challenges_main_0", R.layout.fragment_challenges_main);
      sKeys.put("layout/fragment_challenges_main_tablet_0", R.layout.fragment_challenges_main_tablet);
      sKeys.put("layout-w576dp/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_chapters_list_0", R.layout.fragment_chapters_list);
      sKeys.put("layout/fragment_child_rss_layout_0", R.layout.fragment_child_rss_layout);
      sKeys.put("layout/fragment_completed_career_plans_0", R.layout.fragment_completed_career_plans);
      sKeys.put("layout/fragment_current_career_plan_0", R.layout.fragment_current_career_plan);
      sKeys.put("layout/fragment_current_career_plan_tablet_0", R.layout.fragment_current_career_plan_tablet);
      sKeys.put("layout/fragment_date_picker_dialog_0", R.layout.fragment_date_picker_dialog);
      sKeys.put("layout/fragment_deactivate_0", R.layout.fragment_deactivate);
      sKeys.put("layout-w576dp/fragment_deactivate_0", R.layout.fragment_deactivate);
      sKeys.put("layout/fragment_events_list_0", R.layout.fragment_events_list);
      sKeys.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
      sKeys.put("layout/fragment_followed_authors_detail_0", R.layout.fragment_followed_authors_detail);
      sKeys.put("layout/fragment_followed_user_lists_0", R.layout.fragment_followed_user_lists);
      sKeys.put("layout/fragment_gamification_0", R.layout.fragment_gamification);
      sKeys.put("layout/fragment_guest_login_0", R.layout.fragment_guest_login);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_history_challenges_0", R.layout.fragment_history_challenges);
      sKeys.put("layout/fragment_holds_0", R.layout.fragment_holds);
      sKeys.put("layout/fragment_invitations_0", R.layout.fragment_invitations);
      sKeys.put("layout-w576dp/fragment_invitations_0", R.layout.fragment_invitations);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_main_item_0", R.layout.fragment_main_item);
      sKeys.put("layout/fragment_media_player_0", R.layout.fragment_media_player);
      sKeys.put("layout-w576dp/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout-w576dp/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_notification_content_0", R.layout.fragment_notification_content);
      sKeys.put("layout/fragment_otk_web_view_0", R.layout.fragment_otk_web_view);
      sKeys.put("layout/fragment_own_user_lists_0", R.layout.fragment_own_user_lists);
      sKeys.put("layout/fragment_promotional_code_0", R.layout.fragment_promotional_code);
      sKeys.put("layout-w576dp/fragment_promotional_code_0", R.layout.fragment_promotional_code);
      sKeys.put("layout-w768dp/fragment_promotional_code_0", R.layout.fragment_promotional_code);
      sKeys.put("layout/fragment_purchase_suggest_0", R.layout.fragment_purchase_suggest);
      sKeys.put("layout/fragment_question_0", R.layout.fragment_question);
      sKeys.put("layout/fragment_ranking_0", R.layout.fragment_ranking);
      sKeys.put("layout/fragment_resume_ranking_0", R.layout.fragment_resume_ranking);
      sKeys.put("layout/fragment_search_word_0", R.layout.fragment_search_word);
      sKeys.put("layout/fragment_select_library_list_0", R.layout.fragment_select_library_list);
      sKeys.put("layout-w768dp/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout-w576dp/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_accessibility_0", R.layout.fragment_settings_accessibility);
      sKeys.put("layout/fragment_settings_bookshelves_0", R.layout.fragment_settings_bookshelves);
      sKeys.put("layout/fragment_settings_holds_0", R.layout.fragment_settings_holds);
      sKeys.put("layout/fragment_settings_recommendations_0", R.layout.fragment_settings_recommendations);
      sKeys.put("layout/fragment_statistics_0", R.layout.fragment_statistics);
      sKeys.put("layout-w576dp/fragment_statistics_0", R.layout.fragment_statistics);
      sKeys.put("layout-w576dp/fragment_statistics_latest_use_0", R.layout.fragment_statistics_latest_use);
      sKeys.put("layout/fragment_statistics_latest_use_0", R.layout.fragment_statistics_latest_use);
      sKeys.put("layout-w576dp/fragment_statistics_total_0", R.layout.fragment_statistics_total);
      sKeys.put("layout/fragment_statistics_total_0", R.layout.fragment_statistics_total);
      sKeys.put("layout/fragment_user_account_0", R.layout.fragment_user_account);
      sKeys.put("layout-w576dp/fragment_user_account_0", R.layout.fragment_user_account);
      sKeys.put("layout/fragment_user_group_list_0", R.layout.fragment_user_group_list);
      sKeys.put("layout/fragment_user_groups_0", R.layout.fragment_user_groups);
      sKeys.put("layout/fragment_user_list_detail_0", R.layout.fragment_user_list_detail);
      sKeys.put("layout/fragment_user_lists_0", R.layout.fragment_user_lists);
      sKeys.put("layout/fragment_video_player_0", R.layout.fragment_video_player);
      sKeys.put("layout/fragment_virtual_card_0", R.layout.fragment_virtual_card);
      sKeys.put("layout/fragment_webview_external_0", R.layout.fragment_webview_external);
      sKeys.put("layout/fragment_whats_new_0", R.layout.fragment_whats_new);
      sKeys.put("layout-w576dp/frame_ranking_month_view_0", R.layout.frame_ranking_month_view);
      sKeys.put("layout/frame_ranking_month_view_0", R.layout.frame_ranking_month_view);
      sKeys.put("layout/gamification_information_point_0", R.layout.gamification_information_point);
      sKeys.put("layout-w576dp/gamification_ranking_items_0", R.layout.gamification_ranking_items);
      sKeys.put("layout/gamification_ranking_items_0", R.layout.gamification_ranking_items);
      sKeys.put("layout-w576dp/history_item_data_layout_0", R.layout.history_item_data_layout);
      // The landscape tag of history_item_data_layout is one of four entries for that layout, and
      // each gives the same id.
      sKeys.put("layout-land/history_item_data_layout_0", R.layout.history_item_data_layout);
      sKeys.put("layout/history_item_data_layout_0", R.layout.history_item_data_layout);
      sKeys.put("layout-w1200dp/history_item_data_layout_0", R.layout.history_item_data_layout);
      sKeys.put("layout/history_item_dates_layout_0", R.layout.history_item_dates_layout);
      sKeys.put("layout/item_account_menu_0", R.layout.item_account_menu);
      sKeys.put("layout/item_active_challenge_0", R.layout.item_active_challenge);
      sKeys.put("layout/item_badge_0", R.layout.item_badge);
      sKeys.put("layout/item_badges_group_0", R.layout.item_badges_group);
      sKeys.put("layout/item_book_club_0", R.layout.item_book_club);
      sKeys.put("layout-w576dp/item_bookshelf_0", R.layout.item_bookshelf);
      sKeys.put("layout-w768dp/item_bookshelf_0", R.layout.item_bookshelf);
      sKeys.put("layout/item_bookshelf_0", R.layout.item_bookshelf);
      sKeys.put("layout/item_career_plan_history_0", R.layout.item_career_plan_history);
      sKeys.put("layout/item_career_plan_level_0", R.layout.item_career_plan_level);
      sKeys.put("layout-w576dp/item_challenge_0", R.layout.item_challenge);
      sKeys.put("layout/item_challenge_0", R.layout.item_challenge);
      sKeys.put("layout/item_challenge_card_view_0", R.layout.item_challenge_card_view);
      sKeys.put("layout/item_custom_bottom_lists_dialog_0", R.layout.item_custom_bottom_lists_dialog);
      sKeys.put("layout/item_custom_bottom_sheet_dialog_0", R.layout.item_custom_bottom_sheet_dialog);
      sKeys.put("layout-w576dp/item_event_0", R.layout.item_event);
      sKeys.put("layout/item_event_0", R.layout.item_event);
      sKeys.put("layout/item_event_day_0", R.layout.item_event_day);
      sKeys.put("layout/item_followed_author_0", R.layout.item_followed_author);
      sKeys.put("layout/item_followed_author_result_0", R.layout.item_followed_author_result);
      sKeys.put("layout/item_history_0", R.layout.item_history);
      sKeys.put("layout-w1200dp/item_history_0", R.layout.item_history);
      sKeys.put("layout-w576dp/item_hold_0", R.layout.item_hold);
      sKeys.put("layout/item_hold_0", R.layout.item_hold);
      sKeys.put("layout/item_invitations_0", R.layout.item_invitations);
      sKeys.put("layout-w576dp/item_lesson_0", R.layout.item_lesson);
      sKeys.put("layout/item_lesson_0", R.layout.item_lesson);
      sKeys.put("layout/item_list_adapter_0", R.layout.item_list_adapter);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_novelty_0", R.layout.item_novelty);
      sKeys.put("layout/item_record_adapter_0", R.layout.item_record_adapter);
      sKeys.put("layout/item_score_detail_0", R.layout.item_score_detail);
      sKeys.put("layout-w576dp/item_score_detail_0", R.layout.item_score_detail);
      sKeys.put("layout/item_select_library_0", R.layout.item_select_library);
      sKeys.put("layout/item_user_group_0", R.layout.item_user_group);
      sKeys.put("layout/item_user_group_filter_0", R.layout.item_user_group_filter);
      sKeys.put("layout/layout_change_password_0", R.layout.layout_change_password);
      sKeys.put("layout/layout_custom_progress_dialog_0", R.layout.layout_custom_progress_dialog);
      sKeys.put("layout/layout_nubeplayer_0", R.layout.layout_nubeplayer);
      sKeys.put("layout/layout_share_last_statistics_0", R.layout.layout_share_last_statistics);
      sKeys.put("layout/layout_shared_statistics_0", R.layout.layout_shared_statistics);
      sKeys.put("layout/lineal_dot_animation_view_0", R.layout.lineal_dot_animation_view);
      sKeys.put("layout/list_item_multimedia_statistics_0", R.layout.list_item_multimedia_statistics);
      sKeys.put("layout-w576dp/list_item_multimedia_statistics_0", R.layout.list_item_multimedia_statistics);
      sKeys.put("layout/list_item_purchase_suggest_0", R.layout.list_item_purchase_suggest);
      sKeys.put("layout/list_item_resource_statistics_0", R.layout.list_item_resource_statistics);
      sKeys.put("layout-w576dp/list_item_resource_statistics_0", R.layout.list_item_resource_statistics);
      sKeys.put("layout-w576dp/list_item_total_statistics_0", R.layout.list_item_total_statistics);
      sKeys.put("layout/list_item_total_statistics_0", R.layout.list_item_total_statistics);
      sKeys.put("layout/player_buttons_layout_0", R.layout.player_buttons_layout);
      sKeys.put("layout/player_menu_options_0", R.layout.player_menu_options);
      sKeys.put("layout/radio_responses_list_item_0", R.layout.radio_responses_list_item);
      sKeys.put("layout/recycler_records_view_0", R.layout.recycler_records_view);
      sKeys.put("layout/search_word_item_layout_0", R.layout.search_word_item_layout);
      sKeys.put("layout/skill_detail_0", R.layout.skill_detail);
      sKeys.put("layout/skill_item_0", R.layout.skill_item);
      sKeys.put("layout/skills_item_tablet_0", R.layout.skills_item_tablet);
      sKeys.put("layout/tag_responses_list_item_0", R.layout.tag_responses_list_item);
      sKeys.put("layout/user_lists_item_0", R.layout.user_lists_item);
      sKeys.put("layout/view_about_0", R.layout.view_about);
      sKeys.put("layout/view_book_club_0", R.layout.view_book_club);
      sKeys.put("layout/view_empty_lists_0", R.layout.view_empty_lists);
      sKeys.put("layout/view_empty_notification_0", R.layout.view_empty_notification);
      sKeys.put("layout/view_more_option_item_0", R.layout.view_more_option_item);
      sKeys.put("layout/view_no_reminder_0", R.layout.view_no_reminder);
      sKeys.put("layout/view_notification_content_0", R.layout.view_notification_content);
      sKeys.put("layout/view_notification_list_0", R.layout.view_notification_list);
      sKeys.put("layout/view_notifications_empty_0", R.layout.view_notifications_empty);
      sKeys.put("layout/view_notifications_toolbar_0", R.layout.view_notifications_toolbar);
      sKeys.put("layout/view_recover_password_0", R.layout.view_recover_password);
      sKeys.put("layout/view_sleeping_0", R.layout.view_sleeping);
      sKeys.put("layout/view_sleeping_binding_0", R.layout.view_sleeping_binding);
      // Last entry. A tag accepted by a factory method but absent here makes getLayoutId return 0
      // for it.
      sKeys.put("layout/view_user_group_list_empty_0", R.layout.view_user_group_list_empty);
    }
  }
}
