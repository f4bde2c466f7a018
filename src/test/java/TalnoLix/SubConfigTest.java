package TalnoLix;

import static org.junit.Assert.*;

import TalnoLix.Tools.GUIIntermidiate;
import org.junit.Test;

/** Action 11: another macro file run with an argument and a return value, or on its own thread. */
public class SubConfigTest {

    FileManipulator File = new FileManipulator();

    @Test
    public void subConfigGetsTheArgumentAndReturnsItsValue() throws Exception {
        Macro sub = new Macro().var("In", "");
        sub.step("Arg", "6", "1", "2.11=In").step("Return", "6", "2", "2.5=<vInv> done");
        File.SaveConfig("Sub.cfg", sub.C);
        Macro m = new Macro().var("Ret", "");
        m.step("Call", "11", "0", "2.5=Sub.cfg", "2.27=@home", "2.6=job", "2.15=Ret", "2.10=0");
        m.run("");
        assertEquals("job done", m.get("Ret"));
    }

    @Test
    public void threadedSubConfigRunsBesideTheCaller() throws Exception {
        Macro sub = new Macro();
        sub.step("Mark", "6", "12", "2.5=7", "2.6=thread ran", "2.28=2").step("Wait", "2", "5", "2.5=300", "2.6=300");
        File.SaveConfig("Threaded.cfg", sub.C);
        Macro m = new Macro();
        m.step("Start", "11", "0", "2.5=Threaded.cfg", "2.27=@home", "2.10=1", "2.29=Worker");
        m.run("");
        for (int i = 0; i < 50 && !"1".equals(Status("Worker")); i++) {
            Thread.sleep(50);
        }
        assertEquals("1", Status("Worker"));
        assertEquals("thread ran", GUIIntermidiate.Memory[2][7]);
    }

    static String Status(String Name) {
        for (String[] t : GUIIntermidiate.AllThreads) {
            if (Name.equals(t[0])) {
                return t[1];
            }
        }
        return null;
    }
}
