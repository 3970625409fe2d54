@file:JvmName("LiveDataBindingsKt")
@file:JvmMultifileClass

package app.databinding

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView
import velvitro.reader.utils.widgets.CircleFillProgress
import velvitro.reader.utils.widgets.LollipopFixedWebView
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView
import app.reader.storage.AppUtils
import model.PurchaseStatus

@BindingAdapter("isTypeListMainSelectable")
fun RecyclerRecordsView.bindSelectable(isTypeListMainSelectable: LiveData<Boolean>?) {
    val activity = this.findActivity()
    if (activity != null && isTypeListMainSelectable != null) {
        isTypeListMainSelectable.observe(activity, Observer {
            this.setIsTypeSelectable(it)
        })
    }
}

@BindingAdapter("suggestPurchaseStatus")
fun SuggestPurchaseStatusTextView.bindStatus(status: LiveData<PurchaseStatus>?) {
    val activity = this.findActivity()
    if (activity != null && status != null) {
        status.observe(activity, Observer {
            this.setStatus(it.name)
        })
    }
}

@BindingAdapter("htmlContent")
fun LollipopFixedWebView.bindHtmlContent(content: LiveData<String>?) {
    val activity = this.findActivity()
    val settings = this.settings
    if (activity != null) {
        // Text zoom is set once per binding, even when no content LiveData is given.
        settings.textZoom = 75
        content?.observe(activity, Observer {
            if (it != null) {
                val html = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // Input whose HTML renders to blank text, such as only tags or whitespace, is
                // skipped so the previous content stays loaded. The unrendered string is what gets
                // wrapped and loaded.
                if (html.toString().trim().isNotEmpty()) {
                    val str = AppUtils.wrapHtmlWithStyle(it, context)
                    // A null base URL means relative links in the content have no origin to
                    // resolve against.
                    this.loadDataWithBaseURL(null, str, "text/html;", "UTF-8", null)
                }
            }
        })
    }
}

@BindingAdapter(
    value = ["imageColor", "imageUrl", "placeholder", "errorHolder", "crossFade", "centerCrop", "priority", "doNotAnimate", "setTintColor"],
    requireAll = false
)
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
        // A fresh request is built for every emitted url, so the options below apply to each load.
        // Only non-null options change the builder.
        imageUrl?.observe(activity, { url ->
            val builder: RequestBuilder<Drawable> = Glide
                .with(activity)
                .asDrawable()
                .diskCacheStrategy(DiskCacheStrategy.ALL)

            errorHolder?.let { builder.error(it) }

            placeholder?.let { builder.placeholder(it) }

            if (crossFade == true)
                builder.transition(DrawableTransitionOptions.withCrossFade())

            if (centerCrop == true)
                // Center crop runs before the 8 px rounded corners so the corners are cut from the
                // cropped bounds.
                builder.transforms(
                    CenterCrop(),
                    RoundedCorners(8)
                )

            priority?.let { builder.priority(it) }

            // dontAnimate is applied only when the flag is explicitly false. Null and true both
            // keep the default animation.
            if (doNotAnimate == false)
                builder.dontAnimate()

            builder.load(url)
                .into(object :
                    CustomViewTarget<ImageView, Drawable>(this@bindImageStyle) {
                    // Any failure shows the fixed thumbnail drawable, whatever errorHolder was
                    // bound.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        view?.setImageResource(es.velvitro.eleo.R.drawable.acsm_thumbnail)
                    }

                    // When the request is cleared, the view falls back to the grey cover instead
                    // of staying empty.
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

        // The tint is applied once at bind time, outside the url observer, so later url emissions
        // keep the same filter.
        if (tintColor != null) {
            this.setColorFilter(
                Color.parseColor(
                    AppUtils.getColorHexFromResource(
                        tintColor,
                        this.context
                    )
                )
            )
            // Alpha is taken from the same tint resource, so the tint resource sets both the
            // filter color and the opacity.
            this.alpha =
                AppUtils.parseColorResource(tintColor, this.context)
        }

        // An empty hex string is ignored. Otherwise the image is replaced by the circle drawable
        // tinted with that color, which overrides any image loaded from the url. Color.parseColor
        // throws on a malformed hex.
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

@BindingAdapter("circleProgress")
fun CircleFillProgress.bindProgress(progress: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && progress != null) {
        progress.observe(activity, Observer {
            this.setProgress(it)
        })
    }
}

@BindingAdapter(value = ["recordList"], requireAll = false)
fun RecyclerRecordsView.bindRecords(recordList: LiveData<List<RecordAdapterModel>>?) {
    val activity = this.findActivity()
    if (activity != null && recordList != null) {
        recordList.observe(activity, Observer {
            this.setRecordItems(it)
        })
    }
}
