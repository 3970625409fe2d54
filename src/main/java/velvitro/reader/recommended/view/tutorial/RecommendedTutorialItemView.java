/*
 * One page of the tutorial pager: a fragment showing an image and a text, both passed as resource
 * ids. newInstance stores the two ids in the arguments bundle. onCreateView inflates the page
 * layout, binds the two views and reads the ids back to fill them.
 */
package velvitro.reader.recommended.view.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import velvitro.reader.base.view.BaseFragment;

public class RecommendedTutorialItemView extends BaseFragment {

    @BindView(R.id.ic_img_tutorial)
    AppCompatImageView imageTutorial;

    @BindView(R.id.text_tutorial)
    TextView textTutorial;

    /**
     * The keys "DRAWABLE" and "STRING" written here must match the ones read back in onCreateView.
     */
    public static RecommendedTutorialItemView newInstance(int drawable, int descriptionTutorial) {

        Bundle args = new Bundle();
        args.putInt("DRAWABLE", drawable);
        args.putInt("STRING", descriptionTutorial);

        RecommendedTutorialItemView fragment = new RecommendedTutorialItemView();
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recommended_tutorial_item, container, false);
        ButterKnife.bind(this, view);

        // The arguments are set only by newInstance, so a page created any other way has none to
        // read here.
        imageTutorial.setImageResource(getArguments().getInt("DRAWABLE"));
        textTutorial.setText(getArguments().getInt("STRING"));

        return view;
    }
}
