/*
 * Binds UiNotification items from the base adapter's itemsList into rows of a selectable,
 * paginated RecyclerView, casting each stored item to UiNotification. The selectionMode flag
 * decides on every bind whether a row shows its checkbox container or its icon, so changing it is
 * followed by a full rebind. startSelection marks a selection end as pending, and
 * setSelectionMode(false) later fires selectionEndCallback once and clears that mark. On tablets a
 * clicked notification is highlighted by id, but only while no selection end is pending. Clicks,
 * load results and moves are forwarded to the optional listener lambdas.
 */
package notifications

import adapters.SelectableAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.NotificationItemBinding2
import es.velvitro.eleo.R
import extensions.hide
import extensions.setTextAppearanceCompat
import extensions.show
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemViewModel
import utils.isTablet
import viewholders.SelectableViewHolder

class NotificationListAdapter : SelectableAdapter<NotificationListAdapter.NotificationViewHolder>(),
    PaginationRecyclerView.ItemMoveListener {
    /**
     * Id of the highlighted notification, compared with each row's id in updateBackground; it is
     * only set on tablets.
     */
    private var selectedNotificationId = ""
    private var itemMovedListener: ((newPos: Int, originalPos: Int) -> Unit)? = null
    private var notificationClickListener: ((notification: UiNotification) -> Unit)? = null
    private var listUpdateListener: ((list: List<UiNotification>) -> Unit)? = null
    private var selectionModeListener: ((state: Boolean) -> Unit)? = null
    private var selectionMode = false
    private var selectionEndCallback: (() -> Unit)? = null
    private var selectionListener: ((state: Boolean) -> Unit)? = null
    /**
     * True from startSelection until selection mode is switched off, and while true the tablet
     * highlight is suppressed.
     */
    private var needsSelectionEnd = false
    private var itemSpacing: Int = 0

    fun getSelectionModeListener(): ((Boolean) -> Unit)? = selectionModeListener

    fun getSelectionMode(): Boolean = selectionMode

    fun setSelectionEndCallback(callback: (() -> Unit)?) {
        selectionEndCallback = callback
    }

    fun getSelectionListener(): ((Boolean) -> Unit)? = selectionListener

    fun setSelectionListener(
        selectionListener: ((state: Boolean) -> Unit)?
    ) {
        this.selectionListener = selectionListener
    }

    fun setSelectionModeListener(
        selectionModeListener: ((state: Boolean) -> Unit)?
    ) {
        this.selectionModeListener = selectionModeListener
    }

    /**
     * Rebinds every row after the mode change, so checkbox and icon visibility follow the new
     * selectionMode.
     */
    fun startSelection(state: Boolean) {
        selectionMode = state
        setSelectionEnabled(false)
        needsSelectionEnd = true
        notifyDataSetChanged()
    }

    /**
     * The end callback fires only when leaving selection mode after a startSelection, so repeated
     * calls with false invoke it at most once.
     */
    fun setSelectionMode(state: Boolean) {
        selectionMode = state
        if (!state && needsSelectionEnd) {
            selectionEndCallback?.invoke()
            needsSelectionEnd = false
        }
    }

    /**
     * Item flags are set before startSelection rebinds the rows, so onBindViewHolder sees the new
     * isSelected values.
     */
    fun setAllSelected(state: Boolean) {
        itemsList.forEach { notification ->
            notification as UiNotification
            notification.isSelected = state
        }
        startSelection(state)
        if (state) {
            selectAll(R.plurals.NOTIFICATION_SELECTED)
        } else {
            clearSelection()
        }
    }

    /**
     * If no item has the id, indexOfFirst returns -1, which is passed to scrollToPosition
     * unchanged.
     */
    fun scrollToNotification(id: String) {
        scrollToPosition(itemsList.indexOfFirst { notification ->
            notification as UiNotification
            notification.id == id
        })
    }

    fun setItemMovedListener(itemMovedListener: ((newPos: Int, originalPos: Int) -> Unit)?) {
        this.itemMovedListener = itemMovedListener
    }

    /**
     * Synchronized on the adapter, so concurrent callers of this method cannot run updateItems at
     * the same time.
     */
    @Synchronized
    fun protectedUpdate(
        position: Int,
        content: MutableList<UiNotification>
    ) {
        updateItems(position, content)
    }

    fun setListUpdateListener(listUpdateListener: ((list: List<UiNotification>) -> Unit)?) {
        this.listUpdateListener = listUpdateListener
    }

    fun setNotificationClickListener(
        notificationClickListener: ((notification: UiNotification) -> Unit)?
    ) {
        this.notificationClickListener = notificationClickListener
    }

    // The selected notification is only highlighted on tablets
    fun selectNotification(id: String) {
        if (!isTablet()) return
        selectedNotificationId = id
        selectNotificationItem(id)
    }

    /**
     * Only the matching row is rebound to recolour it; in onItemClick a full rebind follows, which
     * also repaints the row that was highlighted before.
     */
    fun selectNotificationItem(id: String) {
        val index = itemsList.indexOfFirst { notification ->
            notification as UiNotification
            notification.id == id
        }
        notifyItemChanged(index)
    }

    override fun onBindViewHolder(
        holder: NotificationViewHolder,
        position: Int
    ) {
        // Rows without an item at this position are left as they are.
        if (getItem(position) != null) {
            val notification = getItem(position) as UiNotification

            holder.bind(notification)
            if (selectionMode) {
                holder.itemView.isSelected = notification.isSelected
            } else {
                // Outside selection mode, stale flags from an earlier selection are cleared as
                // each row is bound.
                notification.isSelected = false
            }

            holder.onBindSelection(itemSpacing)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val itemBinding: NotificationItemBinding2 =
            NotificationItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(itemBinding)
    }

    override fun setItemSpacing(size: Int) {
        itemSpacing = size
    }

    override fun onItemMoved(newPos: Int, originalPos: Int) {
        // The listener takes its arguments in the same order as this callback, so the new
        // position is passed first and the original position second.
        itemMovedListener?.invoke(newPos, originalPos)
    }

    /**
     * A null list is ignored, and each element must be a UiNotification or the cast throws.
     */
    override fun onItemsLoaded(list: MutableList<Any>?) {
        list?.let {
            listUpdateListener?.invoke(list.map {
                it as UiNotification
            })
        }
    }

    override fun onMoreItemsLoaded(list: MutableList<Any>) {
    }

    /**
     * The tag set in bind supplies the notification. The highlight is recorded first, then the
     * listener runs, then every row is rebound so the old highlight is cleared.
     */
    override fun onItemClick(view: View?) {
        val notification = view?.tag as UiNotification
        selectNotification(notification.id)
        notificationClickListener?.invoke(notification)
        notifyDataSetChanged()
    }

    inner class NotificationViewHolder(private val binding: NotificationItemBinding2) :
        SelectableViewHolder(binding.root) {
        /**
         * Each holder keeps its own view model and rebinds it to whichever notification the row
         * shows.
         */
        private val viewModel = NotificationItemViewModel()

        fun bind(notification: UiNotification) {
            itemView.tag = notification

            // The container and checkbox are visible only in selection mode, and the icon only
            // outside it.
            binding.viewModel = viewModel
            binding.container.run {
                if (selectionMode) {
                    show()
                } else {
                    hide()
                }
            }
            binding.selectableNotification.run {
                if (selectionMode) {
                    show()
                } else {
                    hide()
                }
            }

            binding.icon.run {
                if (selectionMode) {
                    hide()
                } else {
                    show()
                }
            }
            // Unread notifications get the Subtitle1 style and read ones Body1, reapplied on every
            // bind because rows are reused.
            binding.notificationSubject.setTextAppearanceCompat(
                if (notification.isUnread) R.style.StyleText_Subtitle1 else R.style.StyleText_Body1
            )

            updateBackground(notification)

            viewModel.bind(notification)
        }

        /**
         * For example, with selectedNotificationId equal to this id and no pending selection end,
         * the row gets color_12; otherwise it gets color_02.
         */
        private fun updateBackground(notification: UiNotification) {
            binding.root.setBackgroundColor(
                binding.root.resources.getColor(
                    if (notification.id == selectedNotificationId && !needsSelectionEnd)
                        R.color.color_12
                    else R.color.color_02
                )
            )
        }

        /**
         * Tells the mode listener that selection started and reports whether this row's checkbox
         * is currently selected.
         */
        override fun onSelectionStart(): Boolean {
            getSelectionModeListener()?.invoke(true)
            return binding.selectableNotification.isSelected
        }

        override fun onBindSelection(itemSpacing: Int) {}

        /**
         * setSelectionMode(false) runs first, so a pending selectionEndCallback fires before the
         * checkbox and container are reset and hidden.
         */
        override fun onSelectionEnd() {
            setSelectionMode(false)
            binding.selectableNotification.reset()
            binding.selectableNotification.hide()
            getSelectionModeListener()?.invoke(false)
            binding.container.hide()
        }

        override fun showCheckbox() {
            binding.selectableNotification.markUnselected()
        }

        override fun hideCheckbox() {
            binding.selectableNotification.markSelected()
        }

        /**
         * Clears this row's checkbox and reports false to the selection listener.
         */
        override fun resetSelection() {
            binding.selectableNotification.markUnselected()
            getSelectionListener()?.invoke(false)
        }

        init {
            // Every row click goes to the base adapter's toggleSelection, together with the plural
            // resource.
            itemView.setOnClickListener { handleClick(this@NotificationListAdapter, it) }
        }

        private fun handleClick(adapter: NotificationListAdapter, view: View) {
            adapter.toggleSelection(view, R.plurals.NOTIFICATION_SELECTED)
        }
    }
}
