package velvitro.reader.suggestPurchase.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


/**
 * Binding for AddSuggestPurchaseRecordFragment.
 */
public class AddSuggestPurchaseRecordFragment_ViewBinding implements Unbinder {
  public AddSuggestPurchaseRecordFragment_ViewBinding(AddSuggestPurchaseRecordFragment target,
      View source) {
    AppCompatTextView txtTitle;
    txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    // Construction always throws once the title is found, so this binding cannot complete.
    throw null;
  }

  @Override
  public void unbind() {
    // The binding keeps no views or listeners, so there is nothing to release.
  }
}
