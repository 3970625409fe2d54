package mediaplayer.audio

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel

/**
 * The chapters of the book playing, in the ChaptersBottomSheet2 sheet: the one playing is marked,
 * and a tap plays the chosen chapter (or pauses the one playing). The player's height bounds the
 * sheet's list.
 */
class ChaptersBottomSheet : ChaptersBottomSheet2() {

    object Factory {
        fun newInstance(title: String, playerHeight: Int): ChaptersBottomSheet =
            ChaptersBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putInt("player_height", playerHeight)
                }
            }
    }

    private val viewModel: MediaPlayerViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = ChapterAdapter(mutableListOf(), requireContext()) { viewModel.onChapterSelected(it) }
        setRecyclerAdapter(adapter)
        setTitle(requireArguments().getString("title").orEmpty())
        val playerHeight = requireArguments().getInt("player_height")
        if (playerHeight > 0) view.layoutParams?.let { if (it.height > playerHeight) it.height = playerHeight }
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.chaptersState.collect { adapter.setChapters(it.chapters) }
        }
        viewModel.playPauseChapter.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { status -> adapter.updateSelection(status.isPlaying, status.chapterIndex) }
        }
    }
}
