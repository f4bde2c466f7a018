package TalnoLix;

import com.udojava.evalex.Expression;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Evaluates the maths and logic expressions of the Variable steps through EvalEx.
 */
public class MathFunc {

    public double eval(String Expr) {
        return new Expression(Expr).eval().doubleValue();
    }

    /**
     * Comparisons and && || ! ; true gives 1.0 and false 0.0.
     */
    public Double evalLogic(String Expr) {
        // A "!" not followed by "=" becomes EvalEx's NOT, so "!=" stays a comparison; "!(a>b)"
        // turns into "NOT(a>b)".
        Expr = Expr.replaceAll("!(?!=)", "NOT");
        // Any nonzero result counts as true.
        return new Expression(Expr).eval().signum() != 0 ? 1.0 : 0.0;
    }

    /**
     * Value rounded half up to NumDec decimals.
     */
    public String Rnd(String NumDec, String Value) {
        return new BigDecimal(Value.trim()).setScale(Integer.parseInt(NumDec.trim()), RoundingMode.HALF_UP).toPlainString();
    }
}
