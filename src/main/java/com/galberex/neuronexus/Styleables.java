package com.galberex.neuronexus;

/**
 * The attribute sets that GameCard and NBackView read.
 */
public final class Styleables {
    public static final int[] GameCard = R.styleable.GameCard;
    public static final int[] NBackView = R.styleable.NBackView;

    private Styleables() {
    }
}
