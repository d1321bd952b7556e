/*
 * Supplies two Typefaces that are loaded on first use. The constructor wraps a FontLoader in a
 * Kotlin Lazy for each font; a getter's first call runs its loader, which reads the font resource
 * through the stored context, and later calls return the cached Typeface.
 */
package app.fonts;

import android.content.Context;

import android.graphics.Typeface;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AppFonts {
    public static final KProperty[] delegatedProperties;
    public final Lazy robotoLight$delegate;
    public final Lazy robotoMedium$delegate;
    public final Context context;

    static  {
        // Property references for the delegated properties, robotoMedium at index 0 and
        // robotoLight at index 1.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl robotoMedium = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppFonts.class), "robotoMedium", "getRobotoMedium()Landroid/graphics/Typeface;");
        Reflection.property1(robotoMedium);
        properties[0] = robotoMedium;
        PropertyReference1Impl robotoLight = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppFonts.class), "robotoLight", "getRobotoLight()Landroid/graphics/Typeface;");
        Reflection.property1(robotoLight);
        properties[1] = robotoLight;
        delegatedProperties = properties;
    }

    public AppFonts( Context context) {
        super();
        // throw null raises a NullPointerException, so a null context fails before any Lazy is
        // made.
        if (context == null) {
            throw null;
        }
        this.context = context;
        this.context.getAssets();

        // Loader index 1 is the medium font and 0 the light one, so these pairings must match
        // FontLoader's switch.
        this.robotoMedium$delegate = LazyKt.lazy(new FontLoader(1, this));
        this.robotoLight$delegate = LazyKt.lazy(new FontLoader(0, this));
    }

    public final Typeface getRobotoMedium() {
        return (Typeface) this.robotoMedium$delegate.getValue();
    }

    public final Typeface getRobotoLight() {
        return (Typeface) this.robotoLight$delegate.getValue();
    }

    public static final Context getContext(AppFonts appFonts) {
        return appFonts.context;
    }

}
