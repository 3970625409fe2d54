package progress

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import app.databinding2.CustomProgressDialogBinding

/**
 * A small dialog with a spinning progress bar and a message, shown while the app works.
 */
class CustomProgressDialog(context: Context) : Dialog(context) {

    private val binding: CustomProgressDialogBinding =
        CustomProgressDialogBinding.inflate(LayoutInflater.from(context))

    private var message: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.messageText.text = message
    }

    fun setMessage(message: CharSequence?) {
        this.message = message
        binding.messageText.text = message
    }

    /** Shows the dialog; whether Back closes it is given each time. */
    fun show(cancelable: Boolean) {
        setCancelable(cancelable)
        if (!isShowing) show()
    }
}
