package TalnoLix;

import static org.junit.Assert.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Before;
import org.junit.Test;

/** Action 9 against servers on this machine and the serial and I2C stand-ins in stubs/. */
public class CommunicationTest {

    @Before
    public void clear() {
        // RunningLog is static and shared by all tests; clearing it lets each test's checks see
        // only its own entries.
        Arrays.fill(Runners.RunningLog, null);
    }

    static String Log() {
        return Arrays.toString(Runners.RunningLog);
    }

    static int FreePort() throws Exception {
        // The OS picks a free port and the socket closes again at once, leaving the port free for
        // a server or for use as a port nobody listens on.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    public void tcpServerClientRefusedAndTimeout() throws Exception {
        int port = FreePort();
        // The macro's server may not be listening yet, so the client retries up to 50 times at 50
        // ms, about 2.5 s.
        new Thread(() -> {
            for (int i = 0; i < 50; i++) {
                try (Socket s = new Socket("127.0.0.1", port); PrintWriter w = new PrintWriter(s.getOutputStream(), true)) {
                    w.println("to the macro");
                    return;
                } catch (Exception e) {
                    new TalnoLix.Tools.GeneralFunctions().WaitMil(50);
                }
            }
        }).start();
        ServerSocket listener = new ServerSocket(0);
        String[] got = {null};
        Thread t = new Thread(() -> {
            try (Socket s = listener.accept()) {
                got[0] = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
            } catch (Exception e) {
            }
        });
        t.start();
        // Nothing listens on this port: the Client step is refused, and the Server step on it
        // waits 200 ms for a client that never comes.
        int closed = FreePort();
        Macro m = new Macro().var("In", "");
        m.step("Server", "9", "0", "2.5=" + port, "2.6=5000", "2.13=In")
         .step("Client", "9", "1", "2.5=127.0.0.1", "2.6=" + listener.getLocalPort(), "2.27=from the macro")
         .step("Refused", "9", "1", "2.5=127.0.0.1", "2.6=" + closed, "2.27=x")
         .step("Quiet", "9", "0", "2.5=" + closed, "2.6=200", "2.13=In");
        m.run("");
        // Bounded, so a Client step that never connects cannot hang the test.
        t.join(2000);
        listener.close();
        assertEquals("from the macro", got[0]);
        assertEquals("to the macro", m.get("In"));
        assertTrue(Log(), Log().contains("Refused") && Log().contains("Connection refused"));
        assertTrue(Log(), Log().contains("Quiet") && Log().contains("SocketTimeoutException"));
    }

    @Test
    public void pingAHostThatAnswersAndOneThatDoesNot() {
        Macro m = new Macro().var("Here", "").var("Quiet", "");
        m.step("Here", "9", "2", "2.5=127.0.0.1", "2.6=1000", "2.15=Here").step("Quiet", "9", "2", "2.5=10.231.0.2", "2.6=1000", "2.15=Quiet");
        m.run("");
        assertEquals("1", m.get("Here"));
        assertEquals("0", m.get("Quiet"));
    }

    @Test
    public void ftpSendMakeDirectoryDeleteAndAWrongPassword() throws Exception {
        File root = new File("ftproot").getAbsoluteFile();
        root.mkdirs();
        FtpServerFactory f = new FtpServerFactory();
        ListenerFactory l = new ListenerFactory();
        l.setServerAddress("127.0.0.1");
        l.setPort(FreePort());
        f.addListener("default", l.createListener());
        BaseUser u = new BaseUser();
        u.setName("tester");
        u.setPassword("secret");
        u.setHomeDirectory(root.getPath());
        // Without write permission the server refuses the directory, the upload and the delete.
        u.setAuthorities(Arrays.asList(new WritePermission()));
        f.getUserManager().save(u);
        FtpServer s = f.createServer();
        s.start();
        Files.write(new File("up.txt").toPath(), "uploaded".getBytes());
        // Host, port, user and password, joined by colons.
        String ftp = "2.28=127.0.0.1:" + l.getPort() + ":tester:secret";
        Macro m = new Macro();
        // Send2 uploads gone.txt only for Delete to remove it; Wrong and the NoServer steps must
        // fail, so "other" is never made.
        m.step("Mkdir", "9", "4", ftp, "2.29=box")
         .step("Send", "9", "3", ftp, "2.5=up.txt", "2.6=copy.txt", "2.27=@home", "2.29=box")
         .step("Send2", "9", "3", ftp, "2.5=up.txt", "2.6=gone.txt", "2.27=@home", "2.29=box")
         .step("Delete", "9", "5", ftp, "2.6=gone.txt", "2.29=box")
         .step("Wrong", "9", "4", "2.28=127.0.0.1:" + l.getPort() + ":tester:wrong", "2.29=other")
         .step("NoServerMkdir", "9", "4", "2.28=127.0.0.1:" + FreePort() + ":tester:secret", "2.29=other")
         .step("NoServerDelete", "9", "5", "2.28=127.0.0.1:" + FreePort() + ":tester:secret", "2.6=copy.txt", "2.29=box");
        m.run("");
        s.stop();
        assertEquals("uploaded", new String(Files.readAllBytes(new File(root, "box/copy.txt").toPath())));
        assertFalse(new File(root, "box/gone.txt").exists());
        assertFalse(new File(root, "other").exists());
        assertTrue(Log(), Log().contains("Wrong") && Log().contains("NoServerMkdir") && Log().contains("NoServerDelete"));
    }

