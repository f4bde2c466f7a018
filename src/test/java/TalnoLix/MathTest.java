package TalnoLix;

import static org.junit.Assert.*;

import org.junit.Test;

/** Action 15: the maths steps, and the secondary action on their answer. */
public class MathTest {

    @Test
    public void arithmeticRangeRoundAndLogic() {
        Macro m = new Macro().var("Sum", "").var("Expr", "").var("In", "").var("Round", "").var("Logic", "").var("Hit", "0");
        // The sum is 1+2+3+4 = 10. The ".0" is stripped in case the sum comes back as a decimal.
        m.step("Add", "15", "0", "1.5=0", "2.5=1", "2.6=2", "2.28=3", "2.29=4", "2.13=Sum")
         .step("Expr", "15", "1", "2.5=(2+3)*4", "2.13=Expr", "2.10=1")
         .step("Range", "15", "2", "2.5=105", "2.6=100", "2.28=10", "2.29=10", "2.13=In", "1.7=1", "3.0=Round")
         .step("Skipped", "6", "8", "2.5=skipped", "2.14=Hit")
         .step("Round", "15", "3", "2.5=1", "2.27=2.25", "2.14=Round")
         .step("Logic", "15", "4", "2.5=3 > 2 && 1 == 1", "2.13=Logic");
        m.run("");
        assertEquals("10", m.get("Sum").replace(".0", ""));
        assertEquals("20", m.get("Expr"));
        assertEquals("1", m.get("In"));
        assertEquals("0", m.get("Hit"));
        assertEquals("2.3", m.get("Round"));
        assertEquals("1", m.get("Logic"));
    }

    @Test
    public void decimalsBitsAndSiemensTime() {
        Macro m = new Macro().var("Sum", "").var("Low", "").var("Deg", "").var("Bin", "").var("Bit", "").var("Ms", "").var("Ns", "");
        // The sum is 2.5 + 1.25 + 10 + 0.25 = 14.0.
        m.step("Add", "15", "0", "1.5=0", "2.5=2.5", "2.6=1.25", "2.28=10", "2.29=0.25", "2.13=Sum")
         .step("Lowest", "15", "10", "2.5=2.9", "2.6=2.1", "2.28=5", "2.29=", "2.13=Low")
         .step("Degrees", "15", "12", "2.5=45.5", "2.6=10", "2.13=Deg")
         .step("Create", "15", "5", "2.5=4", "2.6=0", "2.13=Bin")
         .step("SetBit", "15", "6", "2.5=2", "2.6=1", "2.13=Bin", "2.14=Bin")
         .step("ReadBit", "15", "7", "2.5=2", "2.13=Bin", "2.14=Bit")
         .step("Ms", "15", "20", "2.10=0", "2.5=44706364702.7546", "2.6=0", "2.29=0", "2.14=Ms")
         .step("Ns", "15", "20", "2.10=1", "2.5=116445168000000000", "2.6=0", "2.29=0", "2.14=Ns");
        m.run("");
        assertEquals("14.0 2.1:2 55.5", m.get("Sum") + " " + m.get("Low") + " " + m.get("Deg"));
        assertEquals("0010 1", m.get("Bin") + " " + m.get("Bit"));
        assertEquals("2022:05:25:08:45:10:317", m.get("Ms"));
        assertTrue(m.get("Ns"), m.get("Ns").startsWith("1970-01-01"));
    }

    @Test
    public void vectorInRectangleAnswersTheSecondaryAction() {
        Macro m = new Macro().var("Result", "").var("Point", "").var("Hit", "0").var("Open", "");
        // The segment x = 50, running from y = -50 to 150, crosses the edges y = 0 and y = 100 at
        // 50:0 and 50:100. That is the value Point must hold.
        m.step("Open", "15", "18", "2.5=0:0:100:0", "2.6=100:100:0:100", "2.27=50:-50:50:150", "2.14=Open", "2.15=Point", "2.10=0")
         .step("Cross", "15", "18", "2.5=0:0:100:0", "2.6=0:100:100:100", "2.27=50:-50:50:150", "2.14=Result", "2.15=Point",
                "2.10=1", "1.7=1", "3.0=End")
         .step("Missed", "6", "8", "2.5=missed", "2.14=Hit")
         .step("End", "6", "8", "2.5=end", "2.14=Result");
        m.run("");
        assertEquals("1", m.get("Open"));
        assertEquals("end", m.get("Result"));
        assertEquals("50:0:50:100", m.get("Point"));
        assertEquals("0", m.get("Hit"));
    }
}
