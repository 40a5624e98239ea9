package br.com.evvonex.mypiano;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
