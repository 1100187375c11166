// Stand-in for Carbon's MenuStrip (carbon.widget, not served here): a LinearLayout strip with the
// members its subclass ToolStrip uses: item factories, a maximum size, margin setters.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import factory.ItemFactory;

public class MenuStrip extends android.widget.LinearLayout {
    private ItemFactory<d_2> itemFactory;
    private ItemFactory<a> checkableItemFactory;
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;

    public MenuStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemFactory<d_2> getItemFactory() {
        return itemFactory;
    }

    public void setItemFactory(ItemFactory<d_2> itemFactory) {
        this.itemFactory = itemFactory;
    }

    public ItemFactory<a> getCheckableItemFactory() {
        return checkableItemFactory;
    }

    public void setCheckableItemFactory(ItemFactory<a> checkableItemFactory) {
        this.checkableItemFactory = checkableItemFactory;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Deprecated
    public int getMaximumWidth() {
        return maxWidth;
    }

    @Deprecated
    public void setMaximumWidth(int maximumWidth) {
        setMaxWidth(maximumWidth);
    }

    @Deprecated
    public int getMaximumHeight() {
        return maxHeight;
    }

    @Deprecated
    public void setMaximumHeight(int maximumHeight) {
        setMaxHeight(maximumHeight);
    }

    public void setMarginBottom(int marginBottom) {
        k0_2.a(this, marginBottom);
    }

    public void setMarginEnd(int marginEnd) {
        k0_2.c(this, marginEnd);
    }

    public void setMarginLeft(int marginLeft) {
        k0_2.d(this, marginLeft);
    }

    public void setMarginRight(int marginRight) {
        k0_2.e(this, marginRight);
    }

    public void setMarginStart(int marginStart) {
        k0_2.f(this, marginStart);
    }

    public void setMarginTop(int marginTop) {
        k0_2.g(this, marginTop);
    }

    public void setMargins(int margins) {
        k0_2.h(this, margins);
    }

    public void setMargins(int left, int top, int right, int bottom) {
        k0_2.i(this, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() > maxWidth || getMeasuredHeight() > maxHeight) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.min(getMeasuredWidth(), maxWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.min(getMeasuredHeight(), maxHeight), MeasureSpec.EXACTLY));
        }
    }

    /** A menu item. */
    public static class d_2 {
    }

    /** A checkable menu item. */
    public static class a extends d_2 {
    }

    /** The view of a menu item. */
    public static class f_2 extends android.widget.TextView {
        public f_2(ViewGroup parent) {
            super(parent.getContext());
        }
    }

    /** The view of a checkable menu item. */
    public static class c_2 extends android.widget.CheckBox {
        public c_2(ViewGroup parent) {
            super(parent.getContext());
        }
    }
}
