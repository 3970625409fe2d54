package tts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import theme.ReaderTheme
import velvitro.reader.reader.readerTts.view.ReaderTTSItemView

/** The reader's read-aloud panel opened over the book, in the reader's colours. */
class ReaderTTSFragment : Fragment() {

    private var theme: ReaderTheme? = null

    fun setTheme(theme: ReaderTheme) {
        this.theme = theme
        (view as? ReaderTTSItemView)?.showWithTheme(theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ReaderTTSItemView(requireContext(), null).also { panel -> theme?.let { panel.showWithTheme(it) } }

    companion object {
        fun newInstance(): ReaderTTSFragment = ReaderTTSFragment()
    }
}
