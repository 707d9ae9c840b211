/*
 * Runs one of two jobs on a background thread, chosen by mode. Mode 0 releases the engine's
 * recorder and track when the engine is not running. Any other mode sweeps usages 0 to 100 by
 * launching worker processes one after another. For each worker, a ProcessOutputReader thread
 * fills lastUsage, doneFlag and the shared results list while this thread watches them for stalls,
 * then either finishes or restarts past the usage that crashed.
 */
package unnamed;

import android.media.AudioRecord;
import android.media.AudioTrack;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class SweepTask implements Runnable {
   public final int mode;
   public final AudioEngine owner;

   public SweepTask(AudioEngine owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      try {
         switch (this.mode) {
            case 0: {
               AudioEngine owner = this.owner;
               // Resources are released only while the engine's running flag is false; otherwise
               // this mode does nothing.
               if (!owner.running.get()) {
                  owner.stopDrain();
                  AudioRecord recorder = owner.recorder;
                  if (recorder != null) {
                     try {
                        // State 3 is AudioRecord.RECORDSTATE_RECORDING, so stop is called only
                        // during recording. Failures of stop or release are swallowed so the
                        // fields below are still reset.
                        if (recorder.getRecordingState() == 3) {
                           recorder.stop();
                        }
                     } catch (Exception e) {
                     }

                     try {
                        recorder.release();
                     } catch (Exception e) {
                     }
                  }

                  owner.recorder = null;
                  owner.recordSource = -1;
                  AudioTrack track = owner.track;
                  if (track != null) {
                     try {
                        track.release();
                     } catch (Exception e) {
                     }
                  }

                  owner.track = null;
                  owner.trackUsage = -1;
                  AppLogger.printLine(Log.DEBUG, "AudioEngine", "Idle audio resources released (10s timeout)", null);
               }

               return;
            }
            default: {
               AudioEngine owner = this.owner;
               // The sweep counts as active while sweepRunning is true. This loop and
               // ProcessOutputReader both stop once it is cleared, and it is reset to false at the
               // end.
               owner.sweepRunning.set(true);
               owner.rootProcess = null;

               // The "sweep" hold taken here is given back after the loop, which both the normal
               // exit and every break reach.
               AmpManager.acquire(owner.context, "sweep");
               owner.log("══ Usage 遍历测试 (进程隔离) ══");
               owner.log("范围: 0 ~ 100, 每个播放 800ms");
               owner.log("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
               ArrayList results = new ArrayList<>();

               // Each worker process sweeps from currentUsage upward; after a crash
               // the sweep restarts past the usage that killed it.
               int currentUsage = 0;
               int skipped = 0;
               // The loop ends after usage 100, when the sweep is stopped, or after 50 crash
               // restarts.
               while (currentUsage <= 100 && owner.sweepRunning.get() && skipped < 50) {
                  // The worker gets the start usage plus the same 100 and 800 values shown in the
                  // header, and loads its class from the app's sourceDir through CLASSPATH.
                  String command = "export CLASSPATH='" + owner.context.getApplicationInfo().sourceDir
                          + "'; exec app_process /system/bin com.valrivex.hey.audio.UsageSweepWorker " + currentUsage
                          + " 100 800";

                  owner.log("  启动子进程: usage " + currentUsage + "..100");
                  ProcessBuilder builder = new ProcessBuilder("sh", "-c", command);
                  builder.redirectErrorStream(false);
                  Process proc;
                  try {
                     proc = builder.start();
                  } catch (IOException e) {
                     // No worker can start: the sweep ends here and gives its hold back below.
                     owner.logError("  启动子进程失败", e);
                     break;
                  }
                  owner.rootProcess = proc;
                  // Stderr is read by a StderrDrainer on its own daemon thread, apart from the
                  // stdout reader.
                  Thread stderrThread = new Thread(new StderrDrainer(proc, owner, 3), "Hey-SweepStderr");
                  stderrThread.setDaemon(true);
                  stderrThread.start();
                  PositionHolder lastUsage = new PositionHolder();
                  // Starting one below the first usage means no usage is done yet: a worker
                  // started at 7 begins with 6.
                  lastUsage.value = currentUsage - 1;
                  BooleanHolder doneFlag = new BooleanHolder();
                  long timeoutMs = 3800;

                  // If the reader cannot be built, output is not read, but the worker is still
                  // awaited and judged below.
                  readStdout: {
                     BufferedReader br;
                     try {
                        InputStream inputStream = proc.getInputStream();
                        Charset charset = Encodings.CHARSET;
                        InputStreamReader streamReader = new InputStreamReader(inputStream, charset);
                        br = new BufferedReader(streamReader, 8192);
                     } catch (Throwable e) {
                        break readStdout;
                     }

                     try {
                        Thread stdoutReader = new Thread(new ProcessOutputReader(br, doneFlag, lastUsage, owner,
                                results, proc), "Hey-SweepStdout");
                        stdoutReader.setDaemon(true);
                        stdoutReader.start();
                        int lastSeen = lastUsage.value;
                        // Kill the worker when it makes no progress within the timeout.
                        while (stdoutReader.isAlive() && !doneFlag.enabled && owner.sweepRunning.get()) {
                           // Each wait lasts up to 3800 ms. If the reader is still running and
                           // lastUsage has not moved since the previous pass, the worker is
                           // killed. For example, a worker stuck after reporting 10 is logged as
                           // stuck at usage 11.
                           stdoutReader.join(timeoutMs);
                           if (stdoutReader.isAlive()) {
                              int current = lastUsage.value;
                              if (current == lastSeen && !doneFlag.enabled) {
                                 int stuckIdx = current + 1;
                                 owner.log("  ⚠ 子进程超时 (卡在 usage " + stuckIdx + "), 强制终止");
                                 proc.destroyForcibly();
                                 break;
                              }
                           }

                           lastSeen = lastUsage.value;
                        }
                     } catch (Throwable e) {
                     }
                  }

                  int exitCode;
                  try {
                     // An interrupted or failed wait is recorded as exit code -1.
                     exitCode = proc.waitFor();
                  } catch (Throwable e) {
                     exitCode = -1;
                  }

                  try {
                     stderrThread.join(2000L);
                  } catch (Throwable e) {
                  }

                  if (!doneFlag.enabled) {
                     int lastSuccess = lastUsage.value;
                     if (lastSuccess < 100) {
                        owner.log("  ⚠ 子进程异常退出 (exit=" + exitCode + ", 最后成功 usage=" + lastSuccess + ")");
                     }
                  }

                  // A DONE line counts as finishing every usage. Otherwise, the last reported
                  // usage is the last one completed.
                  int lastDone;
                  if (doneFlag.enabled) {
                     lastDone = 100;
                  } else {
                     lastDone = lastUsage.value;
                  }

                  // A stopped sweep ends here without blaming any usage for the exit.
                  if (!owner.sweepRunning.get()) {
                     break;
                  }

                  // The usage after the last completed one is logged as a native crash and
                  // skipped. With lastDone 41, usage 42 is marked and the next worker starts at
                  // 43. A worker started at 0 that dies before reporting anything marks 0 and
                  // restarts at 1.
                  if (lastDone < 100) {
                     int nextUsage = lastDone + 1;
                     if (nextUsage <= 100) {
                        String crashMsg = "  [" + nextUsage + "] " + ConstantNames.describe(nextUsage)
                                + " → ✗ NATIVE CRASH (进程被杀)";
                        owner.log(crashMsg);
                        results.add(crashMsg);
                     }

                     currentUsage = lastDone + 2;
                     skipped++;
                     continue;
                  }

                  // Reaching usage 100, or a DONE line, ends the loop.
                  currentUsage = 101;
               }

               owner.log("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
               owner.log("══ 遍历完成, 共 " + results.size() + " 个 usage ══");
               AmpManager.release(owner.context, "sweep");
               owner.rootProcess = null;
               owner.sweepRunning.set(false);
               return;
            }
         }
      } catch (Throwable error) {
         // sneakyThrow never returns. The throw only satisfies the compiler, and checked
         // exceptions propagate unchanged.
         throw sneakyThrow(error);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
