/*
 * Static string helpers that do no work of their own. Each method passes its arguments unchanged
 * and in order to a static method of StringSearch, StringJvmOps, StringSlices, StringIndentOps,
 * AppendableOps, StringBuilderOps, NumberConversions or DoubleConversions, and returns that
 * result. Behaviour, argument checks and exceptions therefore come entirely from those classes.
 * Several operations appear twice, once plain and once with trailing defaultsMask and marker
 * parameters that are forwarded untouched, and each such pair calls two differently named methods.
 */
package textutils;

import companions.StringCompanion;

import functions.ElementTransform;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;

public final class StringUtilsKt extends StringSlices
{
	/**
	 * containsChar, containsChar2 and containsCharAny share one parameter list but call three
	 * different StringSearch methods. The caller's choice decides which callee runs, since these
	 * wrappers treat the arguments identically.
	 */
	public static boolean containsChar(CharSequence text, char ch, boolean ignoreCase, int defaultsMask, Object marker)
	{
		return StringSearch.containsChar(text, ch, ignoreCase, defaultsMask, marker);
	}

	/**
	 * replaceChar and replaceText go to StringJvmOps, while the replaceBefore and replaceAfter
	 * family goes to StringSearch.
	 */
	public static String replaceChar(String text, char oldChar, char newChar, boolean ignoreCase, int defaultsMask, Object marker)
	{
		return StringJvmOps.replaceChar(text, oldChar, newChar, ignoreCase, defaultsMask, marker);
	}

	public static String replaceText(String text, String oldValue, String newValue, boolean ignoreCase, int defaultsMask, Object marker)
	{
		return StringJvmOps.replaceText(text, oldValue, newValue, ignoreCase, defaultsMask, marker);
	}

	/**
	 * startsWithAt, startsWithAtDefault, startsWith, startsWithDefault and startsWithIgnoreCase
	 * all resolve in StringJvmOps. Only the Default and IgnoreCase forms carry defaultsMask and
	 * marker.
	 */
	public static boolean startsWithAt(String text, String prefix, int startIndex, boolean ignoreCase)
	{
		return StringJvmOps.startsWithAt(text, prefix, startIndex, ignoreCase);
	}

	public static boolean endsWithText(String text, String suffix, boolean ignoreCase)
	{
		return StringJvmOps.endsWithText(text, suffix, ignoreCase);
	}

	/**
	 * Unlike the char and index lookups, this and the other replaceBefore and replaceAfter helpers
	 * take no ignoreCase flag.
	 */
	public static String replaceAfterText(String text, String delimiter, String replacement)
	{
		return StringSearch.replaceAfterText(text, delimiter, replacement);
	}

	public static boolean startsWithAtDefault(String text, String prefix, int startIndex, boolean ignoreCase, int defaultsMask, Object marker)
	{
		return StringJvmOps.startsWithAtDefault(text, prefix, startIndex, ignoreCase, defaultsMask, marker);
	}

	/**
	 * replaceBeforeLastChar and replaceAfterLastChar exist only in the form with defaultsMask and
	 * marker; no plain variant is offered here.
	 */
	public static String replaceBeforeLastChar(String text, char delimiter, String replacement, int defaultsMask, Object marker)
	{
		return StringSearch.replaceBeforeLastChar(text, delimiter, replacement, defaultsMask, marker);
	}

	public static boolean endsWithTextDefault(String text, String suffix, boolean ignoreCase, int defaultsMask, Object marker)
	{
		return StringJvmOps.endsWithTextDefault(text, suffix, ignoreCase, defaultsMask, marker);
	}

	public static String replaceAfterTextDefault(String text, String delimiter, String replacement, int defaultsMask, Object marker)
	{
		return StringSearch.replaceAfterTextDefault(text, delimiter, replacement, defaultsMask, marker);
	}

	public static String replaceBeforeChar(String text, char delimiter, String replacement)
	{
		return StringSearch.replaceBeforeChar(text, delimiter, replacement);
	}

