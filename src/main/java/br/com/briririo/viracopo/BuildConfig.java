package br.com.briririo.viracopo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
