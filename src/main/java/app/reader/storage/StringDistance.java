/*
 * Fills the dynamic-programming table one row per character of a, keeping only two rows of
 * b.length()+1 cells that are swapped after each pass; "cat" against "cut" gives 1.
 */
package app.reader.storage;

/** The edit (Levenshtein) distance between two texts: the fewest single-character edits from one to the other. */
public final class StringDistance {

    private StringDistance() {
    }

    public static int distance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) previous[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int substitution = previous[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
                // Takes the cheapest of substituting, deleting (from previous[j]) or inserting
                // (from current[j-1]).
                current[j] = Math.min(substitution, Math.min(previous[j], current[j - 1]) + 1);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        // The swap at the end of each pass leaves the finished row in previous.
        return previous[b.length()];
    }
}
