/*
 * Gathers sheet content and appearance settings through chained setters, then turns them into a
 * configured MenuSheetDialog. Item colors come first from a style or the theme in the constructor,
 * and setters may override them. Item color and tint are copied into each item when addItem runs,
 * so setItemColor and setItemTint affect only items added after them, while text, icon and
 * background colors are read in build(). build() asks the BottomSheetItems holder for the content
 * view, hands the flags and click listener to the dialog, and sets the content view. Only then
 * does it adjust the dialog's sheet container.
 */
package app.bottomsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.appbar.AppBarLayout;

import sheetitems.BottomSheetItems;
import sheetitems.OnItemSelectedListener;

/**
 * Collects a menu or single items plus color settings, then builds a MenuSheetDialog in build().
 */
public class BottomSheetBuilder {

    /**
     * Passed to the dialog as its hideOnSelect flag in build().
     */
    private boolean cancelable = true;
    /**
     * Passed to the dialog, which then requests the expanded state once the sheet has been laid
     * out.
     */
    private boolean expandOnShow = false;

    private Context context;
    private Menu menu;
    private AppBarLayout appBarLayout;

    /**
     * Color fields hold resolved color ints, not resource ids; backgroundColor and shadowColor
     * treat 0 as unset, gravity -1 leaves the container's gravity alone, and itemTint starts at -1
     * and is passed on as is.
     */
    private int textColor;
    private int itemColorRes;
    /**
     * Item color: filled from the third style attribute or by setItemColor/setItemColorRes, then
     * copied into each item by addItem.
     */
    private int titleColor;
    private int iconColor;
    private int layoutMode;
    private int styleRes;
    private int itemLayout;
    private int headerStyle;
    /**
     * Color handed to addTitle rows; set through setTitleColor, not setItemColor.
     */
    private int headerColor;
    private int backgroundColor;
    private int shadowColor;
    private int gravity = -1;
    private int itemTint = -1;

    /**
     * Holds the added items and the menu and creates the content view; it is created in the
     * constructor so addItem works right away.
     */
    private BottomSheetItems items;

    /**
     * Passed to the dialog, which calls it on the first selected item.
     */
    private OnItemSelectedListener itemClickListener;

    /**
     * Style 0 means no explicit style, so the colors come from the context theme's values of the
     * same three attributes.
     */
    public BottomSheetBuilder(Context context, int bottomSheetStyle) {
        this.context = context;
        this.styleRes = bottomSheetStyle;
        items = new BottomSheetItems(context);

        // Read here, before any addItem call, so added items get the style's colors too.
        if (styleRes != 0)
            readStyleAttributes(context.obtainStyledAttributes(styleRes,
                    new int[]{
                        BottomSheetAttrs.itemTextColorAttr,
                        BottomSheetAttrs.itemIconAttr,
                        BottomSheetAttrs.itemBackgroundAttr
                    })
            );
        else
            readStyleAttributes(context.getTheme().obtainStyledAttributes(
                    new int[]{
                            BottomSheetAttrs.itemTextColorAttr,
                            BottomSheetAttrs.itemIconAttr,
                            BottomSheetAttrs.itemBackgroundAttr
                    })
            );
    }

    /**
     * Reads by index in the order of the requested array: text color, icon color, then the third
     * attribute into titleColor. Each read defaults to the field's current value, and only a
     * changed value is treated as a color resource id and resolved to a color int. An absent
     * attribute therefore leaves the field untouched (0 on a new builder) with no lookup.
     */
    private void readStyleAttributes(TypedArray a) {
        int prevItemTextColor = textColor;
        int prevItemIcon = iconColor;
        int prevItemBackground = titleColor;
        textColor = a.getResourceId(0, textColor);
        iconColor = a.getResourceId(1, iconColor);
        titleColor = a.getResourceId(2, titleColor);

        if (iconColor != prevItemIcon)
            iconColor = ContextCompat.getColor(context, iconColor);
        if (textColor != prevItemTextColor)
            textColor = ContextCompat.getColor(context, textColor);
        if (titleColor != prevItemBackground) {
            titleColor = ContextCompat.getColor(context, titleColor);
        }

        // The TypedArray is recycled here and must not be used afterwards.
        a.recycle();
    }

    /**
     * Resolves the string and drawable resources, then delegates to the Drawable overload; both
     * ids must name real resources.
     */
    public BottomSheetBuilder addItem(int id, int titleRes, int iconId) {
        return addItem(id, context.getString(titleRes), ContextCompat.getDrawable(context, iconId));
    }

    public BottomSheetBuilder addItem(int id, String title, int iconId) {
        return addItem(id, title, ContextCompat.getDrawable(context, iconId));
    }

    /**
     * Item color, itemColorRes and tint are passed by value, so later color setters do not change
     * this item.
     */
    public BottomSheetBuilder addItem(int id, String title, Drawable icon) {
        items.addItem(id, title, icon, titleColor, itemColorRes, itemTint);
        return this;
    }

    /**
     * Title rows take headerColor as it is at this call, and the icon id is resolved as in
     * addItem.
     */
    public BottomSheetBuilder addTitle(int id, int titleRes, int iconId) {
        items.addTitle(id, context.getString(titleRes), ContextCompat.getDrawable(context, iconId), headerColor);
        return this;
    }

