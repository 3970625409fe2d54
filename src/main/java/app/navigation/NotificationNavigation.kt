package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.notification.domain.UiNotification

class NotificationNavigation {

    /** The notification travels under the key NotificationContentFragment reads it from. */
    private data class ToContent(val notification: UiNotification) : NavDirections {
        override fun getActionId(): Int = R.id.action_notificationFragment_to_notificationContentFragment

        override fun getArguments(): Bundle = Bundle().apply {
            putParcelable("bundler_notification", notification)
        }
    }

    companion object {
        /** From the notification list to one notification's page (phones; tablets show it beside the list). */
        fun toContent(notification: UiNotification): NavDirections = ToContent(notification)
    }
}
