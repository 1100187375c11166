package com.ralrito.xrecord.screenrecorder.model.language

import androidx.annotation.DrawableRes

/**
 * A language row. Compared by value: the language list checks whether the system language's
 * model is already among its entries.
 */
data class LanguageModel(
    val name: String = "",
    @JvmField val languageCode: String = "",
    var selected: Boolean = false,
    @DrawableRes val flag: Int = 0
)
