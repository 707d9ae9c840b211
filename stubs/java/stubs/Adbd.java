package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the car's adbd listening on loopback (adb tcpip): AdbHelper's framing, one line
 * "shell:&lt;command&gt;", answered with the command's output (stdout and stderr) from "sh -c",
 * then the connection closes. The shell finds stubs/bin first on its PATH (app_process) and gets
 * this JVM's class path as HEY_CLASSPATH. main(port) serves until killed (default 5555).
 */
public final class Adbd {
    private final ServerSocket server;

    private Adbd(int port) throws Exception {
        server = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
    }

    /** Serves on a thread; port 0 picks a free port. */
    public static Adbd start(int port) throws Exception {
        Adbd adbd = new Adbd(port);
        Thread thread = new Thread(adbd::serve, "adbd-stand-in");
        thread.setDaemon(true);
        thread.start();
        return adbd;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws Exception {
        server.close();
    }

    private void serve() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                new Thread(() -> shell(socket), "adbd-shell").start();
            } catch (Exception e) {
                return;
            }
        }
    }

    private static void shell(Socket socket) {
        try (Socket s = socket) {
            String line = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (line == null || !line.startsWith("shell:")) {
                return;
            }
            ProcessBuilder builder = new ProcessBuilder("sh", "-c", line.substring(6)).redirectErrorStream(true);
            String bin = new File("stubs/bin").getAbsolutePath();
            builder.environment().put("PATH", bin + File.pathSeparator + System.getenv("PATH"));
            builder.environment().put("HEY_CLASSPATH", System.getProperty("java.class.path"));
            Process process = builder.start();
            InputStream in = process.getInputStream();
            OutputStream out = s.getOutputStream();
            in.transferTo(out);
            process.waitFor();
        } catch (Exception e) {
            // the client went away
        }
    }

    public static void main(String[] args) throws Exception {
        Adbd adbd = new Adbd(args.length > 0 ? Integer.parseInt(args[0]) : 5555);
        System.out.println("adbd stand-in on 127.0.0.1:" + adbd.port());
        adbd.serve();
    }
}
