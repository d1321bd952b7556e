package app.common;

import android.annotation.SuppressLint;

import app.ads.AdManager;
import app.graph.GraphStorage;
import app.common.SoundPlayer;
import app.fonts.AppFonts;

/**
 * For storing singleton instances of services.
 *
 * For suppressing warning "StaticFieldLeak" in Android Studio
 */
@SuppressLint("StaticFieldLeak")
public final class ServiceHolder {

    public static GraphStorage repository;
    public static ProgressStore userCache;
    /**
     * Field names do not follow their types: adsManager holds AppFonts, settings holds AdManager
     * and dataSource holds SoundPlayer.
     */
    public static AppFonts adsManager;
    public static AdManager settings;
    public static GamePrefs gamePrefs;
    public static SoundPlayer dataSource;
    public static final ServiceHolder instance = new ServiceHolder();

}
