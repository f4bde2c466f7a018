package TalnoLix;

import static org.junit.Assert.*;

import TalnoLix.Tools.GUIIntermidiate;
import org.junit.Test;

/** Action 6: the variable steps. */
public class VariableStepsTest {

    @Test
    public void compareGoesToTheStepWhenTrue() {
        Macro m = new Macro().var("A", "5").var("B", "7").var("R", "0");
        // Less jumps to Yes when 5 and 7 meet comparison 3; otherwise End stops the run before
        // Yes.
        m.step("Less", "6", "0", "2.11=A", "2.12=B", "1.5=3", "1.7=1", "3.0=Yes")
         .step("No", "6", "8", "2.5=no", "2.14=R").step("End", "4", "0", "2.0=-End-")
         .step("Yes", "6", "8", "2.5=yes", "2.14=R");
        m.run("");
        assertEquals("yes", m.get("R"));
        // With this field set to 2 the same 5 and 7 no longer jump, so No sets R.
        m.C[1][1][5] = "2";
        // Resets R's stored value, so "no" can only come from the second run.
        m.C[0][4][1] = m.C[0][4][1].replace("yes", "0");
        m.run("");
        assertEquals("no", m.get("R"));
    }

    @Test
    public void decimalsCompareAndValuesSurviveTheRunStart() {
        Macro m = new Macro().var("A", "2.5").var("B", "2.9").var("R", "");
        m.C[0][4][1] = Macro.Sort.DeleteVariableValue(Macro.Sort.GetPositionOfVarValue("", m.C[0][4][0]), "", m.C[0][4][1], m.C[0][4][0].split(":variable:").length);
        assertEquals("2.5 2.9", m.get("A") + " " + m.get("B"));
        m.step("Equal", "6", "0", "2.11=A", "2.12=B", "1.5=0", "1.7=1", "3.0=Wrong")
         .step("Greater", "6", "0", "2.11=A", "2.6=2", "1.5=2", "1.7=1", "3.0=Right")
         .step("Wrong", "6", "8", "2.5=wrong", "2.14=R").step("End", "4", "0", "2.0=-End-")
         .step("Right", "6", "8", "2.5=right", "2.14=R");
        // Equal must not jump for 2.5 and 2.9, while Greater must jump for 2.5 against 2.
        m.run("");
        assertEquals("right", m.get("R"));
    }

    @Test
    public void argumentReturnValueCounterAndSet() {
        Macro m = new Macro().var("Arg", "").var("C", "").var("X", "").var("Y", "");
        m.step("Arg", "6", "1", "2.11=Arg", "2.6=back")
         .step("Count", "6", "7", "2.11=C", "2.6=0", "2.28=1", "2.29=5")
         .step("Count2", "6", "7", "2.11=C", "2.6=0", "2.28=2", "2.29=5")
         .step("Set", "6", "8", "2.5=<vArgv>!", "2.6=two", "2.14=X", "2.15=Y");
        // run returns the Arg step's 2.6 text, and Arg receives the run's argument.
        assertEquals("back", m.run("given"));
        assertEquals("given", m.get("Arg"));
        assertEquals("7", m.get("C"));
        // <vArgv> becomes the value of Arg: "given" plus "!".
        assertEquals("given!", m.get("X"));
        assertEquals("two", m.get("Y"));
    }

    @Test
    public void delimiterDirectoryMemoryAndCsv() {
        Macro m = new Macro().var("J", "").var("P1", "").var("P2", "").var("P3", "").var("P4", "").var("Dir", "")
                .var("File", "a.txt").var("Mem", "").var("Count", "").var("Field", "").var("Hit", "0");
        m.step("Join", "6", "9", "2.0=;", "2.5=a", "2.6=b", "2.28=c", "2.29=d;e", "2.13=J")
         .step("Split", "6", "10", "2.0=;", "2.13=J", "2.11=P1", "2.12=P2", "2.14=P3", "2.15=P4")
         .step("Dir", "6", "11", "2.11=File", "2.12=Dir", "2.27=/tmp/")
         .step("Write", "6", "12", "2.5=3", "2.6=stored", "2.28=1")
         .step("Read", "6", "13", "2.5=3", "2.12=Mem", "2.27=stored", "2.28=1", "1.7=1", "3.0=Csv")
         .step("Skipped", "6", "8", "2.5=skipped", "2.14=Hit")
         .step("Csv", "6", "14", "2.5=1", "2.6=,", "2.27=x,y,z", "2.14=Count", "2.15=Field", "2.10=0");
        m.run("");
        assertEquals("a;b;c;d;e", m.get("J"));
        // Split fills only four variables from the five parts of J.
        assertEquals("a b c d", m.get("P1") + " " + m.get("P2") + " " + m.get("P3") + " " + m.get("P4"));
        assertEquals("/tmp/a.txt", m.get("Dir"));
        assertEquals("stored", GUIIntermidiate.Memory[1][3]);
        assertEquals("stored", m.get("Mem"));
        assertEquals("0", m.get("Hit"));
        assertEquals("3", m.get("Count"));
        // Field 1 of "x,y,z" is "y", so fields count from 0.
        assertEquals("y", m.get("Field"));
    }
}
