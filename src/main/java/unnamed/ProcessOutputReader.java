/*
 * Lines are read until the stream ends, a DONE line arrives, or a RESULT line is handled after the
 * sweep was stopped. A RESULT line with at least three fields and a numeric usage advances
 * usage.value and becomes a formatted message. That message goes to owner.log and into the results
 * list shared with SweepTask, and any other line is ignored.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one sweep worker's stdout. It publishes the last reported usage through usage.value and
 * completion through doneFlag, and SweepTask polls both to detect stalls and crashes.
 */
public final class ProcessOutputReader implements Runnable {
   public final BufferedReader reader;
   public final BooleanHolder doneFlag;
   public final PositionHolder usage;
   public final AudioEngine owner;
   public final ArrayList results;
   public final Process process;

   public ProcessOutputReader(BufferedReader reader, BooleanHolder doneFlag, PositionHolder usage, AudioEngine owner, ArrayList results, Process process) {
      this.reader = reader;
      this.doneFlag = doneFlag;
      this.usage = usage;
      this.owner = owner;
      this.results = results;
      this.process = process;
   }

   @Override
   public final void run() {
      BufferedReader reader = this.reader;
      BooleanHolder doneFlag = this.doneFlag;
      PositionHolder usage = this.usage;
      AudioEngine owner = this.owner;
      ArrayList results = this.results;
      Process process = this.process;

      try {
         while (true) {
            String line = reader.readLine();
            // End of stream without DONE leaves doneFlag false, so SweepTask treats the worker as
            // crashed after usage.value.
            if (line == null) {
               return;
            }

            // Only an exact DONE line sets the flag, and no further output is read after it.
            if (line.equals("DONE")) {
               doneFlag.enabled = true;
               return;
            }

            // Worker lines look like RESULT|<usage>|<status>|...
            if (line.startsWith("RESULT|")) {
               List parts = Splitter.split(line, new String[]{"|"}, 5, 2);
               if (parts.size() >= 3) {
                  // A non-numeric usage field skips the line without advancing usage.value.
                  Integer usageIdx = BaseUtils.parseIntOrNull((String)parts.get(1));
                  if (usageIdx != null) {
                     int idx = usageIdx;
                     // Progress is recorded before the status check, so a failed usage still
                     // counts as done for the stall and crash checks.
                     usage.value = idx;
                     String status = (String)parts.get(2);
                     String label = ConstantNames.describe(idx);
                     String message;
                     // For RESULT|5|OK|a|b the message is "  [5] <label> → a:b", and a missing
                     // fourth or fifth field prints ? or nothing. A status other than OK prints ✗
                     // with the fourth field, or unknown if it is absent.
                     if (CoreUtils.areEqual(status, "OK")) {
                        message = "  [" + idx + "] " + label + " → "
                                + (String)(3 < parts.size() ? parts.get(3) : "?") + ":"
                                + (String)(4 < parts.size() ? parts.get(4) : "");
                     } else {
                        message = "  [" + idx + "] " + label + " → ✗ "
                                + (String)(3 < parts.size() ? parts.get(3) : "unknown");
                     }

                     owner.log(message);
                     results.add(message);
                     // Once the sweep is stopped, the worker is killed right after its current
                     // result is recorded.
                     if (!owner.sweepRunning.get()) {
                        process.destroyForcibly();
                        return;
                     }
                  }
               }
            }
         }
      } catch (Throwable e) {
         // Reading stops silently once the worker's output breaks.
      }
   }
}
