package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Runs a shell command on this device as the shell user, through the device's own adbd on
 * loopback (the address is the preference adb_address, default 127.0.0.1:5555, as set by
 * "adb tcpip 5555"). The framing is this app's: one line "shell:&lt;command&gt;" out, then the
 * command's output until the other side closes.
 */
public final class AdbHelper {
    public static final String DEFAULT_ADDRESS = "127.0.0.1:5555";
    public final Context context;

    public AdbHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns at once; the output (stdout and stderr) reaches the handler from a worker thread.
     * No connection: the handler gets a failure. No answer within timeoutMs: the output so far
     * plus "ERROR=timeout".
     */
    public void runCommand(String command, int timeoutMs, TaskHandler handler) {
        new Thread(() -> {
            StringBuilder out = new StringBuilder();
            boolean connected = false;
            String address = new AudioSettings(context).prefs.getString("adb_address", DEFAULT_ADDRESS);
            int colon = address.lastIndexOf(':');
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))), timeoutMs);
                connected = true;
                socket.setSoTimeout(timeoutMs);
                OutputStream os = socket.getOutputStream();
                os.write(("shell:" + command + "\n").getBytes(StandardCharsets.UTF_8));
                os.flush();
                InputStream in = socket.getInputStream();
                byte[] buffer = new byte[4096];
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                long deadline = System.currentTimeMillis() + timeoutMs;
                int n;
                while ((n = in.read(buffer)) >= 0) {
                    bytes.write(buffer, 0, n);
                    if (System.currentTimeMillis() > deadline) {
                        throw new SocketTimeoutException();
                    }
                }
                out.append(bytes.toString("UTF-8"));
            } catch (SocketTimeoutException e) {
                if (connected) {
                    out.append("ERROR=timeout\n");
                }
            } catch (Exception e) {
                AppLogger.printLine(Log.WARN, "AdbHelper", "adb " + address + ": " + e, null);
                connected = false;
            }
            handler.onResult(connected, out);
        }, "Hey-Adb").start();
    }
}
