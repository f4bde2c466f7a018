/*
 * Wraps a camera from the camera library, held with its configuration in two public fields that
 * every method uses. configCamera must run first; until then camera is null and the other methods
 * throw NullPointerException. Stills go to a file or to an in-memory image. Video is made by
 * closing the camera, running a shell script and reopening it. SetCameraConfig swaps in a camera
 * built from new settings.
 */
package TalnoLix.HardwareSpecific;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Timer;

import javax.imageio.ImageIO;

import uk.co.caprica.picam.ByteArrayPictureCaptureHandler;
import uk.co.caprica.picam.Camera;
import uk.co.caprica.picam.CameraConfiguration;
import uk.co.caprica.picam.FilePictureCaptureHandler;
import uk.co.caprica.picam.NativeLibraryException;
import uk.co.caprica.picam.PicamNativeLibrary;
import uk.co.caprica.picam.enums.Encoding;
import uk.co.caprica.picam.enums.ExposureMode;

public class PiCamera {
    public Camera camera;
    public CameraConfiguration config;

    //******************************************************************************************************************************
    public void configCamera(boolean Native) throws NativeLibraryException, Exception
        {
            PicamNativeLibrary.installTempLibrary();

            config = CameraConfiguration.cameraConfiguration()
                                .exposureMode(ExposureMode.OFF)
                                .width(640)
                                .height(480)
                                .shutterSpeed(Integer.parseInt("8000"))
                                .encoding(Encoding.JPEG)
                                .rotation(Integer.parseInt("0"))
                                .quality(10)
                                .iso(1000);

            camera = new Camera(config);
            Thread.sleep(2000);
        }

    //*********************************************************************************************************//
    public void TriggerCamera(String Path, boolean flip) throws Exception
        {
            // interrupt this thread if the capture takes longer than 20 seconds
            Timer timer = new Timer(true);
            // The Timer runs as a daemon, so it does not keep the JVM alive, and the task is
            // scheduled to run once after 20000 ms.
            InterruptTimerTaskAddDel interruptTimerTask = new InterruptTimerTaskAddDel(Thread.currentThread(), 20000);
            timer.schedule(interruptTimerTask, 20000);

            try
                {
                    camera.takePicture(new FilePictureCaptureHandler(new File(Path)));
                }

            catch (Exception e)
                {
                    throw new Exception(e.getMessage());
                }

            finally
                {
                    // isInterrupted leaves the flag set. If it is set, "Interrupted" replaces any
                    // exception from the catch block. Otherwise the timer is cancelled, which
                    // discards the task if it has not fired.
                    if((Thread.currentThread().isInterrupted()))throw new Exception("Interrupted");
                    timer.cancel();
                }

        }

    //*********************************************************************************************************//
    public BufferedImage TriggerCameraBufferedImage(String Path, boolean flip) throws Exception
        {
            // The picture is captured into a byte array and decoded by ImageIO; ImageIO.read
            // returns null if no installed reader recognises the bytes.
            return ImageIO.read(new ByteArrayInputStream(camera.takePicture(new ByteArrayPictureCaptureHandler())));
        }

    //*********************************************************************************************************//
    public void RecordVideo(String Path, boolean flip, String Exposure) throws Exception
        {
            // The camera stays closed while the script runs and is reopened only after the wait
            // below.
            camera.close();

            String Command [] = new String[5];
            Command [0] = "/bin/bash";
            // The script path comes from the system property talnolix.videoscript, with the path
            // shown as the fallback. exec passes each array slot as one argument, so "-q 100"
            // arrives whole.
            Command [1] = System.getProperty("talnolix.videoscript", "/home/pi/CameraVideo.sh");
            Command [2] = Path;

            if (flip== true)Command [4] = "-vf";
            else Command [4] = "-q 100";
            Command [3] = Exposure;

            Runtime.getRuntime().exec(Command);
            // exec does not wait for the script, so the method waits here instead: Exposure plus
            // one second in milliseconds, so "5000" waits 6000 ms. A non-integer Exposure throws
            // here, after the script has started and with the camera still closed.
            Thread.sleep(Integer.parseInt(Exposure)+1000);
            camera.open();
            Thread.sleep(500);
        }

    //**********************************************************************************************************
    public void SetCameraConfig(String Width, String Height, String Shutterspeed, String Rotation, String ISO, boolean flip) throws Exception
        {
            // Because the old camera is closed first, a non-integer argument makes
            // Integer.parseInt throw while no camera is open.
            camera.close();
            config = CameraConfiguration.cameraConfiguration()
                                    .exposureMode(ExposureMode.OFF)
                                    .width(Integer.parseInt(Width))
                                    .height(Integer.parseInt(Height))
                                    .encoding(Encoding.JPEG)
                                    .shutterSpeed(Integer.parseInt(Shutterspeed))
                                    .quality(10)
                                    .rotation(Integer.parseInt(Rotation))
                                    .quality(10)
                                    .iso(Integer.parseInt(ISO));

            camera = new Camera(config);
            // Unlike configCamera, this path opens the new camera explicitly before its two second
            // wait.
            camera.open();
            Thread.sleep(2000);
        }
}
