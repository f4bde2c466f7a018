package TalnoLix.Tools;

import java.awt.image.BufferedImage;

public class Image {
    public static BufferedImage image;
    public static int x1;   //Start X
    public static int y1;   //Start Y
    public static int x2;   //End X
    public static int y2;   //End Y

    public static int Cx1;
    public static int Cy1;

    //used when modifing image stored in heap
    public static int cx1;
    public static int cx2;
    public static int cy1;
    public static int cy2;

    public static int Curx2;  //Moving Cursor when clicking mouse
    public static int Cury2;

    /**
     * Selects the colour format; the default 0 is used until something sets it.
     */
    public static int color = 0; //0=0xppppppppppp  1=ppp-ccc   2=ppp-0cc
    public static int x;

    /**
     * Keeps only a reference in the shared static field, so later edits to bimage are seen through
     * Image.image.
     */
    public void  SaveImage(BufferedImage bimage){
        //SaveImage
        image = bimage;
    }
}
