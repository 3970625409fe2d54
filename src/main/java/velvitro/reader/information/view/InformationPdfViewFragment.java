package velvitro.reader.information.view;

import velvitro.reader.base.view.BaseFragment;

/**
 * Fragment with no own members; all behaviour comes from BaseFragment.
 */
public class InformationPdfViewFragment extends BaseFragment {
}
