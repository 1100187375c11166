/*
 * Resolves, stores and applies the app's UI language. The chosen language code lives in private
 * preferences under one key. getSavedLanguage falls back to the system language, or English when
 * that is unsupported. applyLanguage reads that code, writes it back so the key is set from then
 * on, and pushes a matching Locale into the default locale and the context's resources.
 * getCurrentLanguage maps the system language onto the model list.
 */
package app.locale

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.language.LanguageModel
import java.util.Locale

object LanguageUtil {
    /**
     * Assigned only by applyLanguage's non-empty branch, so it stays uninitialized when the saved
     * code is empty.
     */
    lateinit var locale: Locale
    @JvmStatic
    fun saveLanguage(context: Context, language: String?) {
        // Null and empty codes are ignored, so an earlier stored value survives them.
        if (language != null && language != "") {
            context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
                .edit()
                .putString("KEY_LANGUAGE", language)
                .apply()
        }
    }

    fun getCurrentLanguage(): LanguageModel? {
        val currentLangCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales.get(0).language
        } else {
            Resources.getSystem().configuration.locale.language
        }
        // An unsupported system language becomes "", which matches no model code, so the method
        // returns null. Codes "ja" and "zh" have models but are missing from the supported list,
        // so they also give null.
        val languageCode = if (getSupportedLanguageCodes().contains(currentLangCode)) {
            currentLangCode
        } else {
            ""
        }
        for (i in getLanguageModels()) {
            if (languageCode == i.languageCode) {
                return i
            }
        }
        return null
    }


    fun getSupportedLanguageCodes(): List<String> {
        return arrayListOf(
            "cs", "de", "en", "es", "fil",
            "fr", "hi", "hr", "in", "it", "ko", "ms", "nl", "pl", "pt", "ru", "sr", "sv", "tr", "vi"
        )
    }

    /**
     * A new list of new model objects is built on every call, each unselected.
     */
    fun getLanguageModels(): ArrayList<LanguageModel> {
        return arrayListOf(
            LanguageModel("Croatian", "hr", false, R.drawable.icoc),
            LanguageModel("Czech", "cs", false, R.drawable.icoc1),
            LanguageModel("Dutch", "nl", false, R.drawable.nl),
            LanguageModel("English", "en", false, R.drawable.eng),
            LanguageModel("Hindi", "hi", false, R.drawable.hinde),
            LanguageModel("Spanish", "es", false, R.drawable.spane7),
            LanguageModel("Filipino", "fil", false, R.drawable.filipine),
            LanguageModel("French", "fr", false, R.drawable.frenche1),
            LanguageModel("German", "de", false, R.drawable.ic_german),
            LanguageModel("Indonesian", "in", false, R.drawable.indic),
            LanguageModel("Italian", "it", false, R.drawable.italic),
            LanguageModel("Korean", "ko", false, R.drawable.korenee),
            LanguageModel("Japan", "ja", false, R.drawable.japane),
            LanguageModel("China", "zh", false, R.drawable.chinese),
            LanguageModel("Malay", "ms", false, R.drawable.malae),
            LanguageModel("Polish", "pl", false, R.drawable.icop),
            LanguageModel("Portuguese", "pt", false, R.drawable.ic_portuguese),
            LanguageModel("Russian", "ru", false, R.drawable.russie),
            LanguageModel("Serbian", "sr", false, R.drawable.ics),
            LanguageModel("Swedish", "sv", false, R.drawable.ics7),
            LanguageModel("Turkish", "tr", false, R.drawable.ics8),
            LanguageModel("Vietnamese", "vi", false, R.drawable.icv)
        )
    }

    @SuppressLint("ObsoleteSdkInt")
    @JvmStatic
    fun getSavedLanguage(context: Context): String? {
        val prefs: SharedPreferences =
            context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
        Locale.getDefault().displayLanguage
        val currentLangCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales.get(0).language
        } else {
            Resources.getSystem().configuration.locale.language
        }

        // The stored key wins when present. When absent, a supported system language such as "de"
        // is the default; an unsupported one such as "ja" falls back to "en".
        return if (getSupportedLanguageCodes().contains(currentLangCode)) {
            prefs.getString("KEY_LANGUAGE", currentLangCode)
        } else {
            prefs.getString("KEY_LANGUAGE", "en")
        }
    }

    @JvmStatic
    fun applyLanguage(context: Context) {
        var save: String? = getSavedLanguage(context)
        // An empty saved code keeps the existing default locale and only reapplies it to the
        // resources.
        if (save == "") {
            val configuration = Configuration()
            val locale = Locale.getDefault()
            Locale.setDefault(locale)
            configuration.locale = locale
            context.resources.updateConfiguration(
                configuration,
                context.resources.displayMetrics
            )
        } else if (save != "") {
            locale = Locale(save)
            // Persisting the resolved code fixes the first-run fallback, so later changes to the
            // system language no longer alter the app language.
            saveLanguage(context, save)
            Locale.setDefault(locale)
            val configuration = Configuration()
            configuration.locale = locale
            context.resources.updateConfiguration(
                configuration,
                context.resources.displayMetrics
            )
        }
    }
}
