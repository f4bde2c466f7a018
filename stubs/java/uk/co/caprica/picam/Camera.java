/*
 * Stand-in for the Pi camera (picam's Camera, whose native part drives the Broadcom camera on a
 * Pi): each picture is the screen, scaled to the configured size and encoded as a JPEG. Used by
 * the README's run and test commands only, never on a Pi.
 */
package uk.co.caprica.picam;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

public final class Camera implements AutoCloseable {

    private final CameraConfiguration Config;
    private boolean Opened;

    public Camera(CameraConfiguration config) throws CameraException {
        Config = config;
        open();
    }

    public boolean open() {
        Opened = true;
        return true;
    }

    public <T> T takePicture(PictureCaptureHandler<T> handler) throws CaptureFailedException {
        if (!Opened) {
            throw new CaptureFailedException("Camera is not open");
        }
        int w = Config.width() == null ? 640 : Config.width(), h = Config.height() == null ? 480 : Config.height();
        BufferedImage Frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        try {
            BufferedImage Source = new Robot().createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
            Frame.getGraphics().drawImage(Source, 0, 0, w, h, null);
            ByteArrayOutputStream Jpeg = new ByteArrayOutputStream();
            // Always JPEG here, whatever encoding the configuration names.
            ImageIO.write(Frame, "jpg", Jpeg);
            handler.begin();
            handler.pictureData(Jpeg.toByteArray());
            handler.end();
            return handler.result();
        } catch (Exception e) {
            throw new CaptureFailedException(e);
        }
    }

    public void close() {
        Opened = false;
    }
}
