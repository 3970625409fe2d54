package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import es.velvitro.eleo.R
import velvitro.reader.settings.presenter.adapter.model.SettingsLanguageViewHolder
import java.util.Locale

/**
 * The languages the app can be shown in, each by its own name; the one in use is checked. A tap
 * on another hands its code to the activity (BaseActivity.openUrl), which takes it on.
 */
class LanguageAdapter(private val activity: BaseActivity) : RecyclerView.Adapter<SettingsLanguageViewHolder>() {

    private val codes = listOf("es", "gl", "eu", "ca", "en", "fr")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsLanguageViewHolder =
        SettingsLanguageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.settings_language_item, parent, false)
        )

    override fun onBindViewHolder(holder: SettingsLanguageViewHolder, position: Int) {
        val code = codes[position]
        val locale = Locale(code)
        holder.setLanguageText(locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) })
        holder.checkLanguageSelect.isChecked = activity.preferences.languageCode.startsWith(code, ignoreCase = true)
        holder.checkLanguageSelect.setOnClickListener {
            if (!activity.preferences.languageCode.startsWith(code, ignoreCase = true)) activity.openUrl(code)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = codes.size
}
