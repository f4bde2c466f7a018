package TalnoLix;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A window that picks an image file. Loaded is set when a file is chosen, on cancel and on close,
 * and LoadFileName is "" unless a file was chosen.
 */
public class GetDirectory extends JFrame {

    /**
     * Written on the event thread and polled from another thread, so it is volatile; it turns true
     * on approve, on cancel and on window close.
     */
    public volatile boolean Loaded = false;
    public String LoadFileName = "";
    private JFileChooser Chooser = new JFileChooser();

    public GetDirectory() {
        super("Choose image");
        // The chooser fires this for both approve and cancel. Only an approve with a file sets the
        // name, but either one ends the wait.
        Chooser.addActionListener(e -> {
            if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand()) && Chooser.getSelectedFile() != null) {
                LoadFileName = Chooser.getSelectedFile().getAbsolutePath();
            }
            Loaded = true;
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                Loaded = true;
            }
        });
        // The window is hidden rather than disposed, so Load can reset it and show it again.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        getContentPane().add(Chooser);
        pack();
    }

    public void Load() {
        // Clears the last result first, so a poller sees Loaded false until the next choice or
        // close.
        LoadFileName = "";
        Loaded = false;
        Chooser.setCurrentDirectory(new java.io.File("."));
        Chooser.setFileFilter(new FileNameExtensionFilter("Images", "bmp", "jpg", "jpeg", "png", "gif"));
        setLocationRelativeTo(null);
    }
}
