/*
 * Static helpers with no instance state, grouped by use: loan and borrow button labels chosen from
 * the configured customer type, date, duration and time-zone formatting, color-to-hex conversion
 * and small HTML wrappers, file search and deletion under the storage root, and device, keyboard,
 * network and accessibility checks. Several methods fetch the application Context, the
 * configuration use case or AppPreferences from Koin at each call, so Koin must be started before
 * they run. The only shared state is isoCodeMap, built on the first call to normalizeLanguageCode
 * and reused afterwards. Some helpers build on others: formatRelativeDate starts from
 * formatCompactDate, which uses getDateFormatter, and wrapHtmlWithStyle uses getColorHex.
 */
package app.reader.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import es.velvitro.eleo.R;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import kotlin.Lazy;
import kotlin.Unit;
import org.apache.commons.text.StringSubstitutor;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.koin.java.KoinJavaComponent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import app.prefs.AccessibilityUtils;
import app.prefs.AppExtensionsKt;
import app.prefs.AppPreferences;

import config.AppConfiguration;
import configuration.LibraryType;
import loan.LoanButtonProvider;
import logging.ErrorLogger;
import configuration.Configuration2;
import theme.ReaderTheme;
import timber.log.Timber;
import usecases.GetConfigurationUseCase;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ProfileProvider;
import zendesk.messaging.MessagingActivity;

public class AppUtils {

	/**
	 * Corporate and academic customers get the access label; every other type, and a missing
	 * configuration, get the borrow label. The type string is compared with the enum's toString
	 * using equals, so a type that differs only in case falls through to borrow.
	 */
	public static int getBorrowButtonResId() {
		AppConfiguration appConfiguration = ((GetConfigurationUseCase) KoinJavaComponent.inject(GetConfigurationUseCase.class).getValue()).execute();
		if (appConfiguration != null) {
			if (LibraryType.CORPORATE.toString().equals(appConfiguration.getCustomer().getType()) || LibraryType.ACADEMIC.toString().equals(appConfiguration.getCustomer().getType())) {
				return R.string.BUTTON_ACCESS;
			}
			return R.string.BUTTON_BORROW;
		}
		return R.string.BUTTON_BORROW;
	}

	/**
	 * Returns only what RootDetector.isRooted() reports; nothing else is checked.
	 */
	public static boolean isFeatureEnabled() {
		return RootDetector.isRooted();
	}

	/**
	 * The LoanButtonProvider for the customer's type picks the label from the book format; without
	 * a configuration the already-on-loan text is returned. getLoanButtonResId and
	 * getBorrowButtonLabel follow the same lookup and fallback.
	 */
	public static String getLoanButtonText(Context context, BookInfoFormat format) {
		AppConfiguration appConfiguration = ((GetConfigurationUseCase) KoinJavaComponent.inject(GetConfigurationUseCase.class).getValue()).execute();
		if (appConfiguration != null) {
			return LoanButtonProvider.forLibraryType(appConfiguration.getCustomer().getType()).getLoanButtonText(context, format);
		}
		return context.getString(R.string.BUTTON_ALREADY_ON_LOAN);
	}

