/*
 * Data Binding adapters that push LiveData values, and some plain values, into views, several of
 * them backed by Glide for images. Most adapters first call findActivity to get the hosting
 * AppCompatActivity. Only when both the activity and the LiveData are non-null do they observe the
 * LiveData, with the activity as lifecycle owner, and forward each emitted value to one view
 * setter; otherwise nothing is bound. Each time an observing adapter runs, it registers a new
 * observer that lives as long as the activity, not the view.
 */
package app.databinding

import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.textfield.TextInputLayout
import velvitro.reader.gamification.view.widget.RankingGlobalFrame
import velvitro.reader.gamification.view.widget.RankingMonthFrame
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader.utils.widgets.CircleFillProgress
import velvitro.reader.utils.widgets.LollipopFixedWebView
import velvitro.reader.utils.widgets.SelectableImageView
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView
import app.prefs.formatFileSize
import app.prefs.setEditable
import app.reader.storage.AppUtils
import model.PurchaseStatus

/**
 * Walks the context chain by unwrapping ContextWrapper.baseContext until it meets an
 * AppCompatActivity. It returns null when it reaches a context that is not a wrapper, so a view
 * whose context never wraps such an activity binds nothing in the LiveData adapters below.
 */
fun View.findActivity(): AppCompatActivity? {
    var ctx = context
    while (ctx is ContextWrapper) {
        if (ctx is AppCompatActivity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

/**
 * Every emitted Int goes to setMonthScore; a null LiveData or a missing activity leaves the frame
 * untouched.
 */
@BindingAdapter("monthScore")
fun RankingMonthFrame.bindMonthScore(scoreMonth: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && scoreMonth != null) {
        scoreMonth.observe(activity, Observer {
            this.setMonthScore(it)
        })
    }
}

@BindingAdapter("globalScore", requireAll = false)
fun RankingGlobalFrame.bindGlobalScore(scoreGlobal: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && scoreGlobal != null) {
        scoreGlobal.observe(activity, Observer {
            this.setMonthScore(it)
        })
    }
}

@BindingAdapter("isTypeListMainSelectable")
fun RecyclerRecordsView.bindSelectable(isTypeListMainSelectable: LiveData<Boolean>?) {
    val activity = this.findActivity()
    if (activity != null && isTypeListMainSelectable != null) {
        isTypeListMainSelectable.observe(activity, Observer {
            this.setIsTypeSelectable(it)
        })
    }
}

/**
 * Not observed, so it is applied once per binding. An Int is treated as a resource and a String is
 * passed to setSelectableImage; values of any other type are silently ignored, as is a null value.
 * It still needs an activity, although the activity is not otherwise used.
 */
@BindingAdapter("imageSelectable", requireAll = false)
fun SelectableImageView.bindSelectableImage(imageSelectable: Any?) {
    if (findActivity() != null && imageSelectable != null) {
        when (imageSelectable) {
            is Int -> setSelectableImageResource(imageSelectable)
            is String -> setSelectableImage(imageSelectable)
        }
    }
}

/**
 * The adapter parameter is non-null, so the binding expression must supply an adapter.
 */
@BindingAdapter("recordAdapter")
fun RecyclerView.setRecyclerAdapter(adapter: RecyclerView.Adapter<*>) {
    setAdapter(adapter)
}

/**
 * The view receives the enum constant's name as a String, not the enum itself.
 */
@BindingAdapter("suggestPurchaseStatus")
fun SuggestPurchaseStatusTextView.bindStatus(status: LiveData<PurchaseStatus>?) {
    val activity = this.findActivity()
    if (activity != null && status != null) {
        status.observe(activity, Observer {
            this.setStatus(it.name)
        })
    }
}

/**
 * textZoom is set to 75 percent as soon as an activity is found, even when content is null.
 */
@BindingAdapter("htmlContent")
fun LollipopFixedWebView.bindHtmlContent(content: LiveData<String>?) {
    val activity = this.findActivity()
    val settings = this.settings
    if (activity != null) {
        settings.textZoom = 75
        content?.observe(activity, Observer {
            if (it != null) {
                // Parsing to Spanned only serves to test for visible text: tags are dropped, so
                // markup with no text counts as empty.
                val html = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // Example: "<p>  </p>" parses to whitespace, trims to "", and the page already
                // loaded stays in place.
                if (html.toString().trim().isNotEmpty()) {
                    // The raw HTML string, not the parsed Spanned, is wrapped with styling and
                    // loaded with a null base URL.
                    val styledHtml = AppUtils.wrapHtmlWithStyle(it, context)
                    this.loadDataWithBaseURL(null, styledHtml, "text/html;", "UTF-8", null)
                }
            }
        })
    }
}

/**
 * Values of zero or below are ignored, so an emitted 0 keeps whatever text is currently shown.
 */
@BindingAdapter("android:text")
fun AppCompatTextView.bindTextResource(textRes: LiveData<Int>?) {
    val activity = this@bindTextResource.findActivity()
    if (activity != null && textRes != null) {
        textRes.observe(activity, Observer {
            if (it > 0) {
                this.setText(it)
            }
        })
    }
}

/**
 * The emitted Int is used directly as a color value, whereas bindTextColor below resolves its
 * value as a color resource id.
 */
@BindingAdapter("backgroundTint")
fun TextView.bindBackgroundTint(tintId: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && tintId != null) {
        tintId.observe(activity, Observer {
            this.backgroundTintList = ColorStateList.valueOf(it)
        })
    }
}

