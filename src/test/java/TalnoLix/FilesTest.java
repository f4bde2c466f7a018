package TalnoLix;

import static org.junit.Assert.*;

import TalnoLix.Tools.GUIIntermidiate;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;

/** Action 8: files and directories. */
public class FilesTest {

    File D = new File("files").getAbsoluteFile();

    @Before
    public void clean() throws Exception {
        java.util.Arrays.fill(Runners.RunningLog, null);
        if (D.exists()) {
            // Reverse order deletes children before their directories, since File.delete removes
            // only empty ones.
            Files.walk(D.toPath()).sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
        D.mkdirs();
    }

    String read(String Name) throws Exception {
        return new String(Files.readAllBytes(new File(D, Name).toPath()));
    }

    @Test
    public void linesCopiesDirectoriesAndLists() throws Exception {
        String d = "2.27=" + D;
        Macro m = new Macro().var("Line", "").var("Eof", "0").var("Parent", "").var("Files", "").var("Count", "").var("Second", "");
        m.step("W1", "8", "1", d, "2.28=a.txt", "2.5=1", "2.6=first")
         .step("Backslashes", "8", "1", "2.27=" + D.getPath().replace('/', '\\'), "2.28=back.log", "2.5=1", "2.6=x")
         .step("W2", "8", "1", d, "2.28=a.txt", "2.5=2", "2.6=second")
         .step("Read", "8", "0", d, "2.28=a.txt", "2.5=2", "2.12=Line")
         .step("Past", "8", "0", d, "2.28=a.txt", "2.5=5", "2.12=Line", "1.7=1", "3.0=Copy")
         .step("NotHere", "6", "8", "2.5=1", "2.14=Eof")
         .step("Copy", "8", "5", d, "2.5=a.txt", "2.6=b.txt", "2.28=" + D)
         .step("Rename", "8", "4", d, "2.5=b.txt", "2.6=c.txt")
         .step("Mkdir", "8", "6", d, "2.28=sub")
         .step("Move", "8", "3", d, "2.5=c.txt", "2.28=" + D + "/sub")
         .step("Parent", "8", "7", "2.27=" + D + "/sub", "2.14=Parent")
         .step("List", "8", "10", d, "2.5=.txt", "2.10=01", "2.14=Files", "2.12=Count")
         .step("Pick", "8", "11", "2.11=Files", "2.6=1", "2.14=Second")
         .step("RenameDir", "8", "9", "2.27=" + D + "/sub", "2.28=moved")
         .step("Del", "8", "2", "2.27=" + D + "/moved", "2.5=c.txt")
         .step("DelDir", "8", "8", "2.27=" + D + "/moved");
        m.run("");
        assertEquals("second", m.get("Line"));
        assertEquals("0", m.get("Eof"));
        assertEquals("first\nsecond\n", read("a.txt"));
        assertEquals("x\n", read("back.log"));
        assertEquals(D.getPath(), m.get("Parent"));
        assertEquals("1", m.get("Count"));
        assertEquals("a.txt", m.get("Second"));
        assertFalse(new File(D, "moved").exists());
        // The first log slot is still empty, so no step logged an error.
        assertEquals("[null", java.util.Arrays.toString(Runners.RunningLog).substring(0, 5));
    }

    @Test
    public void aMissingFileAndReadingPastTheEndAreErrors() throws Exception {
        Macro m = new Macro().var("Line", "");
        m.step("Missing", "8", "0", "2.27=" + D, "2.28=none.txt", "2.5=1", "2.12=Line")
         .step("W", "8", "1", "2.27=" + D, "2.28=one.txt", "2.5=1", "2.6=x")
         .step("Past", "8", "0", "2.27=" + D, "2.28=one.txt", "2.5=3", "2.12=Line");
        m.run("");
        String log = java.util.Arrays.toString(Runners.RunningLog);
        assertTrue(log, log.contains("Missing") && log.contains("File doesnt exist"));
        assertTrue(log, log.contains("Past") && log.contains("End of file reached"));
    }

    @Test(timeout = 60000)
    public void runAFileAndEncryptAndDecrypt() throws Exception {
        Files.write(new File(D, "hello.sh").toPath(), "#!/bin/sh\necho hello $1\n".getBytes());
        new File(D, "hello.sh").setExecutable(true);
        // The script writes far more to stderr than a pipe buffer holds, so it blocks unless its
        // error output is read while it runs. The timeout turns a hang into a failure.
        Files.write(new File(D, "loud.sh").toPath(), "#!/bin/sh\nhead -c 300000 /dev/zero | tr '\\0' e >&2\necho done\n".getBytes());
        new File(D, "loud.sh").setExecutable(true);
        Files.write(new File(D, "plain.txt").toPath(), "secret text".getBytes());
        String d = "2.27=" + D;
        Macro m = new Macro().var("Out", "").var("Key", "").var("Loud", "");
        m.step("Run", "8", "12", d, "2.5=hello.sh", "2.6=world", "2.10=10", "2.15=Out")
         .step("Loud", "8", "12", d, "2.5=loud.sh", "2.10=10", "2.15=Loud")
         .step("Key", "8", "18", "2.28=128", "2.15=Key")
         .step("Enc", "8", "19", d, "2.5=plain.txt", "2.6=plain.enc", "2.28=" + D, "2.15=Key", "2.10=0")
         .step("Dec", "8", "20", d, "2.5=plain.enc", "2.6=back.txt", "2.28=" + D, "2.15=Key", "2.10=0");
        m.run("");
        assertEquals("hello world", m.get("Out").trim());
        assertEquals("done\n", m.get("Loud").substring(0, 5));
        // 300006 is 5 for "done\n", 300000 for the e's and one more character.
        assertEquals(300006, m.get("Loud").length());
        // A key size of 128 yields a 24-character key text.
        assertEquals(24, m.get("Key").length());
        assertFalse(read("plain.enc").contains("secret"));
        assertEquals("secret text", read("back.txt"));
    }

    @Test
    public void loadAndSaveAnImageAndTheDroppedFile() throws Exception {
        java.awt.image.BufferedImage i = new java.awt.image.BufferedImage(20, 10, java.awt.image.BufferedImage.TYPE_INT_RGB);
        i.setRGB(3, 4, 0xff0000);
        javax.imageio.ImageIO.write(i, "bmp", new File(D, "in.bmp"));
        // Static fields set as a drop would set them. The Drop step copies them into variables and
        // clears Dropped.
        GUIIntermidiate.Dir = "/x";
        GUIIntermidiate.FileName = "drop.txt";
        GUIIntermidiate.Dropped = true;
        Macro m = new Macro().var("DropDir", "").var("DropFile", "");
        m.step("Load", "8", "13", "2.27=" + D, "2.5=in.bmp")
         .step("Save", "8", "17", "2.27=" + D, "2.5=out.bmp")
         .step("Drop", "8", "21", "2.11=DropDir", "2.12=DropFile");
        m.run("");
        assertEquals(0xff0000, javax.imageio.ImageIO.read(new File(D, "out.bmp")).getRGB(3, 4) & 0xffffff);
        // The loaded image is the same object the GUI holds.
        assertSame(AutoRunner.Loadbild, MainGUI.Loadbild);
        assertEquals("/x drop.txt", m.get("DropDir") + " " + m.get("DropFile"));
        assertFalse(GUIIntermidiate.Dropped);
    }
}
