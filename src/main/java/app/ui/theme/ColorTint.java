/*
 * Tints colors by elevation when a custom theme is on. The Context constructor reads the enable
 * flag, the primary, accent and base colors, and display density. applyTint changes only colors
 * whose opaque form equals the base, layering the primary tint at an elevation-based alpha plus a
 * faint accent, then keeps the original alpha.
 */
package app.ui.theme;

import com.mirorix.appsend.R;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.resources.MaterialAttributes;

public class ColorTint {

    // Alpha given to the accent color before it is layered on top.
    private static final int ACCENT_ALPHA = (int) Math.round(5.1000000000000005);

    private final boolean enabled;

    private final int tint;

    private final int accent;

    private final int base;

    private final float density;

    public ColorTint(Context context) {
        // Missing attributes fall back to false and 0, so without the theme attributes applyTint
        // returns colors unchanged.
        this(MaterialAttributes.resolveBoolean(context, R.attr.custom_theme_enabled, false),
                MaterialColors.getColor(context, R.attr.custom_theme_primary_color, 0),
                MaterialColors.getColor(context, R.attr.custom_theme_accent_color, 0),
                MaterialColors.getColor(context, R.attr.custom_theme_base_color, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public ColorTint(boolean enabled,
            int tint,
            int accent,
            int base,
            float density) {
        this.enabled = enabled;
        this.tint = tint;
        this.accent = accent;
        this.base = base;
        this.density = density;
    }

    private boolean matchesBase(int color) {
        // For a match, base must equal the color made fully opaque.
        return ColorUtils.setAlphaComponent(color, 255) == base;
    }

    public float getAlpha(float elevation) {
        if (density <= 0f || elevation <= 0f) {
            return 0f;
        }
        // Example: density 2 and elevation 2 give log1p(1) ≈ 0.693, so (4.5 × 0.693 + 2) / 100 ≈
        // 0.051; the cap of 1 only applies at huge elevations.
        return Math.min((4.5f * (float) Math.log1p(elevation / density) + 2f) / 100f, 1f);
    }

    public int tintColor(int color,
            float elevation) {
        float alpha = getAlpha(elevation);
        int oldAlpha = Color.alpha(color);
        int newColor = MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), tint, alpha);
        if (alpha > 0 && accent != Color.TRANSPARENT) {
            newColor = MaterialColors.layer(newColor, ColorUtils.setAlphaComponent(accent, ACCENT_ALPHA));
        }
        // Layering worked on the opaque color, so the input's alpha is restored at the end.
        newColor = ColorUtils.setAlphaComponent(newColor, oldAlpha);
        return newColor;
    }

    public int applyTint(int color,
            float elevation) {
        if (!enabled || !matchesBase(color)) {
            return color;
        }
        return tintColor(color, elevation);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
