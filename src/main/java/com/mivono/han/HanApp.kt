package com.mivono.han

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt builds the application-level dependency container from this annotated Application.
 */
@HiltAndroidApp
class HanApp : Application()
