package TalnoLix;

import static org.junit.Assert.*;

import TalnoLix.Tools.GUIIntermidiate;
import org.junit.Before;
import org.junit.Test;

/** The run conventions: goto, the error modes, step and debug mode, the variable tags. */
public class RunTest {

    @Before
    public void clear() {
        java.util.Arrays.fill(Runners.RunningLog, null);
        Runners.numWrite = 0;
        Runners.FailSafe = false;
    }

    static String Log() {
        return java.util.Arrays.toString(Runners.RunningLog);
    }

    @Test
    public void gotoSkipsToTheNamedStepAndPacedGotoKeepsTheCycle() {
        Macro m = new Macro().var("A", "").var("Rate", "").var("N", "");
        // N reaches 3 in three passes through Last: one after Jump, then two after the 150 ms
        // paced goto. That makes at least 300 ms in total.
        m.step("Jump", "4", "0", "2.0=Last")
         .step("Skipped", "6", "8", "2.5=skipped", "2.14=A")
         .step("Last", "6", "7", "2.11=N", "2.6=3", "2.28=1", "2.29=1", "1.7=1", "3.0=Done")
         .step("Paced", "4", "1", "2.0=Last", "2.5=150", "2.12=Rate")
         .step("Done", "6", "8", "2.5=end", "2.14=A");
        long t = System.nanoTime();
        m.run("");
        assertEquals("end", m.get("A"));
        assertTrue("two paced cycles", (System.nanoTime() - t) / 1e6 >= 300);
        assertTrue(Integer.parseInt(m.get("Rate")) >= 150);
        assertFalse(Log().contains("ErrorCode"));
    }

    @Test
    public void gotoEndFinishesAndAMissingStepIsAnError() {
        Macro m = new Macro().var("A", "0");
        // "-End-" finishes the run, so Never does not run.
        m.step("Jump", "4", "0", "2.0=-End-").step("Never", "6", "8", "2.5=ran", "2.14=A");
        m.run("");
        assertEquals("0", m.get("A"));
        m = new Macro().var("A", "0");
        // Under error mode 1 the missing target is logged as the step name with "test.cfg" and the
        // run carries on to Next.
        m.step("Jump", "4", "0", "2.0=Nowhere").step("Next", "6", "8", "2.5=ran", "2.14=A");
        m.run("");
        assertTrue(Log().contains("Jump test.cfg"));
        assertTrue(Log().contains("Goto step not found: Nowhere"));
        assertEquals("ran", m.get("A"));
    }

    @Test
    public void aLongLoggedLoopGoesOnAndItsLogIsWritten() throws Exception {
        // Runninglog1, Runninglog2 and so on are deleted until a delete fails, so the file read
        // below is this run's.
        for (int i = 1; new java.io.File("Runninglog" + i).delete(); i++) {
        }
        Macro m = new Macro().var("C", "0");
        // Each of the 150 passes fails once. The count reaches 150 and jumps to -End-, and the 150
        // log entries are split between Runninglog1 and RunningLog.
        m.step("Fails", "4", "0", "2.0=Nowhere")
         .step("Count", "6", "7", "2.11=C", "2.6=150", "2.28=1", "2.29=1", "1.7=1", "3.0=-End-")
         .step("Loop", "4", "0", "2.0=Fails");
        m.run("");
        assertEquals("150", m.get("C"));
        String Written = new String(java.nio.file.Files.readAllBytes(new java.io.File("Runninglog1").toPath()));
        assertEquals(150, (Written + Log()).split("Fails test.cfg").length - 1);
    }

    /**
     * This builds a step whose goto target does not exist, run under error mode Mode. More adds
     * fields such as the handler name in 4.28.
     */
    Macro Failing(String Mode, String... More) {
        Macro m = new Macro().var("A", "0").var("B", "0");
        String[] f = new String[More.length + 2];
        f[0] = "2.0=Nowhere";
        f[1] = "4.29=" + Mode;
        System.arraycopy(More, 0, f, 2, More.length);
        return m.step("Fails", "4", "0", f).step("Next", "6", "8", "2.5=next", "2.14=A")
                .step("Handler", "6", "8", "2.6=handled", "2.15=B");
    }

