package TalnoLix;

import static org.junit.Assert.*;

import TalnoLix.Tools.Sorting;
import org.junit.Test;

/** Variable's maths steps evaluate through MathFunc. */
public class MathFuncTest {

    Variable Var = new Variable();
    Sorting Sort = new Sorting();

    String[][][] Step(String Expression) {
        String[][][] C = new String[60][5][30];
        C[0][0][0] = "1";
        C[0][4][0] = " :variable:x:variable:Result:variable:";
        C[0][4][1] = "0:variable:4:variable:0:variable:0";
        for (int i = 11; i <= 15; i++) {
            C[1][2][i] = "";
        }
        C[1][2][5] = Expression;
        C[1][2][13] = "Result";
        return C;
    }

    String Result(String[][][] C) {
        return Sort.GetVariableStringValue(Sort.GetPositionOfVarValue("Result", C[0][4][0]), C[0][4][1]);
    }

    @Test
    public void expressionKeepsPrecedenceAndBrackets() throws Exception {
        assertEquals("11.0", Result(Var.VariableMathAdvanced(Step("2+3*(<vxv>-1)^2/3"), 1)));
        String[][][] C = Step("7/2");
        C[1][2][10] = "1";
        assertEquals("3", Result(Var.VariableMathAdvanced(C, 1)));
    }

    @Test
    public void logicExpressionGivesOneOrZero() throws Exception {
        String[][][] C = Step("<vxv> >= 4 && !(<vxv> == 5) || false");
        assertTrue(Var.VariableMathLogic(C, 1));
        assertEquals("1", Result(C));
        C = Step("<vxv> < 4 || 1 != 1");
        assertFalse(Var.VariableMathLogic(C, 1));
        assertEquals("0", Result(C));
    }

    @Test
    public void roundingHalfUpToTheDecimals() throws Exception {
        String[][][] C = Step("2");
        C[1][2][27] = "2.345";
        C[1][2][13] = "";
        C[1][2][14] = "Result";
        assertEquals("2.35", Result(Var.MathRound(C, 1)));
    }
}
