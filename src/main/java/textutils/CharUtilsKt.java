/*
 * Static char helpers that forward code point counting and whitespace tests to CharJvmOps, and
 * string conversion to the RankingNavigationDirections superclass.
 */
package textutils;

public final class CharUtilsKt extends RankingNavigationDirections
{
	public static int charCount(int codePoint)
	{
		return CharJvmOps.charCount(codePoint);
	}

	public static boolean isWhitespace(char isWhitespace)
	{
		return CharJvmOps.isWhitespace(isWhitespace);
	}

	public static String charToString(char charToStrig)
	{
		return RankingNavigationDirections.charToString(charToStrig);
	}
}
