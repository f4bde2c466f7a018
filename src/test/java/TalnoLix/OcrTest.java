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
        Macro m = new Macro().var("Sys", "").var("Txt", "");
        m.step("Learn", "12", "0", "2.27=130'220'320'160", "2.28=ABC123", "2.15=Sys", "2.10=00")
         .step("Read", "12", "1", "2.27=130'220'320'160", "2.14=Txt", "2.15=Sys", "2.10=00");
        m.run("");
        assertEquals(java.util.Arrays.toString(Runners.RunningLog), 6, m.get("Sys").length());
        assertEquals(m.get("Sys"), m.get("Txt"));
    }
}