@BindingAdapter("android:textColor")
fun AppCompatTextView.bindTextColor(textColor: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && textColor != null) {
        textColor.observe(activity, Observer {
            // ContextCompat.getColor throws Resources.NotFoundException if the emitted value is
            // not a valid color resource.
            this.setTextColor(ContextCompat.getColor(activity, it))
        })
    }
}

@BindingAdapter("selectedItemAnimator")
fun RecyclerView.bindItemAnimator(itemAnimator: RecyclerView.ItemAnimator?) {
    // A null animator keeps the RecyclerView's current animator.
    itemAnimator?.let {
        this.itemAnimator = itemAnimator
    }
}

/**
 * An empty string hides the view with GONE but is still assigned as text; any other string shows
 * it.
 */
@BindingAdapter("android:textOrHide")
fun TextView.bindTextOrHide(text: LiveData<String>?) {
    val activity = this.findActivity()
    if (activity != null && text != null) {
        text.observe(activity, Observer {
            this.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            this.text = it
        })
    } else {
        // Without an activity or LiveData, the view is hidden at once rather than left in its
        // inflated state.
        this.visibility = View.GONE
    }
}

/**
 * Not observed; the same thumbnail drawable serves as both placeholder and error image.
 */
@BindingAdapter("app:acsmImageUrl")
fun ImageView.loadThumbnailUrl(url: String) {
    Glide.with(this)
        .load(url)
        .placeholder(es.velvitro.eleo.R.drawable.acsm_thumbnail)
        .transform(CenterCrop())
        .error(es.velvitro.eleo.R.drawable.acsm_thumbnail)
        .into(this)
}

/**
 * Every call adds another divider decoration without removing earlier ones, so binding again
 * stacks dividers.
 */
@BindingAdapter("divider")
fun RecyclerView.addDividerDecoration(drawable: Drawable?) {
    val activity = this.findActivity()
    if (activity != null && drawable != null) {
        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(drawable)
        this.addItemDecoration(dividerItemDecoration)
    }
}

@BindingAdapter("globalTotalUsers", requireAll = false)
fun RankingGlobalFrame.bindGlobalTotalUsers(scoreGlobal: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && scoreGlobal != null) {
        scoreGlobal.observe(activity, Observer {
            this.setMonthTotalUsers(it)
        })
    }
}

/**
 * True selects color_101, false selects color_06; the value is a plain Boolean, applied once per
 * binding.
 */
@BindingAdapter("app:selectedStateColor")
fun AppCompatTextView.setTextColorByState(selectedState: Boolean) {
    if (selectedState) {
        this.setTextColor(ContextCompat.getColor(context, es.velvitro.eleo.R.color.color_101))
    } else {
        this.setTextColor(
            ContextCompat.getColor(
                context,
                es.velvitro.eleo.R.color.color_06
            )
        )
    }
}

@BindingAdapter("monthTotalUsers", requireAll = false)
fun RankingMonthFrame.bindMonthTotalUsers(scoreGlobal: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && scoreGlobal != null) {
        scoreGlobal.observe(activity, Observer {
            this.setMonthTotalUsers(it)
        })
    }
}

@BindingAdapter("setFormatIcon")
fun AppCompatImageView.setFormatIcon(format: BookInfoFormat?) {
    // A null format is treated as having no icon.
    val formatIcon = format?.getIconResource(context) ?: 0
    // Only a positive resource id is shown; zero, from a null format or a format with no icon,
    // makes the view INVISIBLE, keeping its layout space unlike GONE.
    if (formatIcon > 0) {
        this.visibility = View.VISIBLE
        this.setImageResource(formatIcon)
    } else {
        this.visibility = View.INVISIBLE
    }
}


