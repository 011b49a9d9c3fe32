package net.tsz.afinal;

/**
 * Stand-in for the loading listener type AfinalUtil passes to FinalBitmap.display; the app calls
 * none of its members, so it has none.
 */
public interface AfinalLoadingListener {
}
