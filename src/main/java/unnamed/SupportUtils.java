package unnamed;

import kotlin.UninitializedPropertyAccessException;

public final class SupportUtils {

    /**
     * Throws for a lateinit property read before it was set.
     */
    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    /**
     * The loader of the emoji font from the system app that provides it (a content provider for
     * "androidx.content.action.LOAD_EMOJI_FONT"), or null when no system app does.
     */
    public static SessionHolder queryFontResult(android.content.Context context) throws android.content.pm.PackageManager.NameNotFoundException {
        android.content.pm.PackageManager packageManager = context.getPackageManager();
        for (android.content.pm.ResolveInfo info : packageManager.queryIntentContentProviders(new android.content.Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            android.content.pm.ProviderInfo provider = info.providerInfo;
            if (provider == null || provider.applicationInfo == null || (provider.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            java.util.List<byte[]> certificates = new java.util.ArrayList<>();
            for (android.content.pm.Signature signature : packageManager.getPackageInfo(provider.packageName, android.content.pm.PackageManager.GET_SIGNATURES).signatures) {
                certificates.add(signature.toByteArray());
            }
            android.provider.FontRequest request = new android.provider.FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", java.util.Collections.singletonList(certificates));
            return new SessionHolder(new EmojiFontLoader(context, request));
        }
        return null;
    }
}
