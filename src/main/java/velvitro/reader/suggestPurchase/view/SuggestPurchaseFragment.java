/*
 * Fragment with no members of its own beyond BaseFragment.
 */
package velvitro.reader.suggestPurchase.view;

import velvitro.reader.base.view.BaseFragment;

public class SuggestPurchaseFragment extends BaseFragment {

}
