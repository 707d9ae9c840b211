/*
 * Runnable that pushes a captured level, together with the activity's current glowColor, to the
 * glow view of a MainActivity, but only while its talkState is TALKING_COUNTDOWN or
 * TALKING_CONTINUOUS.
 */
package unnamed;

import com.valrivex.hey.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityUpdateTask implements java.lang.Runnable {
    public final MainActivity activity;
    public final float level;

    public ActivityUpdateTask(MainActivity mainActivity, float level) {
        this.activity = mainActivity;
        this.level = level;
    }

    @Override
    public final void run() {
        // 检查状态，只在说话时更新
        MainActivity activity = this.activity;
        TalkState currentTalkState = activity.talkState;
        // The state is read when the task runs, not when it is built, so a task that runs after
        // talking has stopped changes nothing.
        if (currentTalkState != TalkState.TALKING_COUNTDOWN && currentTalkState != TalkState.TALKING_CONTINUOUS) {
            return;
        }

        ScreenBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            // The intrinsic always throws; throw null only ends the branch.
            throw null;
        }
        binding.glowView.setGlowColor(activity.glowColor);

        ScreenBinding binding2 = activity.binding;
        if (binding2 != null) {
            binding2.glowView.setLevel(this.level);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
