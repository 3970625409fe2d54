/*
 * Shows a bottom sheet of photo actions and routes the chosen one to a PhotoOptionsListener. show
 * builds the option list, then uses a fragment-based sheet on tablets or a dialog sheet otherwise.
 * Both sheets pass the selected id to handleOption, which calls the matching listener method, and
 * then dismiss themselves, so each sheet reports one choice at most.
 */
package app.photodialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.base.OptionsBottomSheetDialog
import app.base.OptionsBottomSheetDialogFragment
import app.reader.storage.AppUtils
import app.reader.storage.sharedAppStates
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.commons.models.Option

class PhotoOptionsDialog(
    private val context: AppCompatActivity,
    private val takePictureCustomAlertDialogView: PhotoOptionsListener
) {

    interface PhotoOptionsListener {
        fun onGallerySelected()
        fun onCameraSelected()
        fun onDeletePhotoSelected()
    }

    fun show(fragmentManager: FragmentManager?) {
        val options = ArrayList<Option>()
        options.add(
            Option(
                OPTION_GALLERY,
                R.string.USER_DATA_PHOTO_GALLERY,
                R.drawable.i_format_image_24
            )
        )
        options.add(
            Option(
                OPTION_CAMERA, R.string.USER_DATA_PHOTO_CAMERA, R.drawable.i_camera_24
            )
        )
        // Delete is offered only while sharedAppStates reports a non-empty profileUser.
        if (sharedAppStates(context).profileUser.isNotEmpty()) {
            options.add(
                Option(
                    OPTION_DELETE_PHOTO,
                    R.string.USER_DATA_DELETE_PHOTO,
                    R.drawable.i_delete_24
                )
            )
        }

        if (AppUtils.isTablet()) {
            val dialogFragment = OptionsBottomSheetDialogFragment.newInstance(options)
            dialogFragment.setOptionSelectedListener { (optionId) ->
                handleOption(optionId)
                dialogFragment.dismiss()
            }
            // fragmentManager is nullable but forced here and on the other branch, so a null
            // argument throws NullPointerException.
            dialogFragment.show(fragmentManager!!, dialogFragment.tag)
        } else {
            val dialog = OptionsBottomSheetDialog.newInstance(options)
            dialog.setOnOptionSelectedListener { (optionId) ->
                handleOption(optionId)
                dialog.dismiss()
            }
            dialog.show(fragmentManager!!, dialog.tag)
        }
    }

    /**
     * Ids outside the three companion constants match no branch and are ignored without any
     * callback.
     */
    private fun handleOption(optionId: Int) {
        when (optionId) {
            OPTION_GALLERY -> takePictureCustomAlertDialogView.onGallerySelected()
            OPTION_CAMERA -> takePictureCustomAlertDialogView.onCameraSelected()
            OPTION_DELETE_PHOTO -> takePictureCustomAlertDialogView.onDeletePhotoSelected()
        }
    }

    /**
     * These ids must stay distinct, since handleOption dispatches on them alone.
     */
    companion object {
        private const val OPTION_GALLERY = 0
        private const val OPTION_CAMERA = 1
        private const val OPTION_DELETE_PHOTO = 2
    }
}