    @Test
    public void eachErrorModeOfAStep() {
        // Mode 0 logs the error and stops the run, so A stays 0 and StartRun is cleared.
        Macro m = Failing("0");
        m.run("");
        assertTrue(Log().contains("Fails"));
        assertEquals("0", m.get("A"));
        assertFalse(GUIIntermidiate.StartRun);
        clear();
        // Mode 1 logs the error and goes on.
        m = Failing("1");
        m.run("");
        assertTrue(Log().contains("Fails"));
        assertEquals("next", m.get("A"));
        clear();
        // Mode 2 goes on without logging. "[null" means the first log slot is still empty.
        m = Failing("2");
        m.run("");
        assertEquals("null", Log().substring(1, 5));
        assertEquals("next", m.get("A"));
        // The log is not cleared here because modes 2, 3 and 4 write nothing to it. Mode 3 stops
        // without logging.
        m = Failing("3");
        m.run("");
        assertEquals("null", Log().substring(1, 5));
        assertEquals("0", m.get("A"));
        // Mode 4 jumps to the step named in 4.28, skipping Next, and leaves the error text in
        // Memory[4][2000].
        m = Failing("4", "4.28=Handler");
        m.run("");
        assertEquals("0", m.get("A"));
        assertEquals("handled", m.get("B"));
        assertTrue(GUIIntermidiate.Memory[4][2000].contains("Nowhere"));
        m = Failing("0");
        // FailSafe makes mode 0 go on like mode 1.
        Runners.FailSafe = true;
        m.run("");
        assertEquals("next", m.get("A"));
    }

    @Test
    public void tagsExpandInTheLiteralsAndASelfReferenceIsAnError() {
        Macro m = new Macro().var("X", "4").var("Out", "").var("Self", "<vSelfv>");
        // <vXv> expands to X's value and <s3*2m> to 6, giving "4-6". A value that holds its own
        // tag is an error.
        m.step("Tags", "6", "8", "2.5=<vXv>-<s3*2m>", "2.14=Out").step("Loop", "6", "8", "2.5=<vSelfv>", "2.14=X");
        m.run("");
        assertEquals("4-6", m.get("Out"));
        // Expansion leaves the stored literal unchanged.
        assertEquals("<vXv>-<s3*2m>", m.C[1][2][5]);
        assertTrue(Log().contains("Loop test.cfg"));
        assertTrue(Log().contains("cannot contain itself"));
        Macro s = new Macro().var("Self", "<vSelfv>").var("Out", "");
        s.step("Loop", "6", "8", "2.5=<vSelfv>", "2.14=Out", "4.29=0").step("Last", "6", "8", "2.5=last", "2.14=Out");
        // With header field 4.6 set to 1, the mode-0 error skips to the last step and ends the run
        // there, so Last never writes Out.
        s.C[0][4][6] = "1";
        s.run("");
        assertEquals("the skip to the last step ends the run", "", s.get("Out"));
    }

    @Test
    public void stepModeWaitsForForwardAndDebugStopsAtABreakpoint() throws Exception {
        Macro m = new Macro().var("A", "0");
        m.step("One", "6", "8", "2.5=1", "2.14=A").step("Two", "6", "8", "2.5=2", "2.14=A", "4.26=1")
         .step("Three", "6", "8", "2.5=3", "2.14=A");
        Runners R = new Runners();
        // In debug mode the run stops before Two, which has its breakpoint 4.26 set. It shows the
        // forward button until GUI_Frwd is set.
        R.MainThread = true;
        R.GUI_Debug = true;
        GUIIntermidiate.StartRun = true;
        Thread t = new Thread(() -> R.RunMacro(m.C, ""));
        t.start();
        Thread.sleep(700);
        assertEquals("1", m.get("A"));
        assertTrue(R.GUI_ShowFrwd);
        assertTrue(R.GUI_SetInfoTextS.startsWith("Step 2 Two"));
        R.GUI_Frwd = true;
        t.join(2000);
        assertEquals("3", m.get("A"));

        Macro s = new Macro().var("A", "0");
        s.step("One", "6", "8", "2.5=1", "2.14=A").step("Two", "6", "8", "2.5=2", "2.14=A");
        Runners S = new Runners();
        S.MainThread = true;
        // In step mode the run waits before each step. Backward at the first step runs it again,
        // forward runs the next, and clearing StartRun ends the run.
        S.GUI_Step = true;
        GUIIntermidiate.StartRun = true;
        t = new Thread(() -> S.RunMacro(s.C, ""));
        t.start();
        Thread.sleep(800);
        assertEquals("0", s.get("A"));
        S.GUI_Backwd = true;
        Thread.sleep(800);
        assertEquals("back at the first step runs it again", "1", s.get("A"));
        S.GUI_Frwd = true;
        Thread.sleep(800);
        assertEquals("2", s.get("A"));
        GUIIntermidiate.StartRun = false;
        t.join(2000);
        assertFalse(t.isAlive());
    }
}
