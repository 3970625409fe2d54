package velvitro.reader_kotlin.ui.bookclub.viewmodels

import app.prefs.AppPreferences

/** Whether the library's book club (learning experiences) is on, by the configuration the app keeps. */
fun AppPreferences.hasOleExperiences(): Boolean = bookClubConfigurationResponse?.enabled ?: false
