/*
 * Body of the Lazy initializers in AppFonts: the index fixed at construction picks which font
 * resource invoke loads through the AppFonts context.
 */
package app.fonts;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FontLoader extends Lambda implements Function0 {
    public final int index;
    /**
     * Typed as Object and cast in invoke, so anything but an AppFonts fails there with
     * ClassCastException.
     */
    public final Object appFonts;

    // Index 0 loads Roboto Light, index 1 Roboto Medium.
    @Override
    public final Object invoke() {
        final Object font;
        switch (this.index) {
            case 0:
                font = ResourcesCompat.getFont(AppFonts.getContext((AppFonts)this.appFonts),com.galberex.neuronexus.R.font.roboto_light);
                return font;
            case 1:
                font = ResourcesCompat.getFont(AppFonts.getContext((AppFonts)this.appFonts),com.galberex.neuronexus.R.font.roboto_medium);
                return font;
            // Any other index throws a NullPointerException via throw null.
            default:
                throw null;
        }
    }

    public FontLoader( final int index, final Object appFonts) {
        super(0);
        this.index = index;
        this.appFonts = appFonts;
    }

}
