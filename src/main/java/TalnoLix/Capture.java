/*
 * Moves pixels between the screen, image files and an array form. The array form is int[4][w][h].
 * Planes 0 to 2 hold the first three band samples of each pixel at [x][y], and plane 3 stores the
 * area's width at [3][1][0] and height at [3][0][1]. AsmScreener reads those two cells to rebuild
 * a BufferedImage, so arrays from DisScreenerFile, DisScreener, DisScreener_rot and ConvBuf can
 * all be passed to it. The screen methods capture the whole default screen with a Robot, then copy
 * the window from x1 up to but not including x2, and from y1 up to but not including y2.
 */
package TalnoLix;

import java.awt.AWTException;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Capture
{
    /**
     * Holds the raster of the image last read by DisScreenerFile; each call replaces it.
     */
    WritableRaster raster1;
    
    /**
     * Reads an image file into channel arrays; bild[3][1][0] and bild[3][0][1] hold width and height.
     */
    public int[][][] DisScreenerFile (String Filename) throws Exception
    {
        int x1, x2, y1, y2, t, x, y, ResX, ResY;
        // Four slots so getPixel can also fill a fourth band such as alpha without overflowing the
        // array; only the first three samples are copied.
        int px[] = new int[4];
        File file = new File(Filename);
        BufferedImage image = ImageIO.read(file);
        raster1 = image.getRaster();
        x2 = raster1.getWidth();
        y2 = raster1.getHeight();  
        x1 = 0;
        y1 = 0;
        
        // The planes get two spare columns and rows and are never smaller than 120 on a side: a
        // 50x30 image gives 120x120 planes, a 200x100 image gives 202x120. Cells past the image
        // stay zero.
        ResX = x2-x1 + 2;
        ResY = y2-y1 + 2;
        
        if(ResX < 120)
        {
            ResX = 120;
        }
        if(ResY < 120)
        {
            ResY = 120;
        }
        
        
        int[][][] bild = new int[4][ResX][ResY];
        
        for (y = y1; y < y2; y++)
        {
            for (x = x1; x < x2; x++)
            {
                raster1.getPixel (x, y, px);
                for(t = 0; t < 3; t++)
                {
                    bild[t][x-(x1)][y-(y1)] = px[t];
                }
            }
            x = x1;
        }
        
        // Plane 3 is never written by the channel loop, so these two cells can carry the size that
        // AsmScreener uses to size its image.
        bild[3][1][0] = x2-x1;
        bild[3][0][1] = y2-y1;

        return bild;
    }
    
    public BufferedImage DisScreenerFile2 (String Filename) throws Exception
    {

        File file = new File(Filename);
        
        // ImageIO.read returns null when no installed reader recognises the file, so callers may
        // get null here.
        return ImageIO.read(file);
    }
   
    
    
    public int[][][] DisScreener (int x1, int y1, int x2, int y2, boolean rot) throws Exception
    {
        int t, x, y, ResX, ResY;
        int px[] = new int[3];
        
        
        Robot robot = new Robot();
        // The whole screen is captured and the window is copied from it afterwards, so the window
        // must lie inside the screen size or getPixel throws ArrayIndexOutOfBoundsException.
        BufferedImage screenShot = robot.createScreenCapture (new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
        WritableRaster raster = screenShot.getRaster();
       
        ResX = x2-x1 + 2;
        ResY = y2-y1 + 2;
        
        if(ResX < 120)
        {
            ResX = 120;
        }
        if(ResY < 120)
        {
            ResY = 120;
        }
        
        
        int[][][] bild = new int[4][ResX][ResY];
        

                
        for (y = y1; y < y2; y++)
        {
            for (x = x1; x < x2; x++)
            {
                raster.getPixel (x, y, px);
                for(t = 0; t < 3; t++)
                {
                    // Window (100,50) to (300,150) puts screen pixel (100,50) at [0][0] and
                    // (299,149) at [199][99], and the stored size is 200x100.
                    bild[t][x-x1][y-y1] = px[t];
                }

            }
            x = x1;
        }    
        
        bild[3][1][0] = x2-x1;
        bild[3][0][1] = y2-y1;

        screenShot.flush();
        return bild;
    }
    
    public BufferedImage DisScreener2 (int x1, int y1, int x2, int y2, boolean rot) throws Exception
    {
        int x, y, ResX, ResY;
        int px[] = new int[3];
        
        
        Robot robot = new Robot();
        BufferedImage screenShot = robot.createScreenCapture (new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
        WritableRaster raster = screenShot.getRaster();
       
        ResX = x2-x1 + 2;
        ResY = y2-y1 + 2;
        
        // The image size is fixed here from the window plus two, so the last two columns and rows
        // of the result stay black, because a new image starts zeroed.
        BufferedImage bild2 = new BufferedImage(ResX, ResY,BufferedImage.TYPE_INT_RGB);
        WritableRaster raster2 = bild2.getRaster();
        
        if(ResX < 120)
        {
            ResX = 120;
        }
        if(ResY < 120)
        {
            ResY = 120;
        }
     
                
        for (y = y1; y < y2; y++)
        {
            for (x = x1; x < x2; x++)
            {
                raster.getPixel (x, y, px);
                raster2.setPixel(x-x1,y-y1,px);

            }
            x = x1;
        }    
        
        bild2.setData(raster2);
        
        screenShot.flush();
        return bild2;
    }
    
    /**
     * Copies the rectangle given as x1'y1'x2'y2 out of the raster.
     */
    public BufferedImage ExtractImage(String Fixture, WritableRaster raster, boolean revert) throws Exception 
    {
        // The parts are parsed as doubles and truncated, so "10.7'20'30'40" gives x1=10. A string
        // with fewer than four parts throws ArrayIndexOutOfBoundsException.
        String[] parts2 = Fixture.split("'");

        int x1 = (int)Double.parseDouble(parts2[0]);
        int y1 = (int)Double.parseDouble(parts2[1]);
        int x2 = (int)Double.parseDouble(parts2[2]);
        int y2 = (int)Double.parseDouble(parts2[3]);
        
        
        if(revert)
        {
            // With revert the y values are measured from the bottom edge: in a raster 600 high,
            // y1=100 becomes 500.
            y1 = raster.getHeight()-y1;
            y2 = raster.getHeight()-y2;    
        }
        
        // The swaps let the corners arrive in either order, which matters after revert because
        // flipping usually makes y1 the larger value.
        if(x1>x2)
        {
            int tmp = x2;
            x2 = x1;
            x1 = tmp;
        }
        if(y1>y2)
        {
            int tmp = y2;
            y2 = y1;
            y1 = tmp;
        }
        int x, y, ResX, ResY;
        int px[] = new int[4];
      
        // Unlike the screen methods, there is no padding and no minimum. Equal corners give a zero
        // size, and the BufferedImage constructor throws IllegalArgumentException for that.
        ResX = x2-x1;
        ResY = y2-y1;
        
               
        BufferedImage bild2 = new BufferedImage(ResX, ResY,BufferedImage.TYPE_INT_RGB);
        WritableRaster raster2 = bild2.getRaster();
     

                
        for (y = y1; y < y2; y++)
        {
            for (x = x1; x < x2; x++)
            {
                raster.getPixel (x, y, px);
                // The RGB target has three bands, so setPixel takes only the first three samples,
                // and any alpha read into the fourth slot is dropped.
                raster2.setPixel(x-x1,y-y1,px);
            }
            x = x1;
        }    
        
        bild2.setData(raster2);
        
        return bild2;
    
    }
    
   
    
   /**
   * Extract Resolution
   * @param Resolution "full" or x1'y1'x2'y2
   * @return
   * @throws Exception 
   */
    public BufferedImage DisScreener_v2 (String Resolution) throws Exception
    {
        int x, y, ResX, ResY, x1=0, y1=0, x2=0, y2=0;
        int px[] = new int[3];


        Robot robot = new Robot();

        
        if(Resolution.equals("full"))
        {
            // The size of "full" is the toolkit screen size, the size the capture below uses.
            GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
            int xx = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices().length;
            // Prints the number of screen devices to standard output on every full capture.
            System.out.println("GD "+xx);
            double ScreenWidth = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
            double ScreenHeight = Toolkit.getDefaultToolkit().getScreenSize().getHeight();
            int width = (int)ScreenWidth;
            int height = (int)ScreenHeight;
            
            x1 = 0;
            y1 =0;
            x2 = width;
            y2 = height;
        }
        else
        {
            String[] parts2 = Resolution.split("'");
            // Only integers are accepted here, so "10.5" throws NumberFormatException, unlike
            // ExtractImage.
            x1 = Integer.parseInt(parts2[0]);
            y1 = Integer.parseInt(parts2[1]);
            x2 = Integer.parseInt(parts2[2]);
            y2 = Integer.parseInt(parts2[3]);
        }
        
        
        
        BufferedImage screenShot = robot.createScreenCapture (new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
        WritableRaster raster = screenShot.getRaster();
       
        // The output is the window plus two in each dimension: "full" on a 1920x1080 screen gives
        // a 1922x1082 image whose last two columns and rows are black.
        ResX = x2-x1 + 2;
        ResY = y2-y1 + 2;
        
        BufferedImage bild2 = new BufferedImage(ResX, ResY,BufferedImage.TYPE_INT_RGB);
        WritableRaster raster2 = bild2.getRaster();
        
        if(ResX < 120)
        {
            ResX = 120;
        }
        if(ResY < 120)
        {
            ResY = 120;
        }
     
                
        for (y = y1; y < y2; y++)
        {
            for (x = x1; x < x2; x++)
            {
                raster.getPixel (x, y, px);
                raster2.setPixel(x-x1,y-y1,px);

            }
            x = x1;
        }    
        
        bild2.setData(raster2);
        
        screenShot.flush();
        return bild2;
    }
    
    /**
     * Saves the screen area as bmp ("0"), jpg ("1") or png ("2").
     */
    public void SaveScreenShot (int x1, int y1, int x2, int y2, boolean rot, String file, String type) throws Exception
    {
     try 
      {   
          
          String Name="bmp";
          // "0" or any unrecognised type writes bmp; "1" writes jpg and "2" writes png.
          if(type.equals("0"))
            {
                Name="bmp";
            }
            else if(type.equals("1"))
            {
                Name="jpg";
            }
            else if(type.equals("2"))
            {
                Name="png";
            }    
          
         
          
       // create a Robot object
       Robot robot = new Robot();
        
       // Capture the screen shot of the area of the screen defined by the Rectangle object 
       int x = x1;
       // The area starts at (x1, y2) and its height is y1-y2, so y1 must be greater than y2. For
       // example, x1=10, y1=300, x2=110, y2=100 captures a 100x200 area at (10,100). A zero or
       // negative width or height makes createScreenCapture throw IllegalArgumentException.
       int y = y2;
       int width =x2-x1;
       int height = y1-y2;
       Rectangle captureArea = new Rectangle(x, y, width, height);
       BufferedImage screenshot = robot.createScreenCapture(captureArea);
        
       ImageIO.write(screenshot, Name, new File(file));
     } 
    catch (AWTException | IOException e) 
      {
       // Capture and write errors are printed and then rethrown, so callers still receive them.
       e.printStackTrace();
       throw e;
      }
    
    }
    
    /**
     * Builds an image from channel arrays; size is taken from bild[3][1][0] and bild[3][0][1].
     */
    public BufferedImage AsmScreener (int[][][] bild, String Filename, boolean save) throws Exception
    {
        
        // The image size comes from plane 3, so the size stored in the array must fit inside
        // planes 0 to 2, as it does for arrays built by the methods above.
        BufferedImage bimage = new BufferedImage(bild[3][1][0], bild[3][0][1], BufferedImage.TYPE_INT_RGB);
        WritableRaster raster = bimage.getRaster();
        int x1, y1, t, x, y;
        int px[] = new int[3];
        x1 = raster.getWidth();
        y1 = raster.getHeight();
        x = 0;
        t = 0;

        
        for (y = 0; y < y1; y++)
        {
            for (x = 0; x < x1; x++)
            {
                for(t = 0; t < 3; t++)
                {
                    px[t] = bild[t][x][y];
                }
                raster.setPixel(x,y,px);
            }
            x = 0;
        }
        
        bimage.setData(raster);
        bimage.flush();
        if(save)
        {
            // The file is always written as BMP, whatever extension Filename has.
            ImageIO.write(bimage, "BMP", new File(Filename));
        }
        
        return bimage;
    }
    
    /**
     * Like DisScreener, but with rot set the area is returned rotated.
     */
    public int[][][] DisScreener_rot (int x1, int y1, int x2, int y2, boolean rot) throws Exception
    {
        int x, y;
        int px[] = new int[3];
        
        
        Robot robot = new Robot();
        BufferedImage screenShot = robot.createScreenCapture (new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
        WritableRaster raster = screenShot.getRaster();
       
        
        // Each plane is exactly one larger than the window in each direction, with no 120 minimum.
        // bild2 has the two dimensions swapped to hold the rotated layout.
        int[][][] bild = new int[4][x2-x1 + 1][y2-y1 + 1];
        int[][][] bild2 = new int[4][y2-y1 + 1][x2-x1 + 1];
        

                
        for (y = y1; y < y2; y++)
        {
            for (x = x1; x < x2; x++)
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
                    // Rotation turns the window a quarter turn clockwise: pixel (x,y) goes to
                    // column y2-1-y and row x-x1. For window 0,0 to 4,2, pixel (3,0) lands at
                    // [1][3] and pixel (0,1) at [0][0].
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
            screenShot.flush();
            return bild;
        }
        else
        {
            // The stored sizes are swapped as well, so AsmScreener builds an image as wide as the
            // window was tall.
            bild2[3][1][0] = y2-y1;
            bild2[3][0][1] = x2-x1;
            screenShot.flush();
            return bild2;
            
        }     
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
        
        // The whole image is copied into planes with one spare column and row. Flushing the passed
        // image afterwards only releases its cached resources, so it stays usable.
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
    

    
     public static byte[] getBytesFromFile(File file) throws IOException 
    {
        InputStream is = new FileInputStream(file);

        // Get the size of the file
        long length = file.length();

        // Create the byte array to hold the data 
        byte[] bytes = new byte[(int) length];

        // Read in the bytes 
        int offset = 0;
        
        int numRead = 0;
        // Loops because read may return fewer bytes than requested. A -1 at end of file ends the
        // loop early, and the size check below then throws.
        while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) 
        {
            offset += numRead;
        }

        // Ensure all the bytes have been read in 
        if (offset < bytes.length) 
        {
            throw new IOException("Could not completely read file " + file.getName());
        }

        // Close the input stream and return bytes 
        is.close();
        return bytes;
    }
    
}
