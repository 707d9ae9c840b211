package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the car's adbd listening on loopback (adb tcpip): AdbHelper's framing, one line
 * "shell:&lt;command&gt;", answered with the command's output (stdout and stderr) from "sh -c",
 * then the connection closes. The shell finds stubs/bin first on its PATH (app_process) and gets
 * this JVM's class path as HEY_CLASSPATH. main(port) serves until killed (default 5555).
 *
 * Started by main (inside Robolectric, through StartApp, with the car audio stand-in registered)
 * it is also the warm JVM of the app_process stand-in: a line "main:&lt;class&gt; &lt;args&gt;" runs
 * the class's main on a thread of its own in this sandbox, and that thread's System.out and
 * System.err (merged) go to the connection until main returns. System.out and System.err
 * dispatch by thread (RUN); a run's System.exit throws (Exit) from the SecurityManager's
 * checkExit in the run's thread instead of ending the JVM (Java 17 still lets main install a
 * SecurityManager, with a warning on stderr). The shell tells app_process this JVM's port in
 * HEY_ADBD_PORT (empty for start(), whose JVM has no car audio stand-in: app_process starts java).
 */
public final class Adbd {
    private static final ThreadLocal<OutputStream> RUN = new ThreadLocal<>();
    private static boolean warm;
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
            if (warm && line != null && line.startsWith("main:")) {
                run(line.substring(5).trim().split(" +"), s.getOutputStream());
                return;
            }
            if (line == null || !line.startsWith("shell:")) {
                return;
            }
            ProcessBuilder builder = new ProcessBuilder("sh", "-c", line.substring(6)).redirectErrorStream(true);
            String bin = new File("stubs/bin").getAbsolutePath();
            builder.environment().put("PATH", bin + File.pathSeparator + System.getenv("PATH"));
            builder.environment().put("HEY_CLASSPATH", System.getProperty("java.class.path"));
            builder.environment().put("HEY_ADBD_PORT", warm ? String.valueOf(s.getLocalPort()) : "");
            Process process = builder.start();
            InputStream in = process.getInputStream();
            OutputStream out = s.getOutputStream();
            in.transferTo(out);
            process.waitFor();
        } catch (Exception e) {
            // the client went away
        }
    }

    /** app_process: args[0]'s main with the rest, its output to out. */
    private static void run(String[] args, OutputStream out) {
        RUN.set(out);
        try {
            Class.forName(args[0]).getMethod("main", String[].class)
                    .invoke(null, (Object) java.util.Arrays.copyOfRange(args, 1, args.length));
        } catch (InvocationTargetException e) {
            if (!(e.getCause() instanceof Exit)) {
                e.getCause().printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            RUN.remove();
        }
    }

    private static final class Exit extends SecurityException {
    }

    private static PrintStream dispatch(PrintStream own) {
        return new PrintStream(new OutputStream() {
            @Override
            public void write(int b) throws java.io.IOException {
                target().write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) throws java.io.IOException {
                target().write(b, off, len);
            }

            @Override
            public void flush() throws java.io.IOException {
                target().flush();
            }

            private OutputStream target() {
                return RUN.get() != null ? RUN.get() : own;
            }
        }, true);
    }

    public static void main(String[] args) throws Exception {
        warm = true;
        System.setOut(dispatch(System.out));
        System.setErr(dispatch(System.err));
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                if (RUN.get() != null) {
                    throw new Exit();
                }
            }
        });
        Adbd adbd = new Adbd(args.length > 0 ? Integer.parseInt(args[0]) : 5555);
        System.out.println("adbd stand-in on 127.0.0.1:" + adbd.port());
        adbd.serve();
    }
}
