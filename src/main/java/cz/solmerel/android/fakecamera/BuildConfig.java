package cz.solmerel.android.fakecamera;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
