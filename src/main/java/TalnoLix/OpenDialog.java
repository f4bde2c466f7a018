package TalnoLix;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The about window: the program's name and the version text. A click on it closes it.
 */
public class OpenDialog extends JFrame {

    public String Version;
    private JLabel Name = new JLabel("TalnoLix", SwingConstants.CENTER);
    private JLabel VersionLabel = new JLabel("", SwingConstants.CENTER);

    public OpenDialog() {
        super("About TalnoLix");
        Name.setFont(Name.getFont().deriveFont(Font.BOLD, 28f));
        getContentPane().add(Name, BorderLayout.CENTER);
        getContentPane().add(VersionLabel, BorderLayout.SOUTH);
        Name.setBorder(BorderFactory.createEmptyBorder(30, 60, 10, 60));
        VersionLabel.setBorder(BorderFactory.createEmptyBorder(0, 20, 20, 20));
        // Closing disposes only this window.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                dispose();
            }
        });
        // Fills the label at once, so a new window already shows the program's version.
        SetVersion("");
    }

    /**
     * Shows Version followed by Text; without Version the program's own version is shown.
     */
    public void SetVersion(String Text) {
        String V = Version != null ? Version : new VersionNum().Version;
        // The trim drops the joining space when Text is empty.
        VersionLabel.setText((V + " " + Text).trim());
        // Packs again so the window fits the new text.
        pack();
    }

    public void setCenter() {
        // Packs first, since centring uses the window's size.
        pack();
        setLocationRelativeTo(null);
    }

    public void Setdecorated(boolean Decorated) {
        setUndecorated(!Decorated);
    }

    public void Dispose() {
        dispose();
    }
}
