/*
 * Drives a list of editable invitation rows. Each row's email field writes its text back into the
 * shared invitations list, checks the format and looks for duplicates across all rows. It then
 * reports the outcome through the valid and invalid callbacks. Rows are added, removed, replaced
 * or reloaded through the public methods, and each change sends the matching RecyclerView
 * notification. getValidGuestEmails reads the finished list. The viewHolders list is written on
 * every bind and shortened on removal, so it follows the same positions as invitations.
 */
package app.ui.menu

import account.InvitationState
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.BaseInvitationItemBinding
import app.reader.storage.isValidEmail
import es.velvitro.eleo.R
import invitations.InvitationUi
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel

/**
 * Keeps holders in a list indexed like invitations. Email checks read the invitations themselves,
 * which each row's edits write into, so rows scrolled out of view count too.
 */
class InvitationsAdapter : RecyclerView.Adapter<InvitationsAdapter.InvitationViewHolder>() {
    /**
     * Written by onBindViewHolder at the bound position and shortened by removeInvitation at the
     * removed position.
     */
    private val viewHolders = mutableListOf<InvitationViewHolder>()
    /**
     * Holders read and write this list through their adapterPosition, so its order must match what
     * the RecyclerView was last notified of.
     */
    private val invitations = arrayListOf<InvitationUi>()

    var onItemClickListener: ((InvitationUi) -> Unit)? = null
    var onResendListener: ((InvitationUi) -> Unit)? = null
    var onRemoveListener: ((InvitationUi) -> Unit)? = null

    /**
     * Fired after every edit. Valid is reported only for non-empty text that is well formed and
     * not a duplicate; every other outcome reports invalid.
     */
    var onEmailValidListener: (() -> Unit)? = null
    var onEmailInvalidListener: (() -> Unit)? = null

