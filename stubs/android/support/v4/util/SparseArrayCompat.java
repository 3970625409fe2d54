// Stand-in for the old support library's SparseArrayCompat (android.support.v4, not on Maven Central), which
// material-calendarview 1.4.3 uses: the AndroidX SparseArrayCompat under the old name.
package android.support.v4.util;

public class SparseArrayCompat<E> extends androidx.collection.SparseArrayCompat<E> {
}