    @Test
    public void mailWithAnAttachment() throws Exception {
        GreenMail g = new GreenMail(new ServerSetup(FreePort(), "127.0.0.1", "smtp"));
        g.setUser("me@here.test", "me", "pw");
        g.start();
        // Set before the run so the Mail step sends to the local GreenMail server without SSL.
        System.setProperty("talnolix.smtp.host", "127.0.0.1");
        System.setProperty("talnolix.smtp.port", Integer.toString(g.getSmtp().getPort()));
        System.setProperty("talnolix.smtp.ssl", "false");
        Files.write(new File("report.txt").toPath(), "attached text".getBytes());
        Macro m = new Macro();
        m.step("Mail", "9", "6", "2.5=me:pw:me@here.test:you@there.test", "2.6=report.txt", "2.27=@home", "2.28=Hello", "2.29=How are you");
        m.run("");
        assertTrue(Log(), g.waitForIncomingEmail(5000, 1));
        jakarta.mail.internet.MimeMessage msg = g.getReceivedMessages()[0];
        g.stop();
        assertEquals("Hello", msg.getSubject());
        String body = com.icegreen.greenmail.util.GreenMailUtil.getBody(msg);
        assertTrue(body, body.contains("How are you") && body.contains("filename=report.txt"));
    }

    @Test
    public void serialLoopbackAndTcpFileTransfer() throws Exception {
        Files.write(new File("send.bin").toPath(), "file over tcp".getBytes());
        int port = FreePort();
        Macro r = new Macro();
        // Two receives on one port in turn: SendLost meets NoDirectory, whose folder does not
        // exist, and Send meets Receive; WaitReceive gives Receive time to listen.
        r.step("NoDirectory", "9", "12", "2.27=@home/nodir", "2.28=" + port, "2.29=got.bin")
         .step("Receive", "9", "12", "2.27=@home", "2.28=" + port, "2.29=got.bin");
        Thread t = new Thread(() -> r.run(""));
        t.start();
        // Gives NoDirectory time to listen before the first send.
        Thread.sleep(500);
        Macro m = new Macro().var("Echo", "");
        m.step("SendLost", "9", "11", "2.27=@home", "2.28=127.0.0.1:" + port, "2.29=send.bin")
         .step("WaitReceive", "2", "5", "2.5=500", "2.6=500")
         .step("Send", "9", "11", "2.27=@home", "2.28=127.0.0.1:" + port, "2.29=send.bin")
         .step("Open", "9", "7", "2.5=1", "2.6=115200:8:NONE:1:NONE", "2.28=/dev/ttyACM0")
         .step("Wait", "2", "5", "2.5=500", "2.6=500")
         .step("Write", "9", "9", "2.5=1", "2.6=ping", "2.10=1")
         .step("Wait2", "2", "5", "2.5=300", "2.6=300")
         .step("Read", "9", "10", "2.5=1", "2.12=Echo")
         .step("Close", "9", "8", "2.5=1");
        m.run("");
        t.join(3000);
        assertEquals("file over tcp", new String(Files.readAllBytes(new File("got.bin").toPath())));
        assertEquals(Log(), "ping\r\n", m.get("Echo"));
        // The pause gives the serial reader time to end after Close.
        Thread.sleep(300);
        assertFalse("the serial thread ends with the run", Thread.getAllStackTraces().values().stream()
                .anyMatch(s -> Arrays.stream(s).anyMatch(f -> f.getClassName().equals("TalnoLix.HardwareSpecific.Serialx"))));
    }

    @Test
    public void i2cRawAndRegister() {
        Macro m = new Macro().var("Raw", "").var("Reg", "");
        m.step("SendRaw", "9", "13", "2.5=32", "2.28=", "2.29=Hello world")
         .step("ReadRaw", "9", "14", "2.5=32", "2.28=", "2.15=Raw")
         .step("Hi", "9", "13", "2.5=33", "2.28=1A", "2.29=1")
         .step("Lo", "9", "13", "2.5=33", "2.28=1B", "2.29=2")
         .step("Read", "9", "14", "2.5=33", "2.28=1A", "2.15=Reg")
         .step("TooBig", "9", "13", "2.5=33", "2.28=1A", "2.29=300");
        m.run("");
        assertEquals("Hello world", m.get("Raw"));
        // Reading register 1A gives 1A and 1B as one value, high byte first: 1*256 + 2 = 258.
        assertEquals("258", m.get("Reg"));
        // 300 does not fit in one byte, so the step must fail and be logged.
        assertTrue(Log(), Log().contains("TooBig") && Log().contains("NumberFormatException"));
    }
}