    inner class InvitationViewHolder(val binding: BaseInvitationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder keeps a single view model and rebinds it to whatever invitation it is
         * showing.
         */
        val viewModel = InvitationItemViewModel()

        init {
            with(binding) {
                root.setOnClickListener(::onItemSelected)
                forwardButton.setOnClickListener(::onResendSelected)
                removeButton.setOnClickListener(::onRemoveSelected)
                emailInput.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        if (editable != null) {
                            // The typed text is stored on the invitation before any check, so
                            // invalid or duplicate text is kept as well.
                            invitations[adapterPosition].email = editable.toString()

                            // An invitation whose state equals Pending with an empty string
                            // becomes Valid as soon as it is edited. Other states stay unchanged.
                            if (invitations[adapterPosition].state == InvitationState.Pending(""))
                                invitations[adapterPosition].state = InvitationState.Valid

                            // The format check runs before the duplicate check. Empty text skips
                            // both and falls into the last branch, which clears any error but
                            // still reports invalid.
                            if (editable.toString().isNotEmpty() && !editable.toString().isValidEmail()) {
                                onEmailInvalidListener?.invoke()
                                emailInput.error =
                                    binding.root.context.getString(R.string.GUESTS_ERROR_TEXT_FIELD_WRONG_EMAIL)
                                // A single-space error puts the layout into its error state, while
                                // the readable message is set on the input itself.
                                emailLayout.error = " "
                                emailLayout.isErrorEnabled = true
                            } else if (isEmailDuplicated(editable.toString(), adapterPosition)) {
                                onEmailInvalidListener?.invoke()
                                emailInput.error =
                                    binding.root.context.getString(R.string.GUESTS_DUPLICATED_EMAIL)
                                emailLayout.error = " "
                                emailLayout.isErrorEnabled = true
                            } else {
                                emailInput.error = null
                                emailLayout.error = null
                                emailLayout.isErrorEnabled = false
                                if (editable.toString().isNotEmpty()) {
                                    onEmailValidListener?.invoke()
                                } else {
                                    onEmailInvalidListener?.invoke()
                                }
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }
        }

        private fun onItemSelected(view: View) {
            // Clicks that arrive while the holder has no adapter position are ignored.
            if (adapterPosition != RecyclerView.NO_POSITION) onItemClickListener?.invoke(invitations[adapterPosition])
        }

        private fun onResendSelected(view: View) {
            if (adapterPosition != RecyclerView.NO_POSITION) onResendListener?.invoke(invitations[adapterPosition])
        }

        private fun onRemoveSelected(view: View) {
            if (adapterPosition != RecyclerView.NO_POSITION) onRemoveListener?.invoke(invitations[adapterPosition])
        }

        /**
         * Setting the binding's view model on every bind is harmless, because it is always the
         * same instance.
         */
        fun bind(invitation: InvitationUi) {
            binding.viewModel = viewModel
            viewModel.bind(invitation)
        }
    }

    /**
     * Returns true as soon as any row has the same email and a different id. For example, if a row
     * with id 5 already holds an email, typing that email into a row with id 0 reports a
     * duplicate.
     */
    private fun isEmailDuplicated(email: String, position: Int): Boolean {
        return invitations.any {
            if (it.email == email) {
                val ownId = invitations[position].id
                val otherId = it.id
                // A match counts as a duplicate when the other row has a different id, so a row
                // never clashes with itself.
                ownId != otherId
            } else false
        }
    }

    fun addInvitation(newInvitation: InvitationUi) {
        invitations.apply {
            add(newInvitation)
            // After the add, size - 1 is the index of the new item, so only that row is inserted.
            notifyItemInserted(size - 1)
        }
    }

    /**
     * The new invitations (id 0) that are Valid and hold a well-formed email, read from the
     * invitations, so rows whose holders were recycled count once each.
     */
    fun getValidGuestEmails(): List<String> = invitations.filter {
        // Only invitations with id 0 pass the filter, so invitations that already have an id are
        // left out even when they are Valid.
        it.state == InvitationState.Valid && it.id == 0 && it.email.isValidEmail()
    }.map { it.email }

    override fun onBindViewHolder(holder: InvitationViewHolder, position: Int) {
        // A position already in the list overwrites its entry. Any other position appends to the
        // end.
        if (position < viewHolders.size) {
            viewHolders[position] = holder
        } else {
            viewHolders.add(holder)
        }
        holder.bind(invitations[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitationViewHolder {
        val binding = BaseInvitationItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return InvitationViewHolder(binding)
    }

    override fun getItemCount(): Int = invitations.size

    fun removeInvitation(invitation: InvitationUi) {
        // The position is read before removal, because removing the item shifts every later row up
        // by one.
        val position = invitations.indexOf(invitation)
        invitations.remove(invitation).let {
            // Removing the holder at the same index keeps viewHolders aligned with invitations.
            viewHolders.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun updateInvitationEmail(oldEmail: String?, email: String?) {
        // Only the first Valid invitation whose email equals oldEmail is affected. If none
        // matches, nothing changes and no notification is sent.
        val invitation =
            invitations.find { it.email == oldEmail && it.state == InvitationState.Valid }
        invitation?.let {
            // A null new email is stored as Pending with an empty string.
            it.state = InvitationState.Pending(email ?: "")
            notifyItemChanged(invitations.indexOf(it))
        }
    }

    fun updateInvitations(data: List<InvitationUi>) {
        // Rows present both before and after are reported changed, the rest removed or inserted;
        // e.g. 5 old and 3 new items notify rows 0 to 2 changed and rows 3 to 4 removed.
        val until = data.size.coerceAtMost(invitations.size)
        // The count of old rows beyond the new size. It is zero when the list grows; e.g. 2 old
        // and 4 new items give until 2 and removed 0, so rows 2 to 3 are inserted.
        val removed = invitations.size - until
        // Both counts have to be taken before the list is cleared, since they depend on the old
        // size.
        invitations.clear()
        invitations.addAll(data)
        notifyItemRangeChanged(0, until)
        notifyItemRangeRemoved(until, removed)
        notifyItemRangeInserted(until, data.size - until)
    }

    fun replaceInvitation(invitation: InvitationUi) {
        // Matches on email rather than id, and replaces the first row with that email in place.
        val index = invitations.indexOfFirst { it.email == invitation.email }
        invitations[index] = invitation
        notifyItemChanged(index)
    }
}
