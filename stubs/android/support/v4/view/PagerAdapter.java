// Stand-in for the old support library's PagerAdapter (android.support.v4, not on Maven Central), which
// material-calendarview 1.4.3 extends: the AndroidX PagerAdapter under the old name.
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