	public static String replaceBeforeCharDefault(String text, char delimiter, String replacement, int defaultsMask, Object marker)
	{
		return StringSearch.replaceBeforeCharDefault(text, delimiter, replacement, defaultsMask, marker);
	}

	public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase)
	{
		return StringSearch.containsText(text, other, ignoreCase);
	}

	public static boolean containsChar2(CharSequence text, char ch, boolean ignoreCase, int defaultsMask, Object marker)
	{
		return StringSearch.containsChar2(text, ch, ignoreCase, defaultsMask, marker);
	}

	public static boolean containsTextDefault(CharSequence text, CharSequence other, boolean ignoreCase, int defaultsMask, Object marker)
	{
		return StringSearch.containsTextDefault(text, other, ignoreCase, defaultsMask, marker);
	}

	public static String replaceAfterLastChar(String text, char delimiter, String replacement, int defaultsMask, Object marker)
	{
		return StringSearch.replaceAfterLastChar(text, delimiter, replacement, defaultsMask, marker);
	}

	public static String replaceBeforeTextDefault(String text, String delimiter, String replacement, int defaultsMask, Object marker)
	{
		return StringSearch.replaceBeforeTextDefault(text, delimiter, replacement, defaultsMask, marker);
	}

	public static String replaceBeforeText(String text, String delimiter, String replacement)
	{
		return StringSearch.replaceBeforeText(text, delimiter, replacement);
	}

	public static boolean containsCharAny(CharSequence text, char ch, boolean ignoreCase, int defaultsMask, Object marker)
	{
		return StringSearch.containsCharAny(text, ch, ignoreCase, defaultsMask, marker);
	}

	/**
	 * Returns a CharSequence rather than a String, so a caller needing a String must convert the
	 * result.
	 */
	public static CharSequence trimText(CharSequence text)
	{
		return StringSearch.trimText(text);
	}

	/**
	 * Named explicitly on the superclass StringSlices rather than inherited silently, as takeLast
	 * is too.
	 */
	public static char lastChar(CharSequence text)
	{
		return StringSlices.lastChar(text);
	}

	/**
	 * The return type is written fully qualified because the sequences package is not imported.
	 */
	public static sequences.LazySequence toSequence(CharSequence text)
	{
		return StringSearch.toSequence(text);
	}

	public static String takeLast(String text, int count)
	{
		return StringSlices.takeLast(text, count);
	}

	public static int lastIndex(CharSequence text)
	{
		return StringSearch.lastIndex(text);
	}

	public static int indexOfChar(CharSequence text, char ch, int startIndex, boolean ignoreCase, int defaultsMask, Object marker)
	{
		return StringSearch.indexOfChar(text, ch, startIndex, ignoreCase, defaultsMask, marker);
	}

	public static int indexOfText(CharSequence text, String value, int startIndex, boolean ignoreCase, int defaultsMask, Object marker)
	{
		return StringSearch.indexOfText(text, value, startIndex, ignoreCase, defaultsMask, marker);
	}

	/**
	 * Appendable's append methods are declared to throw IOException, so the clause lets failures
	 * from the callee reach the caller unchanged.
	 */
	public static void appendTo(Appendable appendable, Object element, ElementTransform transform) throws IOException
	{
		AppendableOps.appendTo(appendable, element, transform);
	}

	public static int lastIndexOfChar(CharSequence text, char ch, int startIndex, boolean ignoreCase, int defaultsMask, Object marker)
	{
		return StringSearch.lastIndexOfChar(text, ch, startIndex, ignoreCase, defaultsMask, marker);
	}

	public static int lastIndexOfText(CharSequence text, String value, int startIndex, boolean ignoreCase, int defaultsMask, Object marker)
	{
		return StringSearch.lastIndexOfText(text, value, startIndex, ignoreCase, defaultsMask, marker);
	}

	public static String trimIndent(String text)
	{
		return StringIndentOps.trimIndent(text);
	}

	/**
	 * Resolved in StringIndentOps alongside trimIndent, and offered only with defaultsMask and
	 * marker.
	 */
	public static String substringBefore(String text, String delimiter, int defaultsMask, Object marker)
	{
		return StringIndentOps.substringBefore(text, delimiter, defaultsMask, marker);
	}

	/**
	 * values arrives as an array, so a call with no strings passes an empty array rather than
	 * null.
	 */
	public static StringBuilder appendStrings(StringBuilder builder, String... values)
	{
		return StringBuilderOps.appendStrings(builder, values);
	}

	/**
	 * The boxed return type allows null, and a caller that unboxes a null into a primitive double
	 * gets a NullPointerException.
	 */
	public static Double toDoubleOrNull(String text)
	{
		return DoubleConversions.toDoubleOrNull(text);
	}

	/**
	 * Integer and long parsing go to NumberConversions, while double parsing goes to
	 * DoubleConversions.
	 */
	public static Integer toIntOrNull(String text)
	{
		return NumberConversions.toIntOrNull(text);
	}

	public static Long toLongOrNull(String text)
	{
		return NumberConversions.toLongOrNull(text);
	}

	public static String removePrefix(String text, CharSequence prefix)
	{
		return StringSearch.removePrefix(text, prefix);
	}

	public static String removeSuffix(String text, CharSequence suffix)
	{
		return StringSearch.removeSuffix(text, suffix);
	}

	/**
	 * Neither this method nor the range variant below checks its arguments; startIndex and
	 * endIndex reach StringJvmOps as given.
	 */
	public static String charArrayToString(char[] chars)
	{
		return StringJvmOps.charArrayToString(chars);
	}

	public static String removeSurrounding(String text, CharSequence delimiter)
	{
		return StringSearch.removeSurrounding(text, delimiter);
	}

	public static String charArrayRangeToString(char[] chars, int startIndex, int endIndex)
	{
		return StringJvmOps.charArrayRangeToString(chars, startIndex, endIndex);
	}

	public static boolean startsWithIgnoreCase(String text, String prefix, boolean ignoreCase, int defaultsMask, Object marker)
	{
		return StringJvmOps.startsWithIgnoreCase(text, prefix, ignoreCase, defaultsMask, marker);
	}

	public static boolean startsWith(String text, String prefix, boolean ignoreCase)
	{
		return StringJvmOps.startsWith(text, prefix, ignoreCase);
	}

	public static boolean startsWithDefault(String text, String prefix, boolean ignoreCase, int defaultsMask, Object marker)
	{
		return StringJvmOps.startsWithDefault(text, prefix, ignoreCase, defaultsMask, marker);
	}

	/**
	 * The Comparator is raw, so assigning it to a typed Comparator is an unchecked conversion.
	 */
	public static Comparator comparatorOf(StringCompanion companion)
	{
		return StringJvmOps.comparatorOf(companion);
	}

	/**
	 * Returns a raw List; limit, like the delimiters, is forwarded without any check here.
	 */
	public static List splitByChars(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int defaultsMask, Object marker)
	{
		return StringSearch.splitByChars(text, delimiters, ignoreCase, limit, defaultsMask, marker);
	}

	public static boolean isBlank(CharSequence text)
	{
		return StringJvmOps.isBlank(text);
	}

	public static List splitByStrings(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int defaultsMask, Object marker)
	{
		return StringSearch.splitByStrings(text, delimiters, ignoreCase, limit, defaultsMask, marker);
	}

	/**
	 * All eight arguments are forwarded in order. Both offsets are ints, so swapping them compiles
	 * without warning.
	 */
	public static boolean regionMatches(String text, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase, int defaultsMask, Object marker)
	{
		return StringJvmOps.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase, defaultsMask, marker);
	}

	/**
	 * Goes to StringJvmOps and accepts any CharSequence, whereas takeLast goes to StringSlices and
	 * accepts only a String.
	 */
	public static String takeFirst(CharSequence text, int count)
	{
		return StringJvmOps.takeFirst(text, count);
	}
}
