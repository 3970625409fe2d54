/*
 * Shows the chapter list of the player screen. Chapters come from the view model's chaptersState
 * flow, and play/pause events move the highlighted row. A tap on a row sends that chapter back
 * through viewModel.onChapterSelected.
 */
package mediaplayer.audio

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.ChaptersListBinding
import app.reader.storage.AppUtils
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.dialogs.TopSpacingItemDecoration

class ChaptersFragment : Fragment() {

    /**
     * Koin's sharedViewModel returns the instance scoped to the host activity, so this fragment
     * sees the same player state as the activity's other screens.
     */
    private val viewModel: MediaPlayerViewModel by sharedViewModel()
    private lateinit var binding: ChaptersListBinding
    private lateinit var adapter: ChapterAdapter

    companion object {
        fun newInstance(): ChaptersFragment = ChaptersFragment()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChaptersListBinding.inflate(inflater, container, false)

        // The adapter starts empty, so the first setChapters call always fills it.
        adapter = ChapterAdapter(mutableListOf(), requireContext()) { chapter ->
            viewModel.onChapterSelected(chapter)
        }
        binding.chaptersList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChaptersFragment.adapter
            // Adds 16 units, converted to screen pixels, of top spacing to each row.
            addItemDecoration(TopSpacingItemDecoration(AppUtils.toScreenPixels(16)))
        }

        // Collects only while the view is at least STARTED. Repeated emissions with the same first
        // chapter id leave the list unchanged.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.chaptersState.collect { chaptersState ->
                    adapter.setChapters(chaptersState.chapters)
                }
        }

        viewModel.playPauseChapter.observe(viewLifecycleOwner) {
            // Only a non-null result from getContentIfNotHandled updates the icons and the
            // highlight.
            it.getContentIfNotHandled()?.let { chapterStatus ->
                adapter.updateSelection(chapterStatus.isPlaying, chapterStatus.chapterIndex)
            }
        }

        return binding.root
    }
}
