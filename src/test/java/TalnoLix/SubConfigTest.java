package TalnoLix;

import static org.junit.Assert.*;

import TalnoLix.Tools.GUIIntermidiate;
import org.junit.Test;

/** Action 11: another macro file run with an argument and a return value (on its own thread: GatherTest). */
public class SubConfigTest {

    FileManipulator File = new FileManipulator();

    @Test
    public void subConfigGetsTheArgumentAndReturnsItsValue() throws Exception {
        Macro sub = new Macro().var("In", "");
        // Sub's Return text uses In, which Arg fills with the call's argument: job gives "job
        // done".
        sub.step("Arg", "6", "1", "2.11=In").step("Return", "6", "2", "2.5=<vInv> done");
        // Saved to a file first, since the Call step reads Sub.cfg from @home.
        File.SaveConfig("Sub.cfg", sub.C);
        Macro m = new Macro().var("Ret", "");
        m.step("Call", "11", "0", "2.5=Sub.cfg", "2.27=@home", "2.6=job", "2.15=Ret", "2.10=0");
        m.run("");
        assertEquals("job done", m.get("Ret"));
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
