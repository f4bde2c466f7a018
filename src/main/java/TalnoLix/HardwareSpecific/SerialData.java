/*
 * Static fields shared between the serial thread and other code: received text and its flag, an
 * outgoing message and its pending flag, a flag keeping the port open, and port settings.
 */
package TalnoLix.HardwareSpecific;

/**
* Shared state and port settings used by the serial communication thread.
*/
public class SerialData {
    
    public static volatile String InData;
    
    public static boolean newInData=false;

    public  static volatile boolean DataAvailable=false;
    
    public  static volatile String OutData;
    
    public  static volatile boolean newOutData=false;
    
    public static volatile boolean ActiveSerial=false;
    
    /**
     * Serialx prefixes "_" to the baud, data-bit and stop-bit strings to form enum names, so
     * "115200" becomes Baud._115200; parity and flow control are used as given.
     */
    public static String BaudS = "115200";
    public static String DataBitsS = "8";
    public static String ParityS = "NONE";
    public static String StopBitsS = "1";
    public static String FlowControlS = "NONE"; 
    public static String ComPort = "/dev/ttyACM0"; 
    
 
}
