package TalnoLix.HardwareSpecific;

import java.util.TimerTask;

/**
 * Interrupts the given thread when the timer fires (a capture that takes too long).
 */
public class InterruptTimerTaskAddDel extends TimerTask {

    private Thread Target;

    public InterruptTimerTaskAddDel(Thread Target, long Timeout) {
        this.Target = Target;
    }

    /**
     * This only sets the interrupt flag. The target must check it or be blocked in an
     * interruptible call.
     */
    public void run() {
        Target.interrupt();
    }
}
