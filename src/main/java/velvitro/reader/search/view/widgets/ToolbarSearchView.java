/*
 * Search toolbar that wraps an edit field, a search-type icon with an expand arrow, a cancel
 * button, a microphone button and a back button, and forwards user actions to a ToolbarListener.
 * Typing is watched through this class's TextWatcher methods, which toggle the cancel and
 * microphone buttons and relay each change. The search key, the Enter key and setSearchText all
 * end in onSearch, or in onEmptySearch for blank text. The filter-type area expands and collapses
 * through a MotionLayout transition, and filterVisible gates whether setBackMode can show it
 * again. The listener must be set with setToolBarSearch before user input, since most paths call
 * it without a null check.
 */
package velvitro.reader.search.view.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import app.reader.storage.AppUtils;

public class ToolbarSearchView extends ConstraintLayout implements TextWatcher {

	@BindView(R.id.back_button)
	AppCompatImageView backButton;

	@BindString(R.string.STRING_SEARCH_TYPE_CONTRACT)
	String contentTypeContract;
	@BindString(R.string.STRING_SEARCH_TYPE_EXPAND)
	String contentTypeExpand;


	@BindView(R.id.motion_toolbar_search)
	MotionLayout motionLayout;

	@BindView(R.id.search_view)
	AppCompatEditText searchEditText;

	@BindView(R.id.search_filter_type)
	ImageView searchFilterType;

	@BindView(R.id.search_filter_type_arrow)
	ImageView searchFilterTypeArrow;

	@BindView(R.id.cancel_edit)
	View cancelEditView;

	@BindView(R.id.view_vertical_separator)
	View viewSeparator;

	@BindView(R.id.search_mic)
	ImageView searchMic;

	private Context context;
	private ToolbarListener listener;
	/**
	 * Set by setFilterEnabled; while false, setFilterVisibility can hide the filter views but
	 * never shows them.
	 */
	private Boolean filterVisible = true;

	public ToolbarSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFocusable(true);
		initView(context);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initView(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.layout_toolbar_search_view, this, true);
		// Binds against this view, into which the layout was just inflated with attachToRoot true.
		ButterKnife.bind(this);

		searchEditText.addTextChangedListener(this);

		// The microphone is hidden on e-reader devices, both here and whenever the text changes.
		searchMic.setVisibility(AppUtils.isEReaderDevice()?View.GONE:View.VISIBLE);

		searchEditText.setOnEditorActionListener(this::onEditorAction);

		searchEditText.setOnKeyListener(this::onKeyAction);

		searchEditText.setOnTouchListener(this::onTouchAction);

