/*
 * Converts between BufferedImages, screen captures, image files and the same int[4][w][h] array
 * layout that Capture uses. Planes 0 to 2 carry the first three bands at [x][y], and plane 3 holds
 * the width at [3][1][0] and the height at [3][0][1]. AsmScreener turns any such array back into
 * an RGB image and can save it as BMP.
 */
package TalnoLix;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.File;

import javax.imageio.ImageIO;

public class CaptureScreen 
{
    /**
     * Holds the raster of the image last read by DisScreenerFile; each call replaces it.
     */
    WritableRaster raster1;
    boolean ny = false;

    public CaptureScreen() 
    {
    }
    
    public int[][][] ConvBuf(BufferedImage Bufbild) throws Exception
    {
        int x, y, x1, x2, y1, y2;
        x1 = 0;
        x2 = 0;
        

        
        y1 = 0;
        y2 = 0;
        
        WritableRaster raster = Bufbild.getRaster();
        x2 = raster.getWidth();
        y2 = raster.getHeight();    
        int px[] = new int[4];
        
        // Each plane has one spare column and row beyond the image, and those cells stay zero.
        int[][][] bild = new int[4][x2-x1 + 1][y2-y1 + 1];
        int[][][] bild2 = new int[4][y2-y1 + 1][x2-x1 + 1];
        
         for (y = y1; y < y2; y++)
        {
            for (x = x1; x < x2; x++)
            {
                raster.getPixel (x, y, px);
   
                bild[0][x-x1][y-y1] = px[0];
                bild[1][x-x1][y-y1] = px[1];
                bild[2][x-x1][y-y1] = px[2];

            }
            x = x1;
        }    
         
        bild[3][1][0] = x2-x1;
        bild[3][0][1] = y2-y1; 
        Bufbild.flush();
        return bild;
    }
    
    
    public int[][][] DisScreener (int x1, int y1, int x2, int y2, boolean rot) throws Exception
    {
        // x lives outside the inner loop and is reset to x1 after each row, so every row starts
        // again at the window's left edge.
        int x = x1;
        int px[] = new int[3];
        
         int[][][] bild = new int[4][x2-x1 + 1][y2-y1 + 1];
        int[][][] bild2 = new int[4][y2-y1 + 1][x2-x1 + 1];
        Robot robot = new Robot();
        // The full screen is captured first, so the window must lie within the screen size or
        // getPixel throws ArrayIndexOutOfBoundsException.
        BufferedImage screenShot = robot.createScreenCapture (new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
        WritableRaster raster = screenShot.getRaster();
       
                
        for (int y = y1; y < y2; y++)
        {
            for (; x < x2; x++)
            {
                raster.getPixel (x, y, px);
                if(rot == false)
                {
                    bild[0][x-x1][y-y1] = px[0];
                    bild[1][x-x1][y-y1] = px[1];
                    bild[2][x-x1][y-y1] = px[2];
                }
                else
                {
                    // Same quarter turn clockwise as in Capture: pixel (x,y) goes to column y2-1-y
                    // and row x-x1, and the stored width and height are swapped to match.
                    bild2[0][y2-y1-1-(y-y1)][x-x1] = px[0];
                    bild2[1][y2-y1-1-(y-y1)][x-x1] = px[1];
                    bild2[2][y2-y1-1-(y-y1)][x-x1] = px[2];
                }
            }
            x = x1;
        }    
        
        if(rot == false)
        {
            bild[3][1][0] = x2-x1;
            bild[3][0][1] = y2-y1;
            return bild;
        }
        else
        {
            bild2[3][1][0] = y2-y1;
            bild2[3][0][1] = x2-x1;
            return bild2;
            
        }     
    }
    
    public int[][][] DisScreenerFile (String Filename) throws Exception
    {
        int x1, y1, x, y;
        int px[] = new int[4];
        File file = new File(Filename);
        BufferedImage image = ImageIO.read(file);
        raster1 = image.getRaster();
        x1 = raster1.getWidth();
        y1 = raster1.getHeight();  
        x = 0;
        
        // The planes are exactly the image size, so the size cells need an image at least 2 pixels
        // wide and high. A 1-pixel-wide image throws ArrayIndexOutOfBoundsException at [3][1][0].
        int[][][] bild = new int[4][x1][y1];
        
        for (y = 0; y < y1; y++)
        {
            for (; x < x1; x++)
            {
                raster1.getPixel (x, y, px);
                bild[0][x][y] = px[0];
                bild[1][x][y] = px[1];
                bild[2][x][y] = px[2];
            }
            x = 0;
        }
        
        bild[3][1][0] = x1;
        bild[3][0][1] = y1;

        return bild;
    }
    
     
    public BufferedImage AsmScreener (int[][][] bild, String Filename, boolean save) throws Exception
    {
        BufferedImage bimage = new BufferedImage(bild[3][1][0], bild[3][0][1], BufferedImage.TYPE_INT_RGB);
        WritableRaster raster = bimage.getRaster();
        int x1, y1, x, y;
        int px[] = new int[3];
        x1 = raster.getWidth();
        y1 = raster.getHeight();
        x = 0;
        
        for (y = 0; y < y1; y++)
        {
            for (; x < x1; x++)
            {
                // The pixel is read first, but all three samples are then replaced from bild
                // before it is written back.
                raster.getPixel (x, y, px);
                px[0] = bild[0][x][y];
                px[1] = bild[1][x][y];
                px[2] = bild[2][x][y];

                raster.setPixel(x,y,px);
            }
            x = 0;
        }    
        bimage.setData(raster);
        if(save == true)
        {
            // The file is always written as BMP, whatever extension Filename has.
            ImageIO.write(bimage, "BMP", new File(Filename));
        }
        return bimage;
    }
  
}
