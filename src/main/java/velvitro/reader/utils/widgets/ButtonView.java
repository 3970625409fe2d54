/*
 * A button whose text and background come from an integer type code. The code is read from the
 * typeButton XML attribute, or is LOAN (0) when that attribute is absent, and can later be changed
 * through setTypeButton; the codes match the numbers held by ButtonType. setTypeButton picks a
 * label and calls setStyleButton, which applies either a filled or an outline style. The outlined
 * attribute forces the outline style for every type. setFormat stores a book format and re-applies
 * the current type so the loan label can follow it.
 */
package velvitro.reader.utils.widgets;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;


import es.velvitro.eleo.R;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;

import app.reader.storage.AppUtils;


public class ButtonView extends AppCompatButton {

	/**
	 * Holds one of the ButtonType codes. Codes outside 1 to 19 are not rejected and fall to the
	 * default branch of setTypeButton.
	 */
	private int typeButton = ButtonType.LOAN.getNumVal();
	/**
	 * Read only by the type 3 label. It stays null until setFormat is called, so a type 3 button
	 * first gets its label with a null format.
	 */
	private BookInfoFormat format = null;
	/**
	 * When true, setStyleButton uses the outline style even where a type asks for the filled one.
	 */
	private boolean outlined = false;

	public ButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attributes are read before initView so that its setTypeButton call applies the XML
		// type. The finally block recycles the TypedArray even if reading throws.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButtonView);
		try {
			typeButton = a.getInt(R.styleable.ButtonView_typeButton, ButtonType.LOAN.getNumVal());
			outlined = a.getBoolean(R.styleable.ButtonView_outlined, false);
		} finally {
			a.recycle();
		}

