package TalnoLix;

import static org.junit.Assert.*;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.Test;

/** Action 1: the text operations run as macro steps. */
public class TextTest {

    @Test
    public void textOperations() {
        Macro m = new Macro().var("T", "Hello World, hello").var("Pos", "").var("Num", "").var("Sub", "").var("Len", "")
                .var("End", "").var("Rep", "").var("Ch", "").var("Up", "").var("Low", "").var("Trim", "").var("Let", "")
                .var("Crc", "").var("Then", "0").var("Miss", "0");
        // Find jumps to Sub when it finds the text, so Missed is skipped and Miss stays 0.
        m.step("Find", "1", "2", "2.11=T", "2.6=hello", "2.14=Pos", "2.15=Num", "2.2=1", "1.7=1", "3.0=Sub")
         .step("Missed", "6", "8", "2.5=missed", "2.14=Miss")
         .step("Sub", "1", "3", "2.11=T", "2.6=7", "2.28=5", "2.15=Sub")
         .step("Len", "1", "4", "2.11=T", "2.12=Len")
         .step("End", "1", "5", "2.11=T", "2.6=5", "2.28=3", "2.15=End")
         .step("Rep", "1", "6", "2.11=T", "2.6=l", "2.27=3", "2.28=L", "2.15=Rep")
         .step("Ch", "1", "7", "2.11=T", "2.28=5", "2.15=Ch")
         .step("Up", "1", "8", "2.5=abc", "2.15=Up")
         .step("Low", "1", "9", "2.5=ABC", "2.15=Low")
         .step("Trim", "1", "10", "2.5=  x y  ", "2.15=Trim")
         .step("Let", "1", "11", "2.5=a1b2c3", "2.28=4", "2.15=Let", "1.7=1", "3.0=Crc")
         .step("NotEnough", "6", "8", "2.5=counted", "2.14=Then")
         .step("Crc", "1", "15", "2.27=123456789", "2.14=Crc");
        m.run("");
        // Both "Hello" and "hello" are counted, and the first match is at position 1.
        assertEquals("1", m.get("Pos"));
        assertEquals("2", m.get("Num"));
        assertEquals("0", m.get("Miss"));
        // Position 7, length 5 of "Hello World, hello" is "World".
        assertEquals("World", m.get("Sub"));
        assertEquals("18", m.get("Len"));
        assertEquals("hel", m.get("End"));
        // Only the first 3 of the five "l"s become "L".
        assertEquals("HeLLo WorLd, hello", m.get("Rep"));
        // Character 5, counting from 1, is the "o" of Hello.
        assertEquals("o", m.get("Ch"));
        assertEquals("ABC", m.get("Up"));
        assertEquals("abc", m.get("Low"));
        assertEquals("x y", m.get("Trim"));
        assertEquals("3", m.get("Let"));
        // Let's jump to Crc is not taken, so NotEnough runs and sets Then.
        assertEquals("counted", m.get("Then"));
        // 3421780262 is 0xCBF43926, the CRC-32 check value of "123456789".
        assertEquals("3421780262", m.get("Crc"));
    }

    @Test
    public void clipboardOutAndIn() throws Exception {
        Macro m = new Macro().var("Out", "copied text").var("In", "");
        m.step("Write", "1", "13", "2.11=Out").step("Paste", "1", "1", "2.11=In");
        m.run("");
        // Needs a system clipboard, so this test cannot run headless.
        assertEquals("copied text", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        assertEquals("copied text", m.get("In"));
    }

    @Test
    public void pdfText() throws Exception {
        try (PDDocument d = new PDDocument()) {
            for (String t : new String[]{"First page", "Second page"}) {
                PDPage p = new PDPage();
                d.addPage(p);
                try (PDPageContentStream c = new PDPageContentStream(d, p)) {
                    c.beginText();
                    c.setFont(PDType1Font.HELVETICA, 12);
                    c.newLineAtOffset(50, 700);
                    c.showText(t);
                    c.endText();
                }
            }
            d.save(new File("doc.pdf"));
        }
        Macro m = new Macro().var("Pdf", "");
        m.step("Read", "1", "14", "2.5=2", "2.6=2", "2.27=@home", "2.28=doc.pdf", "2.15=Pdf");
        m.run("");
        // Pages 2 to 2 give only the second page's text; trim ignores surrounding whitespace.
        assertEquals("Second page", m.get("Pdf").trim());
    }
}
