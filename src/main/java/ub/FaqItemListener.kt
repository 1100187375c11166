/*
 * One callback that receives the tapped FAQModel itself, not its position.
 */
package ub

import com.ralrito.xrecord.screenrecorder.model.faq.FAQModel

/**
 * Told which question of the FAQ list was tapped.
 */
interface FaqItemListener {
    fun onItemClick(faqModel: FAQModel)
}
