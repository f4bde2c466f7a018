package TalnoLix;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;

/** Action 17: bitmaps in files and in the loaded image. */
public class BitmapTest {

    static int rgb(String Name, int x, int y) throws Exception {
        // The mask drops the alpha byte, leaving plain 0xRRGGBB for the comparisons.
        return ImageIO.read(new File(Name)).getRGB(x, y) & 0xffffff;
    }

    @Test
    public void drawAndReadAFile() throws Exception {
        String f = "2.27=@home", n = "2.28=b.bmp";
        Macro m = new Macro().var("Px", "").var("R", "").var("G", "").var("B", "").var("Col", "").var("Fix", "").var("In", "")
                .var("Out", "");
        // Colour numbers keep red in the low byte: 255 gives red 0xff0000 in the file, 16711680
        // gives blue, and Split of 1194684 (18*65536 + 58*256 + 188) gives R 188, G 58, B 18.
        m.step("Create", "17", "0", f, n, "2.5=200", "2.6=100", "2.29=16777215", "2.10=00000")
         .step("Pixel", "17", "1", f, n, "2.5=5:5:0:0", "2.29=255", "2.10=00000")
         .step("Read", "17", "2", f, n, "2.5=5:5:0:0", "2.15=Px", "2.10=00000")
         .step("Split", "17", "3", "2.29=1194684", "2.11=R", "2.14=G", "2.12=B")
         .step("Compose", "17", "4", "2.5=1", "2.6=2", "2.28=3", "2.15=Col")
         .step("Rect", "17", "6", f, n, "2.5=20:20:30:30", "2.6=65280", "2.10=00010")
         .step("Line", "17", "8", f, n, "2.5=0:90:199:90", "2.6=16711680", "2.10=00000")
         .step("Fixture", "17", "11", "2.5=1:2:3:4:0", "2.13=Fix")
         .step("Inside", "17", "10", "2.5=50:50:0:0", "2.28=0:0:100:0", "2.29=0:100:100:100", "2.13=In", "2.10=100")
         .step("Outside", "17", "10", "2.5=150:50:0:0", "2.28=0:0:100:0", "2.29=0:100:100:100", "2.13=Out", "2.10=100")
         .step("Copy", "17", "12", "2.5=b.bmp", "2.6=part.bmp", "2.27=@home", "2.28=@home", "2.29=20'20'40'40", "2.10=000");
        m.run("");
        assertEquals(java.util.Arrays.toString(Runners.RunningLog), 200, ImageIO.read(new File("b.bmp")).getWidth());
        assertEquals(0xff0000, rgb("b.bmp", 5, 5));
        assertEquals("255", m.get("Px"));
        assertEquals("188 58 18", m.get("R") + " " + m.get("G") + " " + m.get("B"));
        assertEquals(Integer.toString(1 + 2 * 256 + 3 * 65536), m.get("Col"));
        assertEquals(0x00ff00, rgb("b.bmp", 25, 25));
        assertEquals(0x0000ff, rgb("b.bmp", 100, 90));
        assertEquals("1'2'3'4", m.get("Fix"));
        assertEquals("1 0", m.get("In") + " " + m.get("Out"));
        // Copy takes the region from 20,20, so part.bmp at 5,5 is b.bmp at 25,25, inside the green
        // rectangle.
        assertEquals(0x00ff00, rgb("part.bmp", 5, 5));
    }

    @Test
    public void drawOnTheLoadedImage() throws Exception {
        AutoRunner.Loadbild = null;
        Macro m = new Macro().var("Px", "");
        m.step("Create", "17", "0", "2.27=@home", "2.28=l.bmp", "2.5=50", "2.6=50", "2.29=0", "2.10=1")
         .step("Pixel", "17", "1", "2.5=10:10:0:0", "2.29=65280", "2.10=10000")
         .step("Read", "17", "2", "2.5=10:10:0:0", "2.15=Px", "2.10=1");
        m.run("");
        BufferedImage i = AutoRunner.Loadbild;
        assertEquals(0x00ff00, i.getRGB(10, 10) & 0xffffff);
        assertEquals("65280", m.get("Px"));
        assertSame(i, MainGUI.Loadbild);
        // The green pixel went only to the image in memory; the file keeps its black.
        assertEquals(0, rgb("l.bmp", 10, 10));
    }
}
