/*
 * Builds the language picker list and publishes it with the chosen entry. It starts from six fixed
 * languages, swaps in the system language when it is missing, then moves the saved language to the
 * front and marks it selected. Entries are appended to the view model's list, so each call adds to
 * what is already there.
 */
package app.viewmodel

import android.content.Context
import app.locale.LanguageUtil
import app.state.Result2
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.language.LanguageModel

class SetLanguageDefaultCoroutine(
    private val context: Context,
    private val viewModel: LanguageViewModel
) {

    operator fun invoke() {
        val savedLanguage = LanguageUtil.getSavedLanguage(context)
        viewModel.languages.add(LanguageModel("English", "en", false, R.drawable.eng))
        viewModel.languages.add(LanguageModel("Hindi", "hi", false, R.drawable.hinde))
        viewModel.languages.add(LanguageModel("Spanish", "es", false, R.drawable.spane7))
        viewModel.languages.add(LanguageModel("French", "fr", false, R.drawable.frenche1))
        viewModel.languages.add(LanguageModel("Portuguese", "pt", false, R.drawable.ic_portuguese))
        viewModel.languages.add(LanguageModel("Korean", "ko", false, R.drawable.korenee))

        // Membership uses LanguageModel's equals. A missing system language replaces the last
        // entry and goes first, so the count stays at six.
        if (LanguageUtil.getCurrentLanguage() != null) {
            if (!viewModel.languages.contains(
                    LanguageUtil.getCurrentLanguage()
                )
            ) {
                viewModel.languages.remove(viewModel.languages[viewModel.languages.size - 1])
                val currentLanguageModel = LanguageUtil.getCurrentLanguage()
                if (currentLanguageModel != null) {
                    viewModel.languages.add(0, currentLanguageModel)
                }
            }
        }

        // Each move changes the list, so the loop stops right after it. If no entry matches,
        // selectedLanguage keeps its earlier value.
        for (i in viewModel.languages.indices) {
            if (savedLanguage == viewModel.languages[i].languageCode) {
                val languageModel = viewModel.languages[i]
                languageModel.selected = true
                viewModel.languages.remove(viewModel.languages[i])
                viewModel.languages.add(0, languageModel)
                viewModel.selectedLanguage = languageModel
                break
            }
        }
        // setValue requires the main thread.
        viewModel.stateLiveData.setValue(Result2(viewModel.languages, viewModel.selectedLanguage))
    }

}
