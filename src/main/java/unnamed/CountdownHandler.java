/*
 * Runs the fruit machine's countdown on a looper thread: while the stage is 1, each message posts
 * a countdown event and schedules the next message 500 ms later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CountdownHandler extends Handler {
	
	final FruitMachineManager machine;
	
	CountdownHandler(FruitMachineManager machine, Looper looper) {
		
		super(looper);
		this.machine = machine;
	}

	@Override
	public void handleMessage(Message msg) {

		if (machine.stage == 1) {
			
			EventManager.getInstance().post("com.valnetec.core.manager.event.FruitMachineEvent.TYPE_ON_FRUIT_COUNT_DOWN", (Object) null);
			
			// Once stageLastTime reaches 0, or the stage is no longer 1, no message is rescheduled
			// and the chain ends.
			if (machine.stageLastTime != 0) {
				
				// 每两次（1 秒）减一秒
				if (machine.tickCount % 2 == 0) {
					
					machine.stageLastTime--;
				}
				
				machine.tickCount++;

				machine.countdownHandler.sendEmptyMessageDelayed(machine.tickMessage, 500);
			}
		}
	}
}