    /**
     * Throws IllegalStateException when there is neither a menu nor any added item; a builder with
     * only colors set fails here.
     */
    public MenuSheetDialog build() {
        if (menu == null && items.getItems().isEmpty())
            throw new IllegalStateException("You need to provide at least one Menu or an item with addItem");

        MenuSheetDialog dialog;

        // Style 0 falls back to the default sheet style for the dialog; the constructor then read
        // the attributes from the context theme.
        if (styleRes == 0)
            dialog = new MenuSheetDialog(context, BottomSheetTheme.bottomSheetStyle);
        else
            dialog = new MenuSheetDialog(context, styleRes);

        // Colors are taken as they stand now, and the dialog, an OnItemSelectedListener, is passed
        // along to the items holder.
        View sheetView = items.createView(textColor, headerStyle, iconColor, itemLayout, titleColor, itemColorRes, itemTint, dialog);
        sheetView.findViewById(BottomSheetViews.hiddenView).setVisibility(View.GONE);
        // 0 means unset and keeps the layout's own background.
        if (backgroundColor != 0) sheetView.setBackgroundColor(backgroundColor);

        dialog.setAppBarLayout(appBarLayout);
        dialog.setExpandOnShow(expandOnShow);
        dialog.setHideOnSelect(cancelable);
        dialog.setItemClickListener(itemClickListener);
        // On layouts flagged as tablet, the sheet gets a fixed width from sheetWidth and wraps its
        // height; otherwise the content keeps its own params.
        if (context.getResources().getBoolean(BottomSheetFlags.tabletLayoutFlag)) {
            dialog.setContentView(sheetView, new FrameLayout.LayoutParams(context.getResources().getDimensionPixelSize(BottomSheetDimens.sheetWidth), ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            dialog.setContentView(sheetView);
        }
        // Looked up after setContentView, which places the content inside the dialog's sheet
        // container; its params must be CoordinatorLayout params for the gravity cast.
        View container = dialog.findViewById(BottomSheetViews.sheetContainer);
        if (gravity != -1) ((CoordinatorLayout.LayoutParams) container.getLayoutParams()).gravity = gravity;
        // Outline shadow colors need API 28 or higher, so older versions keep the default shadow.
        if (shadowColor != 0 && Build.VERSION.SDK_INT >= 28) {
            container.setOutlineAmbientShadowColor(shadowColor);
            container.setOutlineSpotShadowColor(shadowColor);
        }

        return dialog;
    }

    /**
     * Takes a color int, applied to the whole content view in build().
     */
    public BottomSheetBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * Overrides the style's text color; it is applied in build(), so its order relative to addItem
     * does not matter.
     */
    public BottomSheetBuilder setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /**
     * Colors only addTitle rows added after this call.
     */
    public BottomSheetBuilder setTitleColor(int color) {
        this.headerColor = color;
        return this;
    }

    public BottomSheetBuilder setShadowColor(int color) {
        this.shadowColor = color;
        return this;
    }

    // Where the sheet sits on a screen wider than it (a CoordinatorLayout gravity).
    public BottomSheetBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Tint color int copied into items added afterwards.
     */
    public BottomSheetBuilder setItemTint(int tint){
        this.itemTint = tint;
        return this;
    }

    /**
     * Resolves the color resource to an int before storing it.
     */
    public BottomSheetBuilder setItemTintRes(int tint){
        this.itemTint = ContextCompat.getColor(context, tint);
        return this;
    }

    public BottomSheetBuilder setOnItemClickListener(OnItemSelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * Overrides the style's third attribute; only items added after this call get it.
     */
    public BottomSheetBuilder setItemColor(int itemColor) {
        this.titleColor = itemColor;
        return this;
    }

    /**
     * Resolves the color resource against the context theme before storing it.
     */
    public BottomSheetBuilder setItemColorRes(int itemColor) {
        this.titleColor = ResourcesCompat.getColor(context.getResources(), itemColor, context.getTheme());
        return this;
    }

    /**
     * Inflates into a fresh MenuBuilder, then goes through setMenu so the items holder gets it
     * too; any earlier menu is replaced.
     */
    public BottomSheetBuilder inflateMenu(int menuRes) {
        menu = new MenuBuilder(context);
        SupportMenuInflater menuInflater = new SupportMenuInflater(context);
        menuInflater.inflate(menuRes, menu);
        return setMenu(menu);
    }

    /**
     * Both the builder, for build's empty check, and the items holder keep the menu.
     */
    public BottomSheetBuilder setMenu(Menu menu) {
        this.menu = menu;
        items.setMenu(menu);
        return this;
    }

    // Supported modes are 0 and 1
    public BottomSheetBuilder setMode(int mode) {
        // Any other value throws before the field or the items change.
        if (mode != 0 && mode != 1)
            throw new IllegalArgumentException("Mode must be one of BottomSheetBuilder.MODE_LIST" +
                    "or BottomSheetBuilder.MODE_GRID");

        this.layoutMode = mode;
        items.setMode(layoutMode);
        return this;
    }

}
