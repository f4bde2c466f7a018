package TalnoLix;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import javax.swing.JFrame;
import org.junit.Test;

/** Action 12's OCR on a text the test draws: learning and reading give the same six characters. */
public class OcrTest {

    static JFrame W;

    @Test
    public void learnThenReadText() throws Exception {
        W = Editor.drawn(100, 100, 600, 400, g -> {
            g.setColor(Color.BLACK);
            g.setFont(new Font("Monospaced", Font.PLAIN, 24));
            g.drawString("ABC123", 50, 100);
        });
        // The capture covers screen x 130 to 330 and y 160 to 220, the same x range the OCR steps
        // use.
        java.awt.image.BufferedImage s = new java.awt.Robot().createScreenCapture(new java.awt.Rectangle(130, 160, 200, 60));
        int Right = 0;
        for (int x = 0; x < 200 * 60; x++) {
            // x walks the pixels row by row (column x % 200, row x / 200). Right keeps the largest
            // screen x whose blue value is below 128.
            Right = (s.getRGB(x % 200, x / 200) & 0xff) < 128 ? Math.max(Right, 130 + x % 200) : Right;
        }
        Macro m = new Macro().var("Sys", "").var("Txt", "").var("Edge", "");
        m.step("Learn", "12", "0", "2.27=130'220'320'160", "2.28=ABC123", "2.15=Sys", "2.10=00")
         .step("Read", "12", "1", "2.27=130'220'320'160", "2.14=Txt", "2.15=Sys", "2.10=00")
         .step("AtTheEdge", "12", "0", "2.27=130'220'" + (Right - 1) + "'160", "2.28=ABC123", "2.15=Edge", "2.10=00");
        m.run("");
        assertEquals(java.util.Arrays.toString(Runners.RunningLog), 6, m.get("Sys").length());
        assertEquals(m.get("Sys"), m.get("Txt"));
        assertEquals("the last character touches the area's edge", 6, m.get("Edge").length());
    }
}
