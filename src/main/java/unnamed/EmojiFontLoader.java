/*
 * Fetches a font from a font provider on a background executor. It reports the result to the
 * callback: a Subscriber holding the typeface and a read-only memory map of the font file, or the
 * Throwable that stopped the work. The executor must be set before load is called. Every failed
 * check throws inside the task, so the one catch routes it to onError.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;
import android.provider.FontRequest;
import android.provider.FontsContract;

import java.io.FileInputStream;
import java.nio.channels.FileChannel;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Loads the emoji font (and its metadata) from a font provider on the executor set under lock,
 * and hands the result to the callback: a Subscriber holding the typeface and the mapped font
 * file, or the failure.
 */
public class EmojiFontLoader implements SessionOwner {
    public final Object lock = new Object();
    public ThreadPoolExecutor executor;
    public final Context context;
    public final FontRequest request;

    public EmojiFontLoader(Context context, FontRequest request) {
        // The application context is kept, so a loader never holds on to an activity.
        this.context = context.getApplicationContext();
        this.request = request;
    }

    @Override
    public void load(final ExecutorShutdownObserver callback) {
        ThreadPoolExecutor executor;
        // The executor is copied under lock and used outside it; if it is still null, execute
        // throws a NullPointerException on the caller's thread, and onError is not reached.
        synchronized (lock) {
            executor = this.executor;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
                    if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
                        throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                    }
                    FontsContract.FontInfo[] fonts = result.getFonts();
                    if (fonts == null || fonts.length == 0) {
                        throw new RuntimeException("fetchFonts failed (empty result)");
                    }
                    // Only the first font's result code is checked and only its file is mapped,
                    // though buildTypeface receives the whole array.
                    FontsContract.FontInfo font = fonts[0];
                    if (font.getResultCode() != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + font.getResultCode() + ")");
                    }
                    Typeface typeface = FontsContract.buildTypeface(context, null, fonts);
                    if (typeface == null) {
                        throw new RuntimeException("Failed to create Typeface.");
                    }
                    Subscriber metadata = new Subscriber();
                    metadata.typeface = typeface;
                    // The descriptor and stream close when the block ends; the mapped buffer stays
                    // valid after its channel closes.
                    try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(font.getUri(), "r");
                         FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
                        FileChannel channel = in.getChannel();
                        metadata.buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
                    }
                    callback.onNext(metadata);
                } catch (Throwable throwable) {
                    callback.onError(throwable);
                }
            }
        });
    }
}
