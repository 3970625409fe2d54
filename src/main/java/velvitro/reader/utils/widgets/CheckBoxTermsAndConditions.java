/*
 * A check box with a sentence that embeds privacy-policy and terms-of-use links. init inflates the
 * layout, builds link HTML from the configured URLs, substitutes it into the acceptance string and
 * passes the result to setHtmlText. setHtmlText swaps each URL span for a ClickableSpan that logs
 * an analytics event and opens an in-app information screen instead of the URL. Taps on the text
 * outside a link toggle the box, and isChecked, setChecked and the listener setter all delegate to
 * the inner check box.
 */
package velvitro.reader.utils.widgets;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import config.AppConfiguration;

import app.library.repository.SessionStore;

import di.ServiceLocator;


import screens.Destination;

import analytics.AnalyticsTracker;

import velvitro.reader.information.view.intent.InformationIntent;

public class CheckBoxTermsAndConditions extends ConstraintLayout {

	@BindView(R.id.text)
    AppCompatTextView textView;
	@BindView(R.id.check_box)
    AppCompatCheckBox checkBox;

	@BindString(R.string.ACCEPTANCE_CHECKBOX)
	String strCheckBox;

	@BindString(R.string.TERMS_LINK)
	String strTermLink;

	@BindString(R.string.PRIVACY_LINK)
	String strPrivacyLink;

	public CheckBoxTermsAndConditions(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_checkbox_terms_and_conditions, this, true);
		ButterKnife.bind(this);

		// A null configuration leaves both URLs empty, and an empty URL falls back to the
		// privacyUrl or termsUrl string resource.
		AppConfiguration appConfiguration = ServiceLocator.inject(SessionStore.class).getValue().getAppConfiguration();

		String privacyUrl = appConfiguration != null ? appConfiguration.getPrivacyUrl() : "";
		String termsUrl = appConfiguration != null ? appConfiguration.getTermsUrl() : "";

		if (privacyUrl.isEmpty()) privacyUrl = context.getString(R.string.privacyUrl);
		if (termsUrl.isEmpty()) termsUrl = context.getString(R.string.termsUrl);

		// The color is masked to its low 24 bits so that %06x yields a six-digit hex code without
		// alpha. For example, 0xFF1A2B3C becomes 1a2b3c.
		String strPrivacyHtml = String.format("<a href=\"%s\" style=\"color:#%s;\"> %s</a>", privacyUrl, String.format("%06x", ContextCompat.getColor(context, R.color.app_color) & 0xFFFFFF), strPrivacyLink);
		String strTermsHtml = String.format("<a href=\"%s\" style=\"color:#%s;\"> %s</a>", termsUrl, String.format("%06x", ContextCompat.getColor(context, R.color.app_color) & 0xFFFFFF), strTermLink);

		// Each {PRIVACY_LINK} and {TERMS_LINK} placeholder in the acceptance text is replaced by
		// its anchor markup.
		String strCheckBoxHtml = context.getString(R.string.ACCEPTANCE_CHECKBOX)
				.replace("{PRIVACY_LINK}", strPrivacyHtml)
				.replace("{TERMS_LINK}", strTermsHtml);

		setHtmlText(textView, strCheckBoxHtml);

		// The content description uses the plain link labels, so accessibility services read words
		// rather than markup.
		String strContentDescription = context.getString(R.string.ACCEPTANCE_CHECKBOX)
				.replace("{PRIVACY_LINK}", strPrivacyLink)
				.replace("{TERMS_LINK}", strTermLink);

		setContentDescription(strContentDescription);

		textView.setOnClickListener(this::toggleCheckBox);
	}

	private void toggleCheckBox(View view) {
		// Both selection ends are -1 only while the text holds no selection. LinkMovementMethod
		// selects a link's span when it handles a tap on it, so a tap on a link opens the link
		// without toggling the box.
		if (textView.getSelectionStart() == -1 && textView.getSelectionEnd() == -1)
			checkBox.toggle();
	}

	public boolean isChecked() {
		return checkBox.isChecked();
	}

	/**
	 * Replaces one URLSpan with a ClickableSpan over the same range and with the same flags, so
	 * the link opens the in-app screen for destination. An analytics event is sent only for
	 * PRIVACY and TERMS.
	 */
	protected void applyLinkSpan(SpannableStringBuilder stringBuilder, URLSpan urlSpan, final Destination destination) {

		final AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);

		int start = stringBuilder.getSpanStart(urlSpan);
		int end = stringBuilder.getSpanEnd(urlSpan);
		int flags = stringBuilder.getSpanFlags(urlSpan);

		final ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				if (destination == Destination.PRIVACY) {
					analyticsTracker.trackEvent("ACCOUNT_BUTTON_PRIVACY_POLICY");
				} else if (destination == Destination.TERMS) {
					analyticsTracker.trackEvent("ACCOUNT_BUTTON_TERMS_OF_USE");
				}
				new InformationIntent(getContext(), destination).launch();
			}
		};

		stringBuilder.setSpan(clickableSpan, start, end, flags);

		// After removal, the range carries only the ClickableSpan added above, so the URL's own
		// click handling is gone.
		stringBuilder.removeSpan(urlSpan);
	}

	protected void setHtmlText(TextView yourTextView, String htmlText) {

		Spanned sequence = Html.fromHtml(htmlText);

		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
		URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);

		// the first link is the privacy policy, the rest are the terms of use
		for (int i = 0; i < urls.length; i++) {
			if (i == 0)
				applyLinkSpan(strBuilder, urls[i], Destination.PRIVACY);
			else
				applyLinkSpan(strBuilder, urls[i], Destination.TERMS);
		}

		// Uppercases only the first character, so a leading "a" becomes "A". Empty text is
		// skipped, which keeps charAt(0) from being reached.
		if (strBuilder.length() > 0 )
			strBuilder.replace(0, 1, "" + Character.toUpperCase(strBuilder.charAt(0)));

		yourTextView.setText(strBuilder);
		// Without LinkMovementMethod, the ClickableSpans would not receive taps.
		yourTextView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void setChecked(final boolean checked) {
		checkBox.setChecked(checked);
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		checkBox.setOnCheckedChangeListener(listener);
	}
}
