package unnamed

import com.valrivex.hey.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The setup step of a talk, run on the IO dispatcher before the engine starts: stage 0 of
 * WorkModeContinuation (the dsp_mode work mode).
 */
class TalkSetupBlock(
   val activity: MainActivity,
   val completion: Continuation<Unit>?,
   val stage: Int
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      WorkModeContinuation(activity, null, stage).apply(scope, null)
   }
}