		backButton.setVisibility(View.GONE);
	}

	private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Handles the keyboard's search action; returning true consumes it, and any other action
		// falls through to default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			if (view.getText().toString().isEmpty())
				listener.onEmptySearch();
			else listener.onSearch(view.getText().toString());
			return true;
		} else return false;
	}

	private boolean onKeyAction(View view, int keyCode, KeyEvent keyEvent) {
		// Only the key-down half of Enter is handled, so one press starts one search; the key-up
		// is passed on.
		if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
				keyCode == KeyEvent.KEYCODE_ENTER) {
			if (searchEditText.getText().toString().isEmpty())
				listener.onEmptySearch();
			else listener.onSearch(searchEditText.getText().toString());
			return true;
		} else return false;
	}

	private void showKeyboard(View view) {
		searchEditText.setFocusableInTouchMode(true);
		searchEditText.requestFocus();
		AppUtils.showKeyboard(view);
	}

	/**
	 * Returns false so the edit field still processes the touch itself; the keyboard is shown from
	 * a posted task that runs after that processing.
	 */
	private boolean onTouchAction(View view, MotionEvent motionEvent) {
		if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
			listener.onFocusChanged(true);
			searchEditText.post(() -> showKeyboard(view));
		}
		return false;
	}

	private void focusEditText() {
		searchEditText.requestFocus();
	}

	private void focusAndShowKeyboard() {
		searchEditText.setFocusableInTouchMode(true);
		searchEditText.requestFocus();
		AppUtils.showKeyboard(searchEditText);
	}

	// The filter is not shown again while it is disabled
	private void setFilterVisibility(Boolean visibility) {
		// Hiding always applies; showing applies only when filterVisible is true. For example,
		// after setFilterEnabled(false), setBackMode(false) calls this with true and nothing
		// changes.
		if(!visibility || filterVisible) {
			searchFilterType.setVisibility(visibility ? View.VISIBLE : View.GONE);
			searchFilterTypeArrow.setVisibility(visibility ? View.VISIBLE : View.GONE);
			viewSeparator.setVisibility(!visibility ? View.GONE : View.VISIBLE);
		}
	}

	public void clearSearch() {
		searchEditText.setText("");
		clearFocus();
	}

	/**
	 * Back mode shows the back button and hides the filter views. Leaving it hides the button and
	 * shows the filters, subject to filterVisible.
	 */
	public void setBackMode(boolean isBackModeEnabled) {
		if(isBackModeEnabled) {
			backButton.setVisibility(View.VISIBLE);
			setFilterVisibility(false);
		}else {
			backButton.setVisibility(View.GONE);
			setFilterVisibility(true);
		}
	}

	/**
	 * Hides the keyboard, empties the field and leaves it unfocusable through clearFocus, until a
	 * touch or requestFocusDelayed makes it focusable in touch mode again.
	 */
	public void closeSearch() {
		AppUtils.hideKeyboard(this);
		clearSearch();
		listener.onFocusChanged(false);
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		// Cancel shows only for non-empty text, and the microphone only for empty text on a
		// non-e-reader device. After non-empty input, focus is requested again from a posted task
		// that runs after the edit completes.
		cancelEditView.setVisibility(charSequence.toString().isEmpty() ? View.GONE : View.VISIBLE);
		searchMic.setVisibility(charSequence.toString().isEmpty() && !AppUtils.isEReaderDevice() ? View.VISIBLE : View.GONE);
		if(!charSequence.toString().isEmpty()){
			searchEditText.post(this::focusEditText);
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The only listener call with a null guard, so text changes made before setToolBarSearch
		// are ignored.
		if(listener != null)
			listener.onSearchTextChanged(editable);
	}

	public void setFilterType(Drawable drawable, String placeHolder) {
		searchEditText.setHint(placeHolder);
		searchFilterType.setImageDrawable(drawable);
		searchFilterType.setContentDescription(placeHolder);
		// Toggles rather than collapses: choosing a type while the filter area is collapsed
		// expands it, and while expanded collapses it.
		this.toggleFilterExpansion();
	}

	@Override
	public void clearFocus() {
		searchEditText.clearFocus();
		searchEditText.setFocusable(false);
	}

	public void requestFocusDelayed() {
		// Waits 100 ms, then focuses the field and opens the keyboard.
		searchEditText.postDelayed(this::focusAndShowKeyboard, 100);
	}

	public void setFilterEnabled(Boolean filterEnabled) {
		this.filterVisible = filterEnabled;
		setFilterVisibility(filterEnabled);
	}

	public void toggleFilterExpansion() {
		// The current MotionLayout state decides the direction: from starting_set it expands, from
		// any other state it collapses. The arrow's description is set to the next action, and the
		// listener is told the new state.
		if(motionLayout.getCurrentState() == R.id.starting_set) {
			motionLayout.transitionToEnd();
			searchFilterTypeArrow.setContentDescription(contentTypeContract);
			listener.onFilterExpandChanged(true);
		}else {
			motionLayout.transitionToStart();
			searchFilterTypeArrow.setContentDescription(contentTypeExpand);
			listener.onFilterExpandChanged(false);
		}
	}

	public String getSearchText() {
		if(searchEditText != null) return searchEditText.getText().toString();
		return "";
	}

	public void setSearchText(String searchText) {
		searchEditText.setText(searchText);
		// setText fires the text watcher first, so onSearchTextChanged reaches the listener before
		// onSearch.
		listener.onSearch(searchText);
	}

	@OnClick
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.search_filter_type:
			case R.id.search_filter_type_arrow:
				toggleFilterExpansion();
				break;
			case R.id.back_button:
				closeSearch();
				break;
			case R.id.cancel_edit:
				// Clearing the text runs the watcher, which hides cancel and may show the
				// microphone, before onCancelEdit is called.
				searchEditText.setText("");
				listener.onCancelEdit();
				break;
			case R.id.search_mic:
				listener.onMicClick();
		}
	}

	public void setToolBarSearch(ToolbarListener listener) {
		this.listener = listener;
	}

	public interface ToolbarListener {
		void onSearchTextChanged(CharSequence s);
		void onFilterExpandChanged(boolean isExpanded);
		void onSearch(String query);
		void onEmptySearch();
		void onCancelEdit();
		void onFocusChanged(boolean hasFocus);
		void onMicClick();
	}
}
