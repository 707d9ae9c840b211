/*
 * Sends an amp transaction with argument 0 for the stored transaction id. On success it clears
 * AmpManager's powered flag; the outcome is logged either way.
 */
package unnamed;

import android.util.Log;

/**
 * 空闲超时后关闭功放的任务，并记录结果日志。
 */
public final class AmpPowerOffRunnable implements java.lang.Runnable {
    public final int txnId;

    public AmpPowerOffRunnable(int txnId) {
        this.txnId = txnId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.txnId;
        // A null result means the send succeeded; any non-null string is the error text logged in
        // the else branch.
        java.lang.String errorMsgSendAmpTransaction = AmpManager.sendAmpTransaction(i, 0);
        if (errorMsgSendAmpTransaction == null) {
            // The flag is cleared only after a successful send, so a failed send leaves powered as
            // it was.
            AmpManager.powered.set(false);
            AppLogger.printLine(Log.INFO, "AmpManager", "Amp powered OFF (idle timeout, txn=" + i + ")", null);
        } else {
            AppLogger.printLine(Log.WARN, "AmpManager", "Amp power-off failed (txn=" + i + "): " + errorMsgSendAmpTransaction, null);
        }
    }
}