/**
 * Each emitted URL is handed to the GlideHelper singleton, which loads it into this view.
 */
@BindingAdapter("imageUrl")
fun AppCompatImageView.bindImageUrl(url: LiveData<String>?) {
    val activity = this@bindImageUrl.findActivity()
    if (activity != null && url != null) {
        url.observe(activity, Observer {
            GlideHelper.getInstance().loadImage(it, this)
        })
    }
}

@BindingAdapter(
    value = ["imageColor", "imageUrl", "placeholder", "errorHolder", "crossFade", "centerCrop", "priority", "doNotAnimate", "setTintColor"],
    requireAll = false
)
/**
 * Combines optional attributes into one adapter. Each emission of imageUrl builds a fresh Glide
 * drawable request with disk caching of all data and applies only the options that are present.
 * tintColor is applied once at bind time. imageColor is observed separately and replaces the image
 * with a tinted circle.
 */
fun AppCompatImageView.bindImageStyle(
    imageColor: LiveData<String>?,
    imageUrl: LiveData<String>?,
    placeholder: Int?,
    errorHolder: Int?,
    crossFade: Boolean?,
    centerCrop: Boolean?,
    priority: Priority?,
    doNotAnimate: Boolean?,
    tintColor: Int?
) {
    val activity = this.findActivity()

    if (activity != null) {
        imageUrl?.observe(activity, { url ->
            val builder: RequestBuilder<Drawable> = Glide
                .with(activity)
                .asDrawable()
                .diskCacheStrategy(DiskCacheStrategy.ALL)

            errorHolder?.let { builder.error(it) }

            placeholder?.let { builder.placeholder(it) }

            // Cross-fade is used only when crossFade is exactly true; null behaves like false.
            if (crossFade == true)
                builder.transition(DrawableTransitionOptions.withCrossFade())

            if (centerCrop == true)
                // CenterCrop runs before RoundedCorners(8), so the corners are rounded on the
                // already cropped bitmap.
                builder.transforms(
                    CenterCrop(),
                    RoundedCorners(8)
                )

            priority?.let { builder.priority(it) }

            // dontAnimate is applied only when doNotAnimate is exactly false; true or null leave
            // Glide's default animation behaviour.
            if (doNotAnimate == false)
                builder.dontAnimate()

            // The custom target decides what the view shows: a failure always shows acsm_thumbnail
            // and ignores the errorDrawable it receives, and clearing the request shows
            // cover_grey.
            builder.load(url)
                .into(object :
                    CustomViewTarget<ImageView, Drawable>(this@bindImageStyle) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        view?.setImageResource(es.velvitro.eleo.R.drawable.acsm_thumbnail)
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                        view?.setImageResource(es.velvitro.eleo.R.drawable.cover_grey)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        view?.setImageDrawable(resource)
                    }
                })
        })

        // tintColor is a resource id; its color is looked up as a hex string through AppUtils and
        // parsed into a color filter, and alpha comes from a second AppUtils lookup on the same
        // id.
        if (tintColor != null) {
            this.setColorFilter(
                Color.parseColor(
                    AppUtils.getColorHexFromResource(
                        tintColor,
                        this.context
                    )
                )
            )
            this.alpha =
                AppUtils.parseColorResource(tintColor, this.context)
        }

        imageColor?.observe(activity, { colorHex ->
            if (colorHex.isNotEmpty()) {
                val drawable =
                    ContextCompat.getDrawable(
                        this.context,
                        es.velvitro.eleo.R.drawable.circle_color_transparent
                    )
                this.setImageDrawable(drawable)
                this.setColorFilter(Color.parseColor(colorHex))
            }
        })
    }
}

/**
 * Same Glide request as loadThumbnailUrl, bound to a different attribute name.
 */
@BindingAdapter("app:recordAcsmImageUrl")
fun ImageView.loadThumbnailImage(url: String) {
    Glide.with(this)
        .load(url)
        .placeholder(es.velvitro.eleo.R.drawable.acsm_thumbnail)
        .transform(CenterCrop())
        .error(es.velvitro.eleo.R.drawable.acsm_thumbnail)
        .into(this)
}

/**
 * Each emitted Int is treated as a drawable resource id for the background.
 */
@BindingAdapter("android:background")
fun AppCompatTextView.bindBackgroundResource(textRes: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && textRes != null) {
        textRes.observe(activity, Observer {
            this.setBackgroundResource(it)
        })
    }
}

