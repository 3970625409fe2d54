/*
 * Pager over four fixed tutorial pages, each built once in the constructor from a drawable and a
 * label string resource.
 */
package recommended;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import es.velvitro.eleo.R;

import velvitro.reader.recommended.view.tutorial.RecommendedTutorialItemView;

public class RecommendedTutorialAdapter extends FragmentPagerAdapter {

    private final RecommendedTutorialItemView[] tutorialItems;

    public RecommendedTutorialAdapter(FragmentManager fm) {
        super(fm);
        // The array size must match the 4 returned by getCount, so adding or removing a page means
        // changing both.
        tutorialItems = new RecommendedTutorialItemView[4];

        tutorialItems[0] = RecommendedTutorialItemView.newInstance(R.drawable.ic_img_recommendation_tutorial_1, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_1);

        tutorialItems[1] = RecommendedTutorialItemView.newInstance(R.drawable.ic_img_recommendation_tutorial_2, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_2);

        tutorialItems[2] = RecommendedTutorialItemView.newInstance(R.drawable.ic_img_recommendation_tutorial_3, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_3);

        tutorialItems[3] = RecommendedTutorialItemView.newInstance(R.drawable.ic_img_recommendation_tutorial_4, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_4);
    }

    @Override public int getCount() {
        return 4;
    }

    /**
     * Returns the same prebuilt fragment each time; a position outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override public Fragment getItem(int position) {
        return tutorialItems[position];
    }
}
