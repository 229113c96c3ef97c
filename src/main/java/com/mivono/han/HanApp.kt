/*
 * Application class; Hilt generates its base class and the app-wide injection setup.
 */
package com.mivono.han

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class HanApp : Hilt_HanApp()