/**
 * Emitted values must be View.VISIBLE, View.INVISIBLE or View.GONE, because they are assigned to
 * visibility unchanged.
 */
@BindingAdapter("android:visibility")
fun View.bindVisibility(visibility: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && visibility != null) {
        visibility.observe(activity, Observer {
            this.visibility = it
        })
    }
}

/**
 * Emitted values are color resource ids, resolved against the activity before they are applied.
 */
@BindingAdapter("android:background")
fun ConstraintLayout.bindBackgroundColor(background: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && background != null) {
        background.observe(activity, Observer { color ->
            this.setBackgroundColor(ContextCompat.getColor(activity, color))
        })
    }
}

/**
 * Emitted values are sizes passed to formatFileSize when positive; 0 or a negative value shows "-"
 * instead, so an unknown size never displays as zero.
 */
@BindingAdapter("android:text")
fun AppCompatTextView.bindSize(textRes: LiveData<Long>?) {
    val activity = this.findActivity()
    if (activity != null && textRes != null) {
        textRes.observe(activity, Observer {
            this.setText(
                if (it > 0) {
                    it.formatFileSize(activity)
                } else {
                    "-"
                }
            )
        })
    }
}

/**
 * Emitted values are color resource ids, resolved against the activity.
 */
@BindingAdapter("cardBackground")
fun CardView.bindCardBackground(cardBackgroundColor: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && cardBackgroundColor != null) {
        cardBackgroundColor.observe(activity, Observer {
            this.setCardBackgroundColor(ContextCompat.getColor(activity, it))
        })
    }
}

@BindingAdapter("src")
fun AppCompatImageView.setImageResourceId(resId: Int) {
    this.setImageResource(resId)
}

/**
 * Each emission sets the checked state, overriding any change the user has made since the previous
 * emission.
 */
@BindingAdapter("isMuteable")
fun SwitchCompat.bindChecked(isMuteable: LiveData<Boolean>?) {
    val activity = this@bindChecked.findActivity()
    if (activity != null && isMuteable != null) {
        isMuteable.observe(activity, Observer {
            this.isChecked = it
        })
    }
}

@BindingAdapter("bookOwnerEmail", requireAll = false)
fun AppCompatTextView.bindStringFormat(data: LiveData<BookUsageInfo>?) {
    val activity = findActivity()
    if (activity != null && data != null) {
        // A stringResourceId of 0 produces an empty template instead of a resource lookup.
        data.observe(activity, Observer { bookUsageInfo ->
            val stringRes: String = if (bookUsageInfo.stringResourceId == 0) "" else activity.getString(
                bookUsageInfo.stringResourceId
            )

            // With concatenate true, only args[0] is used: for a template "Owner:" and args of
            // ["x"] the text becomes "Owner: x", and with an empty template it is just "x". An
            // empty args array makes args[0] throw.
            this.text =
                if (bookUsageInfo.concatenate == true) {
                    if (stringRes.isEmpty()) bookUsageInfo.args[0].toString() else "$stringRes ${bookUsageInfo.args[0]}"
                } else {
                    // Otherwise all args are formatted into the template, so an empty template
                    // yields an empty text whatever the args are.
                    String.format(stringRes, *(bookUsageInfo.args))
                }
        })
    }
}

@BindingAdapter("android:contentDescription")
fun AppCompatImageView.bindContentDescription(description: LiveData<String>?) {
    val activity = this@bindContentDescription.findActivity()
    if (activity != null && description != null) {
        description.observe(activity, Observer { descriptionStr ->
            this.contentDescription = descriptionStr
        })
    }
}

