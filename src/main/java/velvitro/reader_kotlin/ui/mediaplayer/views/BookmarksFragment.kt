/*
 * Shows the media player's bookmarks as a vertical list. The adapter starts empty and is refilled
 * from the view model's bookmarksState flow while the fragment is at least STARTED. Delete and
 * select taps on a row go back to that same view model, which is scoped to the host activity, so
 * both read and write one shared state.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentBookmarksListBinding
import mediaplayer.audio.BookmarkAdapter
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.dialogs.TopSpacingItemDecoration
import app.reader.storage.toScreenPixels

class BookmarksFragment : Fragment() {

    companion object {
        fun newInstance(): BookmarksFragment = BookmarksFragment()
    }

    private val viewModel by activityViewModel<MediaPlayerViewModel>()
    private lateinit var binding: FragmentBookmarksListBinding
    private lateinit var adapter: BookmarkAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBookmarksListBinding.inflate(
            inflater,
            container,
            false
        )
        // The arguments are positional: the first lambda handles deletes and the second handles
        // selections. Swapping them would swap the two actions.
        adapter = BookmarkAdapter(
            mutableListOf(),
            { viewModel.onBookmarkDeleted(it) },
            { viewModel.onBookmarkSelected(it) }
        )

        binding.bookmarksList.run {
            // Adds 16 units, converted by toScreenPixels, of space above each item.
            addItemDecoration(TopSpacingItemDecoration(16.toScreenPixels()))
            layoutManager = LinearLayoutManager(context)
            // Inside run, a plain `adapter` would mean the RecyclerView's own property, so the
            // label selects the fragment's field.
            adapter = this@BookmarksFragment.adapter
        }

        // launchWhenStarted pauses collection below STARTED. Each emission replaces the whole list
        // with its bookmarks, so an empty list clears the view.
        lifecycleScope.launchWhenStarted {
            viewModel.bookmarksState.collect {
                adapter.replaceBookmarks(it.bookmarks)
            }
        }

        return binding.root
    }
}
