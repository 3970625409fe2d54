package whatsnew

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import app.databinding2.FragmentWhatsNewBinding
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.createFragmentScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.main.MainViewModel
import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel

/**
 * What's new in the installed version, shown over the main screen when its state asks for it;
 * closed by its button, after which the main screen checks its other introductory screens.
 */
class WhatsNewFragment : AppCompatDialogFragment(), AndroidScopeComponent {

    override val scope: Scope by lazy { createFragmentScope() }

    private val viewModel: WhatsNewViewModel by viewModel()
    private val mainViewModel: MainViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWhatsNewBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.accepted.observe(viewLifecycleOwner) { if (it) dismiss() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window wraps its content; the novelties take the screen's width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mainViewModel.onWhatsNewDismiss()
    }

    companion object {
        const val TAG = "WhatsNewFragment"
    }
}
