/*
 * Copies each listed view id from the generated R.id class into a public int constant of the same
 * name, so code can look views up through AppViewIds instead of R.id. Each constant is read from
 * R.id when the class initializes, so it always equals the id the build generated for the view of
 * that name. The class has static members only and cannot be instantiated.
 */
package app.main.core;

import com.galberex.neuronexus.R;

/**
 * Ids of the views that the layouts hold, under the names the code looks them up by.
 */
public final class AppViewIds {
    public static final int backSpace = R.id.backSpace;
    public static final int backgroundView = R.id.backgroundView;
    public static final int chart = R.id.chart;
    public static final int contactUs = R.id.contactUs;
    public static final int counterText = R.id.counterText;
    public static final int digitText = R.id.digitText;
    public static final int dotsIndicator = R.id.dotsIndicator;
    public static final int dualNBack = R.id.dualNBack;
    public static final int end = R.id.end;
    public static final int gameIcon = R.id.gameIcon;
    public static final int gameName = R.id.gameName;
    public static final int howToPlayParent = R.id.howToPlayParent;
    public static final int icon = R.id.icon;
    public static final int locationButton = R.id.locationButton;
    /**
     * n11 to n33 follow the row-column labels of NBackSequence.Locations, and like that list they
     * have no n22, leaving eight cells.
     */
    public static final int n11 = R.id.n11;
    public static final int n12 = R.id.n12;
    public static final int n13 = R.id.n13;
    public static final int n21 = R.id.n21;
    public static final int n23 = R.id.n23;
    public static final int n31 = R.id.n31;
    public static final int n32 = R.id.n32;
    public static final int n33 = R.id.n33;
    public static final int nBackParent = R.id.nBackParent;
    public static final int nText = R.id.nText;
    public static final int pagerIndicator = R.id.pagerIndicator;
    public static final int parent1 = R.id.parent1;
    public static final int parent2 = R.id.parent2;
    public static final int playButton = R.id.playButton;
    public static final int playControls = R.id.playControls;
    public static final int playIcon = R.id.playIcon;
    public static final int privacyPolicy = R.id.privacyPolicy;
    public static final int quickMath = R.id.quickMath;
    public static final int rankText = R.id.rankText;
    public static final int scoreText = R.id.scoreText;
    public static final int sequenceText = R.id.sequenceText;
    public static final int soundButton = R.id.soundButton;
    public static final int spanText = R.id.spanText;
    public static final int start = R.id.start;
    public static final int successIndicator = R.id.successIndicator;
    public static final int telroLiaBackward = R.id.telroLiaBackward;
    public static final int telroLiaForward = R.id.telroLiaForward;
    public static final int textView = R.id.textView;
    public static final int viewPager = R.id.viewPager;
    public static final int xButton = R.id.xButton;

    /**
     * Private and empty, because the class only holds static constants and needs no instances.
     */
    private AppViewIds() {
    }
}
