package TalnoLix;

import TalnoLix.Tools.GUIIntermidiate;
import TalnoLix.Tools.Sorting;

/**
 * Test helper: a macro in the program's Config layout, built step by step and run through
 * Runners.RunMacro as Main runs it. A field is written "section.field=value", e.g. "2.5=abc".
 */
public class Macro {

    /**
     * C[0] is the header, and steps occupy C[1] to C[59]; more steps than that overflow the array.
     */
    public String[][][] C = new String[60][5][30];
    int n = 0;
    static Sorting Sort = new Sorting();

    public Macro() {
        C[0][0][0] = "0";
        // Names and values are lists with each entry ending in ":variable:". Entry 0 is a
        // placeholder named " " with value "0".
        C[0][4][0] = " :variable:";
        C[0][4][1] = "0:variable:0";
        C[0][4][28] = "test.cfg";
    }

    /** A variable with its starting value. */
    public Macro var(String Name, String Value) {
        C[0][4][0] += Name + ":variable:";
        // The trailing "0" is cut before appending. For example, "0:variable:0" after var("X","4")
        // becomes "0:variable:4:variable:0".
        C[0][4][1] = C[0][4][1].substring(0, C[0][4][1].length() - 1) + Value + ":variable:0";
        return this;
    }

    /** A step of action Type and sub-action Sub; error mode 1 (log and continue) unless a field sets 4.29. */
    public Macro step(String Name, String Type, String Sub, String... Fields) {
        // A step's index in C is its 1-based position, and C[0][0][0] holds the step count.
        n++;
        C[0][0][0] = Integer.toString(n);
        C[n][0][0] = Type;
        C[n][0][1] = "1";
        C[n][0][2] = Name;
        C[n][1][1] = Sub;
        C[n][1][5] = "0";
        C[n][1][7] = "";
        C[n][4][26] = "0";
        C[n][4][29] = "1";
        // The result fields 2.11 to 2.15 start empty, so a step writes to no variable unless a
        // field names one.
        for (int i = 11; i <= 15; i++) {
            C[n][2][i] = "";
        }
        // Fields are applied after the defaults and override them. Only the first '.' and '='
        // split a field, so the value may itself contain both characters.
        for (String f : Fields) {
            int dot = f.indexOf('.'), eq = f.indexOf('=');
            C[n][Integer.parseInt(f.substring(0, dot))][Integer.parseInt(f.substring(dot + 1, eq))] = f.substring(eq + 1);
        }
        return this;
    }

    public String get(String Name) {
        return Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Name, C[0][4][0]), C[0][4][1]);
    }

    /** Runs the macro as the program's main run does and returns its return value. */
    public String run(String Arg) {
        // This is set on every run because error mode 0 clears it (see RunTest).
        GUIIntermidiate.StartRun = true;
        return new Runners().RunMacro(C, Arg);
    }
}
