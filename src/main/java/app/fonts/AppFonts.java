package app.fonts;

import android.content.Context;

import f.u.w;

import h.Lazy;
import h.p.c.Intrinsics;
import h.p.c.Reflection;
import h.p.c.l;
import h.s.KProperty;

public final class AppFonts {
    public static final KProperty[] delegatedProperties;
    public final Lazy robotoLight$delegate;
    public final Lazy robotoMedium$delegate;
    public final Context context;

    static  {
        // Slot 0 describes robotoMedium and slot 1 robotoLight, the reverse of the FontLoader
        // indices used below.
        KProperty[] properties = new KProperty[2];
        l robotoMedium = new l(Reflection.a(AppFonts.class), "robotoMedium", "getRobotoMedium()Landroid/graphics/Typeface;");
        Reflection.a.a(robotoMedium);
        properties[0] = robotoMedium;
        l robotoLight = new l(Reflection.a(AppFonts.class), "robotoLight", "getRobotoLight()Landroid/graphics/Typeface;");
        Reflection.a.a(robotoLight);
        properties[1] = robotoLight;
        delegatedProperties = properties;
    }

    public AppFonts( Context context) {
        super();
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        }
        this.context = context;
        this.context.getAssets();

        // FontLoader index 1 yields Roboto Medium and 0 Roboto Light; swapping them swaps the two
        // typefaces.
        this.robotoMedium$delegate = w.a(new FontLoader(1, this));
        this.robotoLight$delegate = w.a(new FontLoader(0, this));
    }

    public static final Context getContext(AppFonts appFonts) {
        return appFonts.context;
    }

}