	/**
	 * Any unparsable text, including null or a value outside int range, yields 0: "42" gives 42
	 * and "4x" gives 0, so a real 0 can't be told apart from a failure.
	 */
	public static int parseIntSafe(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Splits on single spaces only, skips the empty pieces that repeated spaces leave, and stops
	 * once a second word is seen. "  hello " gives true, "a b" gives false, an empty or all-space
	 * string gives false, and "a\tb" gives true because tabs don't separate words here.
	 */
	public static boolean isSingleWord(String text) {
		String[] words = text.split(" ");
		String first = "";
		String second = "";
		for (String s : words) {
			if (s.isEmpty()) {
				continue;
			}
			if (first.isEmpty()) {
				first = s;
				continue;
			}
			if (second.isEmpty()) {
				second = s;
				break;
			}
		}
		return !first.isEmpty() && second.isEmpty();
	}

	/**
	 * The same toolbar color is set for the light and dark schemes, so the tab looks alike in
	 * both. The close icon is replaced only if a bitmap was produced. The builder is returned
	 * unbuilt so callers can add options before building.
	 */
	public static CustomTabsIntent.Builder buildCustomTabs(Context context, CustomTabsSession session) {
		CustomTabColorSchemeParams colorSchemeParams = new CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(context, R.color.color_14)).build();

		final CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder(session);
		Bitmap bmBack = RankingNavigationDirections.getBitmap(context, R.drawable.i_close_app);
		if (bmBack != null)
			intentBuilder.setCloseButtonIcon(bmBack);
		intentBuilder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
		intentBuilder.setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right);
		intentBuilder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_LIGHT, colorSchemeParams);
		intentBuilder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, colorSchemeParams);
		return intentBuilder;
	}

	/**
	 * AccessibilityUtils.launch takes a Kotlin function returning Unit, so runSynchronously adapts
	 * the Runnable; the action runs wherever launch invokes that function.
	 */
	public static void runInBackground(Runnable action) {
		AccessibilityUtils.launch(() -> runSynchronously(action));
	}

	private static Unit runSynchronously(Runnable action) {
		action.run();
		return null;
	}

	/**
	 * A match on any one of the three build fields is enough; each test is a case-sensitive
	 * substring check.
	 */
	public static boolean isEReaderDevice() {
		return Build.PRODUCT.contains("FOCUS") || Build.DISPLAY.contains("OFRead") || Build.MANUFACTURER.contains("Boyue");
	}

	public static int getLoanButtonResId(Context context, BookInfoFormat format) {
		AppConfiguration appConfiguration = ((GetConfigurationUseCase) KoinJavaComponent.inject(GetConfigurationUseCase.class).getValue()).execute();
		if (appConfiguration != null) {
			return LoanButtonProvider.forLibraryType(appConfiguration.getCustomer().getType()).getLoanButtonResId(format);
		}
		return R.string.BUTTON_ALREADY_ON_LOAN;
	}

	public static String getBorrowButtonLabel(Context context) {
		AppConfiguration appConfiguration = ((GetConfigurationUseCase) KoinJavaComponent.inject(GetConfigurationUseCase.class).getValue()).execute();
		if (appConfiguration != null) {
			return LoanButtonProvider.forLibraryType(appConfiguration.getCustomer().getType()).getBorrowButtonLabel(context);
		}
		return context.getString(R.string.BUTTON_BORROW);
	}

	/**
	 * The formatter uses GMT, so the printed day doesn't shift with the device's zone, while month
	 * names follow the default locale.
	 */
	public static String formatDateGmt(long millis) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return sdf.format(millis);
	}

	/**
	 * Replaces any accessibility delegate already on the view; the text is captured once, so call
	 * again to change it.
	 */
	public static void setAccessibilityText(View view, final String text) {
		view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
			@Override
			public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
				super.onInitializeAccessibilityNodeInfo(host, info);
				info.setText(text);
			}
		});
	}

	/**
	 * Any exception while reading the setting returns the literal "not searched" instead of an id.
	 */
	@SuppressLint("HardwareIds")
	public static String getAndroidId() {
		Lazy<Context> gContext = KoinJavaComponent.inject(Context.class);
		String androidId = "";
		try {
			androidId = Settings.Secure.getString(gContext.getValue().getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			androidId = "not searched";
		}
		return androidId;
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return displayMetrics.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return displayMetrics.heightPixels;
	}

	public static String getLanguageCode() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Each non-null compound drawable gets a SRC_IN filter, which keeps its shape and alpha but
	 * paints it in the resolved color; empty slots are skipped.
	 */
	public static void tintCompoundDrawables(AppCompatTextView view, int colorResId) {
		for (Drawable drawable : view.getCompoundDrawables()) {
			if (drawable != null) {
				drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(view.getContext(), colorResId), PorterDuff.Mode.SRC_IN));
			}
		}
	}

	/**
	 * Malformed input makes Base64.decode throw IllegalArgumentException.
	 */
	public static byte[] base64Decode(String s) {
		return Base64.decode(s, Base64.DEFAULT);
	}

	/**
	 * Placeholders use single braces, so "Hi {x}" with x mapped to "there" gives "Hi there";
	 * placeholders whose key is missing from params stay as written.
	 */
	public static String fillTemplate(String template, Map<String, String> params) {
		return StringSubstitutor.replace(template, params, "{", "}");
	}

	/**
	 * The month name is formatted in the given language and its first letter upper-cased, since
	 * some languages write month names in lower case. Any exception is printed and null is
	 * returned, so callers must handle null.
	 */
	public static String getCurrentMonthYear(String languageCode) {
		try {
			SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM yyyy", new Locale(languageCode));
			String monthYearString = monthYearFormat.format(new Date());
			monthYearString = capitalizeFirst(monthYearString);
			return monthYearString;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * When the model already begins with the maker's name only the model is capitalized; otherwise
	 * the capitalized maker is prefixed. Maker "acme" with model "acme x1" gives "Acme X1"; with
	 * model "x1" it gives "Acme x1", because the model part isn't capitalized in that branch.
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalizeWords(model);
		} else {
			return capitalizeWords(manufacturer) + " " + model;
		}
	}

	/**
	 * The value comes from a boolean resource, so it follows whichever resource qualifiers match
	 * the injected Context's configuration; isTablet works the same way.
	 */
	public static boolean isWideScreen() {
		Context gContext = (Context) KoinJavaComponent.inject(Context.class).getValue();
		return gContext.getResources().getBoolean(R.bool.isWide);
	}

	public static boolean isTablet() {
		Context gContext = (Context) KoinJavaComponent.inject(Context.class).getValue();
		return gContext.getResources().getBoolean(R.bool.isTablet);
	}
	/** An error to report: what went wrong (tag, message, code) where (origin), with its cause. */
	public static Throwable wrapThrowable(Throwable cause, Class<?> origin, String tag, String message, int code) {
		// For origin class Foo, tag "load", code 404 and message "gone" the message reads "Foo
		// load (404): gone".
		return new Exception(origin.getSimpleName() + " " + tag + " (" + code + "): " + message, cause);
	}

	/**
	 * Uses the system density rather than a Context's and truncates, so 10 dp at density 2.625
	 * gives 26.
	 */
	public static int toScreenPixels(int dp) {
		// Get the screen's density scale
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (dp * scale);
	}

	/**
	 * The day is read as yyyyMMdd in GMT and the result always starts from formatCompactDate's
	 * text. On API 23 and later a suffix is added: under a week old gets
	 * DateFormats.getRelativeDay, under eight weeks gets DateFormats.getWeek, older gets none. A
	 * future date gives a negative difference and so takes the first branch. If parsing fails both
	 * times stay 0, so the difference is 0 and the first branch runs with time 0.
	 */
	public static String formatRelativeDate(String day) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		long timeMillis = 0;
		long currentMillis = 0;
		try {
			Date date = sdf.parse(day);
			timeMillis = date.getTime();
			currentMillis = System.currentTimeMillis();
		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		String relativeDay = formatCompactDate(day);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			long diff = currentMillis - timeMillis;
			if (diff < DateUtils.WEEK_IN_MILLIS)
				relativeDay += " - " + DateFormats.getRelativeDay(timeMillis);
			else if (diff < DateUtils.WEEK_IN_MILLIS * 8)
				relativeDay += " - " + DateFormats.getWeek(timeMillis);
		}
		return relativeDay;
	}

	/**
	 * Input is yyyyMMdd in the device's default zone; output uses getDateFormatter's pattern. Text
	 * that doesn't parse is returned unchanged.
	 */
	public static String formatCompactDate(String isoDate) {
		SimpleDateFormat outputFormat = getDateFormatter();
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		try {
			Date date = inputFormat.parse(isoDate);
			return outputFormat.format(date);
		} catch (ParseException ex) {
			return isoDate;
		}
	}

	/**
	 * SHOW_IMPLICIT makes a non-forced request; the view usually needs focus for the keyboard to
	 * appear.
	 */
	public static void showKeyboard(final View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Produces "name/version (package; build:code; Android release)" with the library name passed
	 * through removeDiacritics. If the package can't be found the version stays empty and the
	 * build 0. Any exception while building the string falls back to the WebView's default user
	 * agent.
	 */
	@SuppressLint("DefaultLocale")
	public static String getUserAgent() {
		Lazy<Context> gContext = KoinJavaComponent.inject(Context.class);
		String packName = gContext.getValue().getPackageName();
		String versionName = "";
		int versionCode = 0;
		try {
			PackageInfo pInfo = gContext.getValue().getPackageManager().getPackageInfo(packName, 0);
			versionName = pInfo.versionName;
			versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		try {
			return String.format("%1$s/%2$s (%3$s; build:%4$s; Android %5$s)",
					removeDiacritics(gContext.getValue().getString(R.string.libraryName)),
					versionName, packName, String.valueOf(versionCode), Build.VERSION.RELEASE);
		} catch (Exception ignored) {
			return WebSettings.getDefaultUserAgent(gContext.getValue());
		}
	}

	/**
	 * NFD splits an accented letter into its base letter plus combining marks, and the pattern
	 * deletes the marks, so "café" becomes "cafe".
	 */
	public static String removeDiacritics(String text) {
		String normalized = Normalizer.normalize(text, Normalizer.Form.NFD);
		return Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(normalized).replaceAll("");
	}

	/**
	 * A key absent from the remote dictionary, or a null dictionary, returns the key itself, so
	 * callers get the key text rather than null.
	 */
	public static String getRemoteString(String key) {
		HashMap<String, String> dictionary = ((AppPreferences) KoinJavaComponent.inject(AppPreferences.class).getValue()).getConfigurationResponse().getDictionary();
		if (dictionary != null && dictionary.containsKey(key)) {
			return Objects.requireNonNull(dictionary.get(key));
		}
		return key;
	}

	/**
	 * Unlike toScreenPixels this uses the given Context's metrics and keeps the fractional result.
	 */
	public static float dpToPixels(float dp, Context context) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * A letter is upper-cased only when it is the first letter since the start or the last
	 * whitespace; other characters pass through without clearing that state. "my 2nd phone"
	 * becomes "My 2Nd Phone", because the digit doesn't stop the next letter from being
	 * capitalized.
	 */
	private static String capitalizeWords(String string) {
		if (TextUtils.isEmpty(string)) {
			return string;
		}
		char[] chars = string.toCharArray();
		StringBuilder capitalized = new StringBuilder();
		boolean capitalize = true;

		for (char ch : chars) {
			if (capitalize && Character.isLetter(ch)) {
				capitalized.append(Character.toUpperCase(ch));
				capitalize = false;
			} else {
				if (Character.isWhitespace(ch)) {
					capitalize = true;
				}
				capitalized.append(ch);
			}
		}

		return capitalized.toString();
	}

	/**
	 * The mask drops the alpha byte, so 0x80FF0000 gives "#FF0000" in upper case.
	 */
	public static String getColorHex(int colorId, Context context) {
		int color = ContextCompat.getColor(context, colorId);
		return "#" + String.format("%06X", (0xFFFFFF & color));
	}

	/**
	 * Keeps all eight digits, alpha first and in lower case, so 0x80FF0000 gives "#80ff0000".
	 */
	public static String getColorHexWithAlpha(int colorId, Context context) {
		int color = ContextCompat.getColor(context, colorId);
		return "#" + String.format("%08x", color);
	}

	/**
	 * The string is cut to its last six characters, which drops a leading "#" and any alpha:
	 * "#80FF0000" gives "#FF0000". Strings of six characters or fewer are only prefixed with "#".
	 */
	public static String getColorHexFromResource(int identifier, Context context) {
		String colorStr = context.getString(identifier);
		if (colorStr.length() > 6) {
			colorStr = colorStr.substring(colorStr.length() - 6);
		}
		return "#" + colorStr;
	}

	public static float parseColorResource(int identifier, Context context) {
		String color = context.getString(identifier);
		// Strings longer than seven characters are read as "#AARRGGBB" and characters 1 to 2 give
		// the alpha; shorter ones count as fully opaque "FF".
		if (color.length() > 7) {
			return IDataSet.hexToFloat(color.substring(1, 3).toUpperCase());
		} else {
			return IDataSet.hexToFloat("FF");
		}
	}

	/**
	 * True when the package manager reports either of two system features; a null manager gives
	 * false.
	 */
	public static boolean isArcDevice(Context context) {
		final PackageManager packageManager = context.getPackageManager();
		if (packageManager != null) {
			return packageManager.hasSystemFeature("org.chromium.arc") || packageManager.hasSystemFeature("org.chromium.arc.device_management");
		}
		return false;
	}

	/**
	 * Returns raw numbers with no density conversion, so the caller decides the unit;
	 * getLargePadding does likewise with 48 and 18.
	 */
	public static int getSmallPadding() {
		return isTablet()
				? 16
				: 8;
	}

	public static int getLargePadding() {
		return isTablet()
				? 48
				: 18;
	}

	/**
	 * A null view or a missing input service does nothing. HIDE_NOT_ALWAYS leaves a keyboard that
	 * was shown with SHOW_FORCED in place.
	 */
	public static void hideKeyboard(View view) {
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputManager != null) {
				inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Network URLs are rejected before parsing. Otherwise the body's first child element decides:
	 * "<img src='a.png'>" gives true, "<p>text</p>" gives false, and an empty body gives false.
	 * extractImageSrc relies on this check before reading the same child.
	 */
	public static boolean containsImage(String resourceBody) {
		if (isNetworkUrl(resourceBody)) {
			return false;
		}
		try {
			Element document = Jsoup.parse(resourceBody).body();
			int sizeOfImg = document.childrenSize();
			return sizeOfImg > 0 && document.child(0).hasAttr("src");
		} catch (IndexOutOfBoundsException ex) {
			return false;
		}
	}

	public static boolean isNetworkUrl(String url) {
		return URLUtil.isNetworkUrl(url);
	}

	/**
	 * Unlike removeDiacritics this accepts null and returns "", and it removes marks one at a time
	 * rather than in runs, with the same result.
	 */
	public static String stripAccents(String text) {
		if (text == null) {
			return "";
		}
		text = Normalizer.normalize(text, Normalizer.Form.NFD);
		text = text.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
		return text;
	}

	/**
	 * The bytes are decoded as UTF-8. An IOException returns "", which readRawJson then fails to
	 * parse, so it returns null.
	 */
	public static String readRawResource(int resourceId, Context context) {
		InputStream ins = context.getResources().openRawResource(resourceId);
		try {
			byte[] buffer = new byte[ins.available()];
			ins.read(buffer);
			ins.close();
			return new String(buffer, StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Parses the body again once containsImage approves it and returns the first child's src;
	 * every other case gives "".
	 */
	public static String extractImageSrc(String resourceBody) {
		if (containsImage(resourceBody)) {
			return Jsoup.parse(resourceBody).body().child(0).attr("src");
		} else {
			return "";
		}
	}

	/**
	 * Any JSON syntax error, including the empty string returned on a read failure, gives null
	 * rather than an exception.
	 */
	public static JSONObject readRawJson(int resourceId, Context context) {
		try {
			final String jsonString = readRawResource(resourceId, context);
			return new JSONObject(jsonString);
		} catch (JSONException e) {
			return null;
		}
	}

	public static boolean isRtlLayout(Context context) {
		return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}

	/**
	 * Matches an optional http or https scheme, one or more letter runs each followed by a dot,
	 * then a run without spaces or commas, so "see docs.txt now" returns "docs.txt". Without a
	 * match the whole description is returned.
	 */
	public static String extractUrl(String description) {
		String pattern = "\\b(?:https?://)?(?i:[a-z]+\\.)+[^\\s,]+\\b";

		Pattern regex = Pattern.compile(pattern);
		Matcher matcher = regex.matcher(description);

		if (matcher.find()) {
			return matcher.group(0);
		} else {
			return description;
		}
	}

	/**
	 * Only one trailing "[" or "(" is removed: "Title (" gives "Title " and "a((" gives "a(". Null
	 * and empty input are returned as is.
	 */
	public static String stripTrailingBracket(String input) {
		if (input != null && !input.isEmpty()) {
			int lastIndex = input.length() - 1;
			if (input.substring(lastIndex).equals("[") || input.substring(lastIndex).equals("(")) {
				return input.substring(0, lastIndex);
			}
		}
		return input;
	}

	/**
	 * A new formatter is made per call, since SimpleDateFormat keeps mutable state and isn't
	 * thread-safe; the pattern comes from DateFormats.getDatePattern.
	 */
	public static SimpleDateFormat getDateFormatter() {
		return new SimpleDateFormat(DateFormats.getDatePattern(), Locale.getDefault());
	}

	/**
	 * Builds a minimal HTML page whose background, text and link colors come from color resources
	 * through getColorHex, so alpha is dropped; content goes between the body tags as is.
	 */
	public static String wrapHtmlWithStyle(String content, Context context) {
		return "<html>"
				+ "<head>"
				+ "<style>"
				+ "body {"
				+ "    background-color: " + getColorHex(R.color.color_03, context) + ";\n"
				+ "    color: " + getColorHex(R.color.text_color_default, context) + "\n}" +
				"a {"
				+ "    color: " + getColorHex(R.color.app_color, context) + "\n}" +
				"</style>"
				+ "</head>"
				+ "<body>"
				+ content
				+ "</body>"
				+ "</html>";
	}

	/**
	 * Same page as wrapHtmlWithStyle, but background and text colors come from the ReaderTheme
	 * while links keep the app color.
	 */
	public static String wrapHtmlWithTheme(String description, ReaderTheme theme, Context context) {
		return "<html>"
				+ "<head>"
				+ "<style>"
				+ "body {"
				+ "    background-color: " + theme.getBackgroundColor(context) + ";\n"
				+ "    color: " + theme.getTextColor(context) + "\n}" +
				"a {"
				+ "    color: " + getColorHex(R.color.app_color, context) + "\n}" +
				"</style>"
				+ "</head>"
				+ "<body>"
				+ description
				+ "</body>"
				+ "</html>";
	}

	/**
	 * The span covers the whole text; SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either
	 * end is not colored.
	 */
	public static SpannableStringBuilder getColoredText(String text, int color) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		builder.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	/**
	 * Fills "HH" and "mm" in the FORMAT_HOUR_STATISTICS template. Minutes wrap at 60 and hours
	 * don't, so 5,400,000 ms gives 1 and 30, and numbers are not zero-padded here.
	 */
	public static String formatHourStatistics(Context context, long duration) {
		String times = context.getString(R.string.FORMAT_HOUR_STATISTICS);
		int hours = (int) (duration / 1000 / 3600);
		int minutes = (int) ((duration / 1000 / 60) % 60);
		times = times.replace("HH", AppExtensionsKt.formatDecimal(String.valueOf(hours)));
		times = times.replace("mm", AppExtensionsKt.formatDecimal(String.valueOf(minutes)));
		return times;
	}

	/**
	 * Hours, minutes and seconds are zero-padded to two digits, so 3,725,000 ms fills "HH", "mm"
	 * and "ss" with "01", "02" and "05". Hours aren't wrapped at 24.
	 */
	public static String formatDuration(long duration, Context context) {
		int hours = (int) (duration / 1000 / 3600);
		int minutes = (int) ((duration / 1000 / 60) % 60);
		int seconds = (int) ((duration / 1000) % 60);
		String times = context.getString(R.string.FORMAT_HOUR);
		// Zero values are padded but not passed through formatDecimal
		times = times.replace("HH", hours == 0 ? String.format(Locale.getDefault(), "%02d", hours) : AppExtensionsKt.formatDecimal(String.format(Locale.getDefault(), "%02d", hours)));
		times = times.replace("mm", minutes == 0 ? String.format(Locale.getDefault(), "%02d", minutes) : AppExtensionsKt.formatDecimal(String.format(Locale.getDefault(), "%02d", minutes)));
		times = times.replace("ss", seconds == 0 ? String.format(Locale.getDefault(), "%02d", seconds) : AppExtensionsKt.formatDecimal(String.format(Locale.getDefault(), "%02d", seconds)));
		return times;
	}

	/**
	 * Uses a 24-hour clock in the device's default zone.
	 */
	public static String formatTime(long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
		return sdf.format(timestamp);
	}

	/**
	 * DEFAULT inserts line breaks in long output and ends with a newline; text.getBytes uses the
	 * platform default charset.
	 */
	public static String base64Encode(String text) {
		return new String(Base64.encode(text.getBytes(), Base64.DEFAULT), StandardCharsets.UTF_8);
	}

	/**
	 * Looks only at the active network; none gives false.
	 */
	public static boolean isNetworkConnected(Context context) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();
	}

	/**
	 * getInstallSourceInfo needs API 30, so earlier versions give false, as do an empty installer
	 * name and any exception. The installer name is matched by substring.
	 */
	public static boolean isInstalledFromHuaweiStore(Context context) {
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			try {
				@SuppressLint("InlinedApi")
				final String installingSource = context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
				return !TextUtils.isEmpty(installingSource) && installingSource.contains("com.huawei.appmarket");
			} catch (Exception ignored) {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * 3,725,000 ms gives "01:02:05"; under an hour the hours field is dropped, so 125,000 ms gives
	 * "02:05". The result then goes through formatDecimal.
	 */
	public static String formatElapsedTime(long millis) {
		int seconds = (int) (millis / 1000);
		int minutes = seconds / 60;
		int hours = minutes / 60;
		seconds = seconds % 60;
		minutes = minutes % 60;
		String elapsed = hours > 0
				? String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
				: String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
		return AppExtensionsKt.formatDecimal(elapsed);
	}

	// Builds a throwable whose stack trace points only at the given class, method and line, and reports the message
	public static Throwable createTrimmedThrowable(Throwable error, Class sourceClass, String methodName, String message, int lineNumber) {
		// Only error's message is copied; error itself isn't attached as the cause of the returned
		// throwable.
		Throwable trimmed = new Throwable(error.getMessage());
		trimmed.setStackTrace(new StackTraceElement[0]);
		if (trimmed.getCause() != null) {
			trimmed.getCause().setStackTrace(new StackTraceElement[0]);
		}
		StackTraceElement element = new StackTraceElement(sourceClass.getName(), methodName, "", lineNumber);
		trimmed.setStackTrace(new StackTraceElement[]{element});
		if (trimmed.getCause() != null) {
			trimmed.getCause().setStackTrace(new StackTraceElement[]{element});
		}
		// An empty message is replaced by the HTTP error body for an HttpException or by the
		// localized message otherwise; if reading the body fails the message stays empty. The
		// message, not the throwable, is what goes to ErrorLogger.
		if (message.isEmpty()) {
			try {
				message = error instanceof HttpException ? ((HttpException) error).response().errorBody().string()
						: error.getLocalizedMessage();
			} catch (IOException ignored) {
			}
		}
		ErrorLogger.log(message);
		return trimmed;
	}


	/**
	 * Does nothing without an activity or a focused view, since the window token comes from the
	 * focused view.
	 */
	public static void hideKeyboard(final AppCompatActivity activity) {
		if (activity == null) {
			return;
		}
		final View view = activity.getCurrentFocus();
		if (view == null) {
			return;
		}
		final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null) {
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * A package that isn't installed gives false; an installed one reports
	 * ApplicationInfo.enabled, which is false when the app is disabled.
	 */
	public static boolean isPackageEnabled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
			return ai.enabled;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Each byte becomes two lower-case hex digits, high nibble first: the first pass shifts right
	 * by four, the second uses the byte itself, and both keep only the low four bits. A byte of
	 * 0xAB (-85) gives "ab"; an empty array gives "".
	 */
	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			int value = b >>> 4;
			for (int i = 0; i < 2; i++) {
				int curDigit = value & 0x0f;
				sb.append(curDigit <= 9
						? (char) ('0' + curDigit)
						: (char) ('a' + curDigit - 10));
				value = b;
			}
		}
		return sb.toString();
	}

	/**
	 * Compares against the bytes free to the app on the data partition, block size times available
	 * blocks, and equality already counts as insufficient. With 4096-byte blocks and 1000 free, a
	 * 4,096,000-byte file is too large.
	 */
	public static boolean isStorageInsufficient(long fileSize) {
		final StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		return fileSize >= stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
	}

	/**
	 * The chat screen is shown first with pre-chat form, offline form and agent availability
	 * enabled; visitor tags are added afterwards and their outcome is only logged, so a tag
	 * failure doesn't affect the chat.
	 */
	public static void startZendeskChat(String libraryName, Context context) {
		ChatConfiguration chatConfiguration = ChatConfiguration.builder()
				.withPreChatFormEnabled(true)
				.withOfflineFormEnabled(true)
				.withAgentAvailabilityEnabled(true)
				.build();

		MessagingActivity.builder().withEngines(ChatEngine.engine()).show(context, chatConfiguration);
		ProfileProvider profileProvider = Chat.INSTANCE.providers().profileProvider();
		List<String> tags = new ArrayList<>();
		tags.add("Name : " + context.getString(R.string.libraryName));
		tags.add("Library : " + libraryName);
		tags.add("ClientId : " + context.getString(R.string.libraryId));

		profileProvider.addVisitorTags(tags, new ZendeskCallback<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				Timber.tag("Zendesk - User data").i("Success");
			}

			@Override
			public void onError(ErrorResponse errorResponse) {
				Timber.tag("Zendesk - User data").i(errorResponse.getResponseBody());
			}
		});
	}

	/**
	 * Works with deleteRecursively: each child is removed with its whole subtree. Null, a plain
	 * file or an unreadable listing is ignored, and failed deletions aren't reported.
	 */
	public static void deleteChildren(File directory) {
		if (directory != null && directory.isDirectory()) {
			final File[] listFiles = directory.listFiles();
			if (listFiles != null) {
				for (File child : listFiles) {
					deleteRecursively(child);
				}
			}
		}
	}

	/**
	 * Children go first because a directory must be empty to be deleted. For a plain file
	 * deleteChildren does nothing and the file itself is deleted.
	 */
	public static void deleteRecursively(File directory) {
		deleteChildren(directory);
		directory.delete();
	}

	/**
	 * Reads to end of stream as UTF-8; IOUtils.toString doesn't close the stream, so the caller
	 * still owns it. An IOException returns "".
	 */
	public static String readStreamToString(InputStream in) {
		try {
			return IOUtils.toString(in, StandardCharsets.UTF_8);
		} catch (IOException ignored) {
			return "";
		}
	}

	/**
	 * Uses the offset at the current instant, so daylight saving time is included.
	 */
	public static int getTimeZoneOffsetSeconds() {
		return TimeZone.getDefault().getOffset(new Date().getTime()) / 1000;
	}

	/**
	 * Integer division drops any partial hour toward zero: +5:30 gives "+5", -3:30 gives "-3" and
	 * UTC gives "+0".
	 */
	public static String getTimeZoneOffsetHours() {
		int offsetInSeconds = getTimeZoneOffsetSeconds();
		if (offsetInSeconds >= 0) {
			return "+" + (offsetInSeconds / 3600);
		} else {
			return String.valueOf(offsetInSeconds / 3600);
		}
	}

	/**
	 * Keeps only the digits and joins them: "a1b2" gives 12, and null or digit-free text gives 0.
	 * More digits than an int holds make parseInt throw.
	 */
	public static int parseDigits(String text) {
		String result = "";
		if (text != null) {
			result = text.replaceAll("\\D", "");
		}
		return result.isEmpty() ? 0 : Integer.parseInt(result);
	}

	/**
	 * Parses with the default locale's short date style and prints dd/MM/yyyy; text that doesn't
	 * parse gives "".
	 */
	public static String reformatDate(String dateString) {
		try {
			SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
			DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
			Date date = df.parse(dateString);
			return spf.format(date);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * A yyyy-MM-dd string is printed in the default locale's short date style.
	 */
	public static String formatIsoDate(String dateString) {
		SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		try {
			Date newDate = spf.parse(dateString);
			return DateFormat.getDateInstance(DateFormat.SHORT).format(newDate.getTime());
		} catch (ParseException e) {
			// A non-date string made only of digits is treated as epoch millis. A decimal form
			// such as "12.5" has its fraction dropped.
			if (dateString.matches("\\d+(?:\\.\\d+)?")) {
				return DateFormat.getDateInstance(DateFormat.SHORT).format((long) Double.parseDouble(dateString));
			} else {
				return dateString;
			}
		}
	}

	public static String formatDateTime(long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault());
		sdf.setTimeZone(TimeZone.getDefault());
		return sdf.format(timestamp);
	}

	/**
	 * Walks every file under the storage root and returns the first whose name the argument ends
	 * with, so "books/abc.epub" matches a file named "abc.epub". Order follows
	 * FileUtils.listFiles; no match or any exception gives null.
	 */
	public static File findFileByName(final String suffix) {
		try {
			final Collection<File> dirs = FileUtils.listFiles(StorageDirs.getRootDir(), null, true);
			for (File f : dirs) {
				if (suffix.endsWith(f.getName())) {
					return f;
				}
			}
		} catch (Exception ignored) {
		}
		return null;
	}

	/**
	 * Each file under the storage root whose name contains the given text is deleted unless its
	 * name contains "FREE". An exception ends the walk silently, leaving the remaining files.
	 */
	public static void deleteFilesContaining(final String sufix) {
		try {
			final Collection<File> dirs = FileUtils.listFiles(StorageDirs.getRootDir(), null, true);
			for (File f : dirs) {
				if (f.isFile() && f.getName().contains(sufix) && !f.getName().contains("FREE")) {
					f.delete();
				}
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Maps three-letter bibliographic ISO 639-2 codes to their terminology forms, which Locale
	 * understands, e.g. "ger" to "deu"; unknown codes pass through. The map is built once, so the
	 * "mis" and "und" entries keep the strings resolved from the first caller's Context.
	 */
	private static String normalizeLanguageCode(String languageCode, Context context) {
		if (isoCodeMap == null) {
			isoCodeMap = new HashMap<>();
			isoCodeMap.put("alb", "sqi");
			isoCodeMap.put("arm", "hye");
			isoCodeMap.put("baq", "eus");
			isoCodeMap.put("tib", "bod");
			isoCodeMap.put("bur", "mya");
			isoCodeMap.put("cze", "ces");
			isoCodeMap.put("chi", "zho");
			isoCodeMap.put("wel", "cym");
			isoCodeMap.put("ger", "deu");
			isoCodeMap.put("dut", "nld");
			isoCodeMap.put("gre", "ell");
			isoCodeMap.put("per", "fas");
			isoCodeMap.put("fre", "fra");
			isoCodeMap.put("ice", "isl");
			isoCodeMap.put("geo", "kat");
			isoCodeMap.put("mac", "mkd");
			isoCodeMap.put("mao", "mri");
			isoCodeMap.put("may", "msa");
			isoCodeMap.put("rum", "ron");
			isoCodeMap.put("slo", "slk");
			isoCodeMap.put("mis", context.getString(R.string.ISO_CODE_MIS));
			isoCodeMap.put("und", context.getString(R.string.ISO_CODE_UND));
		}
		return isoCodeMap.get(languageCode) != null ? isoCodeMap.get(languageCode) : languageCode;
	}

	/**
	 * The normalized code's display name is capitalized. When Locale knows no name it returns the
	 * code itself, so a result as long as the input code is treated as no name and the original
	 * code is returned; "ger" yields the localized name of German.
	 */
	public static String getLanguageDisplayName(String languageCode, Context context) {
		String normalizedCode = normalizeLanguageCode(languageCode, context);
		Locale locale = new Locale(normalizedCode);
		String languageName = locale.getDisplayLanguage();
		languageName = capitalizeFirst(languageName);
		if (languageName.length() == languageCode.length()) {
			return languageCode;
		} else {
			return languageName;
		}
	}

	/**
	 * Filled on the first call to normalizeLanguageCode; null until then.
	 */
	private static HashMap<String, String> isoCodeMap;

	/**
	 * With title set, the menu title text is used. Otherwise the moreInformation text is parsed as
	 * JSON and the value under key is taken, and unparsable JSON or a missing key falls back to
	 * defaultResourceId. A missing configuration or an empty result also falls back.
	 */
	public static String getRankingText(String key, int defaultResourceId, Context context, boolean title) {
		String text;
		Configuration2 configurationResponse = ((AppPreferences) KoinJavaComponent.inject(AppPreferences.class).getValue()).getConfigurationResponse();
		if (title) {
			text = configurationResponse != null ? AppExtensionsKt.getJsonString(configurationResponse, "ranking", "menuTitle") : "";
		} else {
			text = configurationResponse != null ? AppExtensionsKt.getJsonString(configurationResponse, "ranking", "moreInformation") : "";
			try {
				String moreInfo = new JSONObject(text).get(key).toString();
				text = moreInfo;
			} catch (JSONException e) {
				text = context.getString(defaultResourceId);
			}
		}
		return text.isEmpty() ? context.getString(defaultResourceId) : text;
	}

	/**
	 * Upper-cases only the first character with the default locale and leaves the rest, so "hELLO"
	 * gives "HELLO"; null and "" are returned as is.
	 */
	public static String capitalizeFirst(String text) {
		if (text == null || text.length() == 0) {
			return text;
		}
		String firstLetter = text.substring(0, 1).toUpperCase();

		String restOfString = text.substring(1);

		return firstLetter + restOfString;
	}

	/**
	 * True only when the service exists, accessibility is on and touch exploration is on.
	 */
	public static boolean isAccessibilityTouchEnabled(final Context context) {
		final AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		if (manager == null || !manager.isEnabled() || !manager.isTouchExplorationEnabled()) {
			return false;
		}
		return true;
	}

}
