/*
 * A MenuStrip that defaults to the tool-strip style and sets its own item factories in every
 * constructor. Its margin setters delegate to k0_2 with this view, and the deprecated maximum-size
 * accessors forward to maxHeight and maxWidth.
 */
package carbon.widget

import android.content.Context
import android.util.AttributeSet

import carbon.R

import factory.ItemFactory

/**
 * A [MenuStrip] that is styled as a tool strip.
 */
open class ToolStrip : MenuStrip {
    /**
     * The one- and two-argument constructors pass R.attr.carbon_toolStripStyle as the default
     * style. The factories are assigned after super returns, so they replace any that MenuStrip's
     * constructor set.
     */
    constructor(context: Context) : super(context, null, R.attr.carbon_toolStripStyle) {
        itemFactory = ItemFactory<MenuStrip.d_2> { MenuStrip.f_2(it) }
        checkableItemFactory = ItemFactory<MenuStrip.a> { MenuStrip.c_2(it) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.carbon_toolStripStyle) {
        itemFactory = ItemFactory<MenuStrip.d_2> { MenuStrip.f_2(it) }
        checkableItemFactory = ItemFactory<MenuStrip.a> { MenuStrip.c_2(it) }
    }

    /**
     * Here the caller's defStyleAttr is used as given, so the tool-strip style applies only if the
     * caller passes it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        itemFactory = ItemFactory<MenuStrip.d_2> { MenuStrip.f_2(it) }
        checkableItemFactory = ItemFactory<MenuStrip.a> { MenuStrip.c_2(it) }
    }

    @Deprecated("Use maxHeight", ReplaceWith("maxHeight"))
    override fun getMaximumHeight() = maxHeight

    @Deprecated("Use maxWidth", ReplaceWith("maxWidth"))
    override fun getMaximumWidth() = maxWidth

    /**
     * Each margin setter passes this view and the value to a call on k0_2, in place of the
     * inherited behaviour.
     */
    override fun setMarginBottom(marginBottom: Int) {
        k0_2.a(this, marginBottom)
    }

    override fun setMarginEnd(marginEnd: Int) {
        k0_2.c(this, marginEnd)
    }

    override fun setMarginLeft(marginLeft: Int) {
        k0_2.d(this, marginLeft)
    }

    override fun setMarginRight(marginRight: Int) {
        k0_2.e(this, marginRight)
    }

    override fun setMarginStart(marginStart: Int) {
        k0_2.f(this, marginStart)
    }

    override fun setMarginTop(marginTop: Int) {
        k0_2.g(this, marginTop)
    }

    override fun setMargins(layoutMargins: Int) {
        k0_2.h(this, layoutMargins)
    }

    override fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        k0_2.i(this, left, top, right, bottom)
    }

    /**
     * The deprecated setters route through setMaxHeight and setMaxWidth, so the old and new names
     * change the same value.
     */
    @Deprecated("Use maxHeight", ReplaceWith("maxHeight"))
    override fun setMaximumHeight(maximumHeight: Int) {
        setMaxHeight(maximumHeight)
    }

    @Deprecated("Use maxWidth", ReplaceWith("maxWidth"))
    override fun setMaximumWidth(maximumWidth: Int) {
        setMaxWidth(maximumWidth)
    }
}