		initView(context);
	}

	public int getTypeButton() {
		return typeButton;
	}

	private void initView(Context context) {
		ButterKnife.bind(this);
		setTypeButton(typeButton);
		setTextSize(14f);
		// Clears the state-driven animator so pressing the button does not animate its elevation.
		this.setStateListAnimator(null);
	}

	public void setFormat(BookInfoFormat format) {
		this.format = format;
		// Re-applies the current type because the type 3 label is computed from format only inside
		// setTypeButton.
		setTypeButton(typeButton);
	}

    public void setStyleButton(boolean black) {
        // black asks for the filled style, but outlined overrides it. A type 4 button normally
        // gets the filled background with color_04 text; with outlined set, it gets the outline
        // background with app_color text.
        if (outlined || !black) {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_outline));
			setTextColor(ContextCompat.getColor(getContext(), R.color.app_color));
        } else {
			setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_colored_rounded_4));
			setTextColor(ContextCompat.getColor(getContext(), R.color.color_04));
		}

    }

	public void setTypeButton(int typeButton) {
		this.typeButton = typeButton;
		// Each branch that sets text uppercases the resolved string. Codes 10 and 11 change only
		// the style and keep whatever text the button already shows.
		switch (typeButton) {
			case 1:
				setStyleButton(false);
				setText(getResources()
						.getString(R.string.BUTTON_HOLD).toUpperCase());
				break;
			case 2:
				setStyleButton(false);
				setText(getResources()
						.getString(R.string.STRING_CATALOGUE_PREVIEW).toUpperCase());
				break;
			case 3:
				setStyleButton(false);
				setText(AppUtils.getLoanButtonText(getContext(), format).toUpperCase());
				break;
			case 4:
				setStyleButton(true);
				setText(getContext()
						.getString(R.string.BUTTON_OPEN)
						.toUpperCase());
				break;
			case 5:
				setStyleButton(false);
				setText(getContext()
						.getString(R.string.HOLDS_CANCEL_BUTTON)
						.toUpperCase());
				break;
			case 6:
				setStyleButton(true);
				setText(getContext()
						.getString(R.string.STRING_RECORD_LABEL_DOWNLOAD_EPUB)
						.toUpperCase());
				break;
			case 7:
				setStyleButton(true);
				setText(getContext()
						.getString(R.string.STRING_RECORD_LABEL_DOWNLOAD_PDF)
						.toUpperCase());
				break;
			case 8:
				setStyleButton(true);
				setText(getContext().getString(R.string.STRING_SAVE)
						.toUpperCase());
				break;
			case 9:
				setStyleButton(false);
				setText(getContext()
						.getString(R.string.REUSABLE_KEY_CANCEL).toUpperCase());
				break;
			case 10:
				setStyleButton(true);
				break;
			case 11:
				setStyleButton(false);
				break;
			case 12:
				setStyleButton(true);
				setText(getContext().getString(R.string.SIGNUP_SEND_FORM)
						.toUpperCase());
				break;
			case 13:
				setStyleButton(false);
				setText(getContext().getString(R.string.STRING_LIBRARY_ITEM_RENEW_LOAN)
						.toUpperCase());
				break;
			case 14:
				setStyleButton(true);
				setText(getContext().getString(R.string.REUSABLE_KEY_ACCEPT)
						.toUpperCase());
				break;
			case 15:
				setStyleButton(true);
				setText(getContext()
						.getString(R.string.REUSABLE_KEY_DOWNLOAD).toUpperCase());
				break;
			case 16:
				setStyleButton(false);
				setText(getContext()
						.getString(R.string.BUTTON_ALREADY_ON_HOLD)
						.toUpperCase());
				break;
			case 17:
				// Code 17 shows the same borrow label as the default branch, but in the outline
				// style.
				setStyleButton(false);
				setText(AppUtils.getBorrowButtonLabel(getContext()).toUpperCase());
				break;
			case 18:
				setStyleButton(false);
				setText(getContext()
						.getString(R.string.FILTERS_VIEW_ALL)
						.toUpperCase());
				break;
			case 19:
				setStyleButton(false);
				setText(getContext()
						.getString(R.string.BUTTON_DOWNLOAD_CERTIFICATE)
						.toUpperCase());
				break;
			// Reached by LOAN (0) and by any code outside 1 to 19, which gives the filled style
			// with the borrow label.
			default:
				setStyleButton(true);
				setText(AppUtils.getBorrowButtonLabel(getContext()).toUpperCase());
				break;
		}
	}

	public enum ButtonType {
		LOAN(0),
		HOLD(1),
		PREVIEW(2),
		ON_LOAN(3),
		VISUALIZE(4),
		CANCEL_HOLD(5),
		DOWNLOAD_EPUB(6),
		DOWNLOAD_PDF(7),
		SAVE(8),
		CANCEL(9),
		STYLE_BORDER(10),
		STYLE_OUTLINE(11),
		SEND(12),
		RENEW(13),
		ACCEPT(14),
		DOWNLOAD(15),
		ALREADY_HOLD(16),
		LOAN_NOT_STYLE(17),
		LOAN_SHOW_ALL(18),
		DOWNLOAD_CERTIFICATE(19);

		private final int numVal;

		ButtonType(int numVal) {
			this.numVal = numVal;
		}

		public int getNumVal() {
			return numVal;
		}

		/**
		 * Maps the type argument, not this constant's own numVal, to a string resource id that
		 * mirrors the labels chosen in setTypeButton. Codes 10 and 11 break out of the switch to
		 * reach the -1 return.
		 */
		public int getLabelResource(int type, Context context, BookInfoFormat bookInfoFormat) {
			switch (type) {
				case 0:
					return R.string.BUTTON_BORROW;
				case 1:
					return R.string.BUTTON_HOLD;
				case 2:
					return R.string.STRING_CATALOGUE_PREVIEW;
				case 3:
					return AppUtils.getLoanButtonResId(context, bookInfoFormat);
				case 4:
					return R.string.BUTTON_OPEN;
				case 5:
					return R.string.HOLDS_CANCEL_BUTTON;
				case 6:
					return R.string.STRING_RECORD_LABEL_DOWNLOAD_EPUB;
				case 7:
					return R.string.STRING_RECORD_LABEL_DOWNLOAD_PDF;
				case 8:
					return R.string.STRING_SAVE;
				case 9:
					return R.string.REUSABLE_KEY_CANCEL;
				case 10:
					break;
				case 11:
					break;
				case 12:
					return R.string.SIGNUP_SEND_FORM;
				case 13:
					return R.string.STRING_LIBRARY_ITEM_RENEW_LOAN;
				case 14:
					return R.string.REUSABLE_KEY_ACCEPT;
				case 15:
					return R.string.REUSABLE_KEY_DOWNLOAD;
				case 16:
					return R.string.BUTTON_ALREADY_ON_HOLD;
				case 18:
					return R.string.FILTERS_VIEW_ALL;
				case 19:
					return R.string.BUTTON_DOWNLOAD_CERTIFICATE;
				// Code 17 has no case of its own, so like 0 and unknown codes it returns the
				// borrow label id, matching its text in setTypeButton.
				default:
					return AppUtils.getBorrowButtonResId();
			}
			// style-only types have no label
			return -1;
		}
	}
}
