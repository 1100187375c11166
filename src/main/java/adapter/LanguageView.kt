/*
 * Callback through which LanguageAdapter reports the tapped model after it has updated every
 * selection flag.
 */
package adapter

import com.ralrito.xrecord.screenrecorder.model.language.LanguageModel

/**
 * The screen that shows a LanguageAdapter: told which language the user picked.
 */
interface LanguageView {
    fun selectLanguage(model: LanguageModel)
}
