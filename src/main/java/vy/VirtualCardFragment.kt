package vy

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding2.FragmentVirtualCardBinding
import app.library.repository.SessionStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.koin.android.ext.android.inject
import velvitro.reader.utils.glide.GlideHelper

/**
 * The member's virtual library card (the account's "virtual card" entry): the library's card logo,
 * the member's card number and name, and the number as a barcode to show at the library's desk.
 */
class VirtualCardFragment : Fragment() {

    private val sessionStore: SessionStore by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentVirtualCardBinding.inflate(inflater, container, false)
        val member = sessionStore.user
        val number = member?.userName.orEmpty()
        binding.cardTitle.text = number
        binding.cardNumber.text = listOfNotNull(member?.firstName, member?.lastName).joinToString(" ")
        if (number.isNotEmpty()) {
            binding.cardIcon.setImageBitmap(barcode(number))
        }
        GlideHelper.getInstance().loadImage(sessionStore.currentLibrary.logoLicense, binding.cardLogo)
        return binding.root
    }

    /** The number as a CODE 128 barcode; the image view scales it. */
    private fun barcode(number: String): Bitmap {
        val matrix = MultiFormatWriter().encode(number, BarcodeFormat.CODE_128, BARCODE_WIDTH, BARCODE_HEIGHT)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    private companion object {
        const val BARCODE_WIDTH = 600
        const val BARCODE_HEIGHT = 150
    }
}
