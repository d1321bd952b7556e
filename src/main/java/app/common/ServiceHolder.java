package app.common;

import android.annotation.SuppressLint;

import app.ads.AdManager;
import app.graph.GraphStorage;
import app.common.SoundPlayer;
import app.fonts.AppFonts;
import app.nback.ProgressStore;

/**
 * For storing singleton instances of services.
 *
 * For suppressing warning "StaticFieldLeak" in Android Studio
 */
@SuppressLint("StaticFieldLeak")
public final class ServiceHolder {

    public static GraphStorage graphs;
    public static ProgressStore nBackPrefs;
    public static AppFonts fontManager;
    public static AdManager adsManager;
    public static GamePrefs gamePrefs;
    public static SoundPlayer soundManager;
    public static final ServiceHolder instance = new ServiceHolder();

}
