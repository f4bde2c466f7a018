package TalnoLix;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import org.junit.Before;
import org.junit.Test;

/** Action 16: an Excel workbook, SQL on the MariaDB that .ci/run starts, an HTTP API on 127.0.0.1. */
public class DataTest {

    /**
     * Every SQL step passes the same database URL and login, in the same fields.
     */
    static final String Db = "2.27=jdbc:mysql://127.0.0.1:3306/talnolix", User = "2.5=talnolix:talnolix";

    @Before
    public void clear() {
        // RunningLog is static and shared by all tests; emptying it keeps errors from earlier
        // tests out of these checks.
        java.util.Arrays.fill(Runners.RunningLog, null);
    }

    static String Log() {
        return java.util.Arrays.toString(Runners.RunningLog);
    }

    @Test
    public void excelCreateWriteAndRead() throws Exception {
        new File("book.xlsx").delete();
        Macro m = new Macro().var("Cell", "").var("Col", "").var("Row", "");
        m.step("Create", "16", "0", "2.27=@home", "2.28=book.xlsx", "2.5=Sheet1")
         .step("W1", "16", "1", "2.27=@home", "2.28=book.xlsx", "2.5=1", "2.6=1", "2.29=a")
         .step("W2", "16", "1", "2.27=@home", "2.28=book.xlsx", "2.5=2", "2.6=1", "2.29=b")
         .step("W3", "16", "1", "2.27=@home", "2.28=book.xlsx", "2.5=1", "2.6=2", "2.29=c")
         .step("Cell", "16", "2", "2.27=@home", "2.28=book.xlsx", "2.5=2", "2.6=1", "2.15=Cell", "2.10=0")
         .step("Col", "16", "3", "2.27=@home", "2.28=book.xlsx", "2.5=1", "2.6=1", "2.15=Col", "2.10=0")
         .step("Row", "16", "4", "2.27=@home", "2.28=book.xlsx", "2.5=1", "2.6=1", "2.15=Row", "2.10=0");
        m.run("");
        assertEquals(Log(), "b", m.get("Cell"));
        // Col collects a and b, the cells written with 2.6=1. Row collects a and c, the cells
        // written with 2.5=1.
        assertEquals("a\nb\n", m.get("Col"));
        assertEquals("a\nc\n", m.get("Row"));
    }

    @Test
    public void sqlCreateInsertQueryDeleteAndAFailingStatement() throws Exception {
        Macro m = new Macro().var("Names", "").var("After", "");
        // A new table name on each run, so a table left from an earlier run against the same
        // database never collides.
        String t = "2.28=People" + System.nanoTime();
        m.step("Create", "16", "5", Db, User, t, "2.6=Name,Text:Age,Num")
         .step("Ann", "16", "6", Db, User, t, "2.6=Name:Age", "2.29=Ann:30")
         .step("Bob", "16", "6", Db, User, t, "2.6=Name:Age", "2.29=Bob:40")
         .step("Query", "16", "7", Db, User, t, "2.6=Name", "2.15=Names")
         .step("Delete", "16", "8", Db, User, t, "2.6=1")
         .step("Again", "16", "7", Db, User, t, "2.6=Name", "2.15=After")
         .step("Bad", "16", "6", Db, User, t, "2.6=Missing", "2.29=x");
        m.run("");
        assertEquals(Log(), "Ann:Bob:", m.get("Names"));
        assertEquals("Bob:", m.get("After"));
        // The last step names a column the table lacks. The run goes on, and the log names both
        // the step and the column.
        assertTrue(Log(), Log().contains("Bad") && Log().contains("Missing"));
    }

    @Test
    public void apiRequestAndANon200Answer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the URL.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/data", x -> {
            byte[] b = ("key=" + x.getRequestHeaders().getFirst("x-api-key")).getBytes();
            // Any query string gets a 404, so the "Missing" step takes the non-200 path. The body
            // echoes the x-api-key header, which shows that the step's 2.5 value is sent as that
            // header.
            x.sendResponseHeaders(x.getRequestURI().getQuery() == null ? 200 : 404, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        String url = "2.27=http://127.0.0.1:" + s.getAddress().getPort() + "/data";
        Macro m = new Macro().var("Result", "");
        m.step("Get", "16", "9", url, "2.5=secret", "2.14=Result").step("Missing", "16", "9", url + "?no", "2.5=k", "2.14=Result");
        m.run("");
        s.stop(0);
        // Result still holds the first answer, so the failed request leaves the variable as it
        // was.
        assertEquals("key=secret", m.get("Result"));
        assertTrue(Log(), Log().contains("Missing") && Log().contains("GET request failed"));
    }
}