@BindingAdapter("visibleOrNot")
fun View.setVisibleOrGone(visible: Boolean) {
    // False maps to GONE, never INVISIBLE; see setVisibleOrAlternate for a configurable hidden
    // state.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Both attributes must be present, since requireAll defaults to true; visibilityValue is used only
 * when visible is false.
 */
@BindingAdapter("visibleOrAlternate", "alternateVisibility")
fun View.setVisibleOrAlternate(visible: Boolean, visibilityValue: Int) {
    this.visibility = if (visible) View.VISIBLE else visibilityValue
}

@BindingAdapter("app:setEnabledInput")
fun AppCompatButton.bindEnabled(setEnabledInput: LiveData<Boolean>?) {
    val activity = this@bindEnabled.findActivity()
    if (activity != null && setEnabledInput != null) {
        setEnabledInput.observe(activity, Observer {
            this.isEnabled = it
            // A disabled button is drawn at alpha 0.38, and re-enabling restores full opacity.
            this.alpha = (if (it) 1.0f else 0.38f)
        })
    }
}

@BindingAdapter("app:setErrorEditText")
fun AppCompatEditText.bindErrorResource(errorRes: LiveData<Int?>?) {
    val activity = this@bindErrorResource.findActivity()
    if (activity != null && errorRes != null) {
        errorRes.observe(activity, Observer {
            // Null and 0 both clear the error; any other value must be a valid string resource.
            if (it != null && it != 0) {
                this.error = activity.getString(it)
            } else {
                this.error = null
            }
        })
    }
}

@BindingAdapter("app:setErrorInput")
fun TextInputLayout.bindInputError(errorRes: LiveData<Int?>?) {
    val activity = this@bindInputError.findActivity()
    if (activity != null && errorRes != null) {
        errorRes.observe(activity, Observer {
            // A positive id shows that message. Zero or a negative id sets a single space, so the
            // layout enters its error state without a readable message.
            if (it != null) {
                if (it > 0) {
                    this.error = activity.getString(it)
                } else {
                    this.error = " "
                }
                this.isErrorEnabled = true
            } else {
                // Null disables the error state and then clears the message.
                this.isErrorEnabled = false
                this.error = null
            }
        })
    }
}

@BindingAdapter("app:setHint")
fun TextInputLayout.bindHint(hintRes: LiveData<Int>?) {
    val activity = this@bindHint.findActivity()
    if (activity != null && hintRes != null) {
        hintRes.observe(activity, Observer {
            // Every emitted value goes to getString, so 0 or an invalid id throws
            // Resources.NotFoundException.
            this.hint = activity.getString(it)
        })
    }
}

@BindingAdapter("globalPosition")
fun RankingGlobalFrame.bindGlobalScoreUnused(scoreGlobal: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && scoreGlobal != null) {
        scoreGlobal.observe(activity, Observer {
            // Each emitted Int goes to setMonthCurrentPosition on the global frame.
            this.setMonthCurrentPosition(it)
        })
    }
}

@BindingAdapter("monthPosition")
fun RankingMonthFrame.bindMonthPosition(scoreMonth: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && scoreMonth != null) {
        scoreMonth.observe(activity, Observer {
            this.setMonthCurrentPosition(it)
        })
    }
}

@BindingAdapter(value = ["android:progress", "android:max"], requireAll = false)
fun ProgressBar.bindProgressWithMax(progressValue: LiveData<Int>?, maxValue: Int?) {
    val activity = this.findActivity()
    if (activity != null && progressValue != null) {
        progressValue.observe(activity, Observer {
            // max is reassigned on every emission, and a null maxValue keeps the current max.
            // Because max is set first, progress is applied against the new max.
            this.max = maxValue ?: this.max
            this.progress = it
        })
    }
}

@BindingAdapter("circleProgress")
fun CircleFillProgress.bindProgress(progress: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && progress != null) {
        progress.observe(activity, Observer {
            // Each emitted Int is forwarded unchanged to the custom progress view.
            this.setProgress(it)
        })
    }
}

@BindingAdapter("android:editable")
fun AppCompatEditText.bindReadOnly(editable: LiveData<Boolean>?) {
    val activity = this@bindReadOnly.findActivity()
    if (activity != null && editable != null) {
        editable.observe(activity, Observer {
            // True passes InputType.TYPE_NULL to setEditable and false passes
            // TYPE_TEXT_VARIATION_EMAIL_ADDRESS.
            this.setEditable(it, if (it) InputType.TYPE_NULL else InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        })
    }
}

@BindingAdapter(value = ["recordList"], requireAll = false)
fun RecyclerRecordsView.bindRecords(recordList: LiveData<List<RecordAdapterModel>>?) {
    val activity = this.findActivity()
    if (activity != null && recordList != null) {
        recordList.observe(activity, Observer {
            // Each emitted list is handed whole to setRecordItems.
            this.setRecordItems(it)
        })
    }
}

@BindingAdapter(value = ["src"])
fun AppCompatImageView.bindImageResource(imageResId: Int?) {
    if (findActivity() != null && imageResId != null) {
        // -1 clears the drawable and any other value is loaded as a resource id. A null value, or
        // a view without an activity, leaves the image unchanged.
        if (imageResId == -1) {
            this.setImageDrawable(null)
        } else {
            this.setImageResource(imageResId)
        }
    }
}
