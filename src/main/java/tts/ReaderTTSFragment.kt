package tts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import theme.ReaderTheme
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.reader.containerReader.view.ContainerReaderFragment
import velvitro.reader.reader.readerTts.view.ReaderTTSItemView

/**
 * The reader's read-aloud panel opened over the book, in the reader's colours. The reader hands the page's text to
 * it and turns to it for the page's next text; leaving the panel stops the reading, and closing it goes back to the book.
 */
class ReaderTTSFragment : Fragment() {

    private var theme: ReaderTheme? = null

    fun setTheme(theme: ReaderTheme) {
        this.theme = theme
        (view as? ReaderTTSItemView)?.showWithTheme(theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        object : ReaderTTSItemView(requireContext(), null) {
            // the panel closed itself (its close button, a tap beside its controls): back to the book
            override fun hide() {
                super.hide()
                if (isAttachedToWindow && this@ReaderTTSFragment.isVisible) activity?.onBackPressed()
            }
        }.also { panel ->
            reader()?.setTtsPanel(panel)
            theme?.let { panel.showWithTheme(it) }
        }

    private fun reader() = (activity as? ReaderViewActivity)?.container as? ContainerReaderFragment

    // leaving the panel: the reading stops and the reader has its own panel back
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            (view as? ReaderTTSItemView)?.hide()
            reader()?.setTtsPanel(null)
        }
    }

    override fun onDestroyView() {
        reader()?.setTtsPanel(null)
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): ReaderTTSFragment = ReaderTTSFragment()
    }
}
