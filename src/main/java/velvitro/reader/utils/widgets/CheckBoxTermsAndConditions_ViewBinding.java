/*
 * Performs the ButterKnife binding for CheckBoxTermsAndConditions. The constructor looks up the
 * check box and text view by id inside source and casts them to the field types, then reads the
 * three strings once from resources. unbind clears the two view fields and the target reference,
 * and a second call throws IllegalStateException.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class CheckBoxTermsAndConditions_ViewBinding implements Unbinder {
	private CheckBoxTermsAndConditions target;

	public CheckBoxTermsAndConditions_ViewBinding(CheckBoxTermsAndConditions target, View source) {
		this.target = target;

		target.checkBox =Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", AppCompatCheckBox.class);
		target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", AppCompatTextView.class);
		Context context = source.getContext();
		Resources res = context.getResources();
		target.strCheckBox = res.getString(R.string.ACCEPTANCE_CHECKBOX);
		target.strTermLink = res.getString(R.string.TERMS_LINK);
		target.strPrivacyLink = res.getString(R.string.PRIVACY_LINK);
	}

	@Override
	public void unbind() {
		CheckBoxTermsAndConditions target = this.target;
		// Because target is set to null right after this check, any later unbind call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.checkBox = null;
		target.textView = null;
	}
}
