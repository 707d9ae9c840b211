/*
 * Turns three broadcast actions into matching MainActivity actions and launches the activity with
 * that action; a broadcast with no action is dropped silently, and one with an unmapped action is
 * logged as a warning and starts nothing.
 */
package com.valrivex.hey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

import unnamed.AppLogger;

/**
 * 接收外部应用发出的广播，将其转换为 MainActivity 的 Intent。
 *
 * 支持的广播 Action：
 * - com.valrivex.hey.action.STOP_TALK    → 以 com.valrivex.hey.STOP_TALK 启动 MainActivity
 * - com.valrivex.hey.action.START_TALK   → 以 com.valrivex.hey.START_TALK 启动 MainActivity
 * - com.valrivex.hey.action.TOGGLE_TALK  → 以 com.valrivex.hey.TOGGLE_TALK 启动 MainActivity
 */
public final class HeyCommandReceiver extends BroadcastReceiver {

    /** 广播 Action → Activity Action 映射 */
    private static final Map<String, String> ACTION_MAP = Map.of(
            "com.valrivex.hey.action.STOP_TALK",   "com.valrivex.hey.STOP_TALK",
            "com.valrivex.hey.action.START_TALK",  "com.valrivex.hey.START_TALK",
            "com.valrivex.hey.action.TOGGLE_TALK", "com.valrivex.hey.TOGGLE_TALK"
    );

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Checked before the lookup because a map made by Map.of throws NullPointerException when
        // asked for a null key.
        if (action == null) return;

        AppLogger.printLine(Log.INFO, "HeyCmdRecv", "Received broadcast: " + action, null);

        String activityAction = ACTION_MAP.get(action);
        if (activityAction == null) {
            AppLogger.printLine(Log.WARN, "HeyCmdRecv", "Unknown action: " + action, null);
            return;
        }

        Intent activityIntent = new Intent(context, MainActivity.class);
        activityIntent.setAction(activityAction);
        // NEW_TASK is needed to start an activity from a receiver's context; SINGLE_TOP and
        // REORDER_TO_FRONT reuse an existing MainActivity instance and bring it forward instead of
        // stacking a new one.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(activityIntent);
    }
}
