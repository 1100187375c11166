/*
 * selected is the only mutable field; the adapter checks the radio button from it.
 */
package options

/**
 * One audio source of the audio setting screen: its icon, its label and the setting_audio value
 * it stands for.
 */
class AudioOption(val iconRes: Int, val label: String, val value: Int) {
    var selected: Boolean = false
}
