package TalnoLix;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;

/** Action 18: a model trained on two images, then asked about each. */
public class MachineLearningTest {

    /**
     * This makes an 8 by 8 image. Colour 0 is white for x < 4 and black from x = 4; colour 1 is
     * the reverse.
     */
    static void image(String Name, int Colour) throws Exception {
        BufferedImage i = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                i.setRGB(x, y, (x < 4) == (Colour == 0) ? 0xffffff : 0);
            }
        }
        ImageIO.write(i, "bmp", new File(Name));
    }

    @Test
    public void trainThenPredict() throws Exception {
        image("good.bmp", 1);
        image("bad.bmp", 0);
        // This image is all black and twice the size, so it does not fit a model trained on 8 by 8
        // images.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "bmp", new File("larger.bmp"));
        Macro m = new Macro().var("Model", "").var("Good", "").var("Bad", "");
        m.step("TrainGood", "18", "0", "2.27=@home", "2.28=good.bmp", "2.5=1", "2.6=2:0.1", "2.15=Model", "2.10=0")
         .step("TrainBad", "18", "0", "2.27=@home", "2.28=bad.bmp", "2.5=0", "2.6=2:0.1", "2.15=Model", "2.10=0")
         .step("TrainGood2", "18", "0", "2.27=@home", "2.28=good.bmp", "2.5=1", "2.6=2:0.1", "2.15=Model", "2.10=0")
         .step("Larger", "18", "0", "2.27=@home", "2.28=larger.bmp", "2.5=1", "2.6=2:0.1", "2.15=Model", "2.10=0")
         .step("Good", "18", "1", "2.27=@home", "2.28=good.bmp", "2.15=Model", "2.11=Good", "2.10=0")
         .step("Bad", "18", "1", "2.27=@home", "2.28=bad.bmp", "2.15=Model", "2.11=Bad", "2.10=0");
        m.run("");
        assertTrue(java.util.Arrays.toString(Runners.RunningLog), Double.parseDouble(m.get("Good")) > Double.parseDouble(m.get("Bad")));
        // The Larger step fails, yet the model must still hold what the earlier steps trained.
        assertTrue("a model for another size fails and keeps the training", m.get("Model").endsWith("|1|2"));
        assertTrue(java.util.Arrays.toString(Runners.RunningLog).contains("Larger"));
        // The first ';' part of the model holds comma-separated weights, and its first two must
        // differ.
        String[] Weights = m.get("Model").split(";")[0].split(",");
        assertNotEquals("the hidden units start apart", Weights[0], Weights[1]);
    }
}
