/*
 * Puts the board and Pi hardware helpers behind one set of string-based calls, with one helper
 * object for each kind of I/O. The on/off setters turn "true", "false", "1" or "0" into a boolean
 * and pass it on, and most calls print their arguments first. The serial calls only set and read
 * fields of the static SerialData object. OpenSerial also starts a Serialx runnable on its own
 * thread. RunBash runs a command built from four strings and returns its last output line.
 */
package TalnoLix.HardwareSpecific;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class RasperryIO
{
    public Output Relay = new Output();
    public RpiGpio GPIO = new RpiGpio();
    /**
     * Static, so every RasperryIO instance reads and writes the same serial state.
     */
    public static SerialData SerData = new SerialData();
    public OptoIO Opto = new OptoIO();
    public Analogue Analog = new Analogue();
    public PiCamera Cam = new PiCamera();
    
    public void SetOutputRelayRPi(String Channel, String SetVal) throws Exception
        {
           boolean Set = false;

            // The word match ignores case, so "TRUE" also counts as true, but the digits must be
            // exactly "1" or "0". A value such as "yes" or "2" throws before the relay is touched.
            if (SetVal.equalsIgnoreCase("true")|| SetVal.equals("1")) Set= true;  
            else if (SetVal.equalsIgnoreCase("false")|| SetVal.equals("0")) Set= false;
            else throw new Exception("IO Error: "+ SetVal + " Cannot be interperated as either true or false");
            
            System.out.println("Channel " + Channel);
            System.out.println("Set value " + SetVal);
            Relay.SetStatusRelay(Channel, Set);
        }

        public void SetOutputRelayRPiInvert(String Channel) throws Exception
        {
            System.out.println("Channel " + Channel);
            Relay.SetInvertRelay(Channel);
        }

        public String GetOutputRelayRPiStatus(String Channel) throws Exception
        {
            System.out.println("Channel " + Channel);
            return Relay.GetOutputRelayRPiStatus(Channel);
        }

        public void SetOutputGPIORPi(String Channel, String SetVal) throws Exception
        {
           boolean Set = false;
            
            // Same parsing rule as the relay setter; an invalid value throws before the GPIO
            // helper is called.
            if (SetVal.equalsIgnoreCase("true")|| SetVal.equals("1")) Set= true;  
            else if (SetVal.equalsIgnoreCase("false")|| SetVal.equals("0")) Set= false;
            else throw new Exception("IO Error: "+ SetVal + " Cannot be interperated as either true or false");
            
            System.out.println("Channel " + Channel);
            System.out.println("Set value " + SetVal);
            GPIO.SetStatusGPIO(Channel,Set);
        }

        public void SetOutputPulseGPIORPi(String Channel, String SetVal) throws Exception
        {
           boolean Set = false;

            if (SetVal.equalsIgnoreCase("true")|| SetVal.equals("1")) Set= true;  
            else if (SetVal.equalsIgnoreCase("false")|| SetVal.equals("0")) Set= false;
            else throw new Exception("IO Error: "+ SetVal + " Cannot be interperated as either true or false");
            
            System.out.println("Channel " + Channel);
            System.out.println("Set value " + SetVal);
            GPIO.SetStatusPulseGPIO(Channel,Set);
        }

        public void SetOutputGPIORPiInvert(String Channel)throws Exception
        {
            System.out.println("Channel " + Channel);
            GPIO.SetInvertGPIO(Channel);
        }

        public String GetOutputGPIORPiStatus(String Channel) throws Exception
        {
            System.out.println("Channel " + Channel);
            return GPIO.GetOutputGPIORPiStatus(Channel);
        }

        //====================================input commands=============================
        public String ReadOptoInput(String Channel) throws Exception
        {
            System.out.println("Channel " + Channel);
            return Opto.ReadOptoInput(Channel);
        }

        public String ReadAnalogueInput(String Channel) throws Exception
        {
            System.out.println("Channel " + Channel);
            return Analog.ReadAnalogueInput(Channel);
        }

        public void WriteAnalogueOutput(String Channel, String SetVal)throws Exception
        {
            System.out.println("Set value " + SetVal);
            Analog.WriteAnalogueOutput(SetVal);
        }

        //============================================Camera===================================
        public void TriggerCamRPi(String Exposure, String Path, boolean Load, boolean flip) throws Exception
        {
            // Only Path and flip reach the camera, and the capture is written to the file at Path.
            Cam.TriggerCamera(Path, flip);
        }

        public BufferedImage TriggerCamRPi2(String Exposure, String Path, boolean Load, boolean flip) throws Exception
        {
            return Cam.TriggerCameraBufferedImage(Path, flip);
        }

        public void RecordVideoRPi(String Exposure, String Path, boolean Load, boolean flip) throws Exception
        {
            System.out.println("Exposure " + Exposure);
            System.out.println("Path " + Path);
            System.out.println("Load " + Load);
            System.out.println("flip " + flip);
            Cam.RecordVideo(Path, flip, Exposure);
        }

        public void SetCameraConfig(String Width, String Height, String Shutterspeed, String Rotation, String ISO, boolean flip) throws Exception
        {
            Cam.SetCameraConfig(Width,  Height,  Shutterspeed,  Rotation,  ISO, flip);
        }

        //============================================BASH====================================
        public String RunBash(String Arg1, String Arg2, String Arg3, String Arg4) throws Exception
        {
            System.out.println(Arg1+" "+Arg2+" "+Arg3+" "+Arg4);
            String SetVal = "";
            // The four parts are joined with no separator and exec splits the result on
            // whitespace, so callers put the spaces inside the parts; for example "ls" and " -l"
            // give "ls -l".
            String command = Arg1+Arg2+Arg3+Arg4;
            Process proc = Runtime.getRuntime().exec(command);
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            ByteArrayOutputStream ErrorBuffer = new ByteArrayOutputStream();
            // Standard error is copied into a buffer on its own thread while standard output is
            // read here. This keeps a process that writes a lot of errors from blocking on a full
            // pipe before its output ends.
            Thread ErrorDrain = new Thread(() -> { try { proc.getErrorStream().transferTo(ErrorBuffer); } catch (IOException e) { } });
            ErrorDrain.start();

            // read the output from the command
            String s = null;
            while ((s = stdInput.readLine()) != null) {System.out.println("w" + s); SetVal = s;}
            // join returns once standard error has reached its end, so the check below sees
            // everything the process wrote there.
            ErrorDrain.join();
            BufferedReader stdError = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(ErrorBuffer.toByteArray())));
            
            // Only the first error line goes into the message. Without errors the last output line
            // is returned, or an empty string if there was none.
            if ((s = stdError.readLine()) != null) throw new Exception("IO Error: "+ s);

            return SetVal;
        }

        //=========================================== SERIAL ====================================
        public void OpenSerial(String Channel, String ComSet, String ComPort)
            {
                // ComSet needs at least five colon-separated parts: "a:b:c:d:e" sets BaudS to "a"
                // and FlowControlS to "e". With fewer parts, ArrayIndexOutOfBoundsException is
                // thrown before any thread starts.
                String []parts = ComSet.split(":");
                SerData.BaudS = parts[0];
                SerData.DataBitsS = parts[1];
                SerData.ParityS = parts[2];
                SerData.StopBitsS = parts[3];
                SerData.FlowControlS = parts[4];
                SerData.ComPort = ComPort;
                Serialx Serialx = new Serialx();
                Thread thread = new Thread(Serialx);
                // The flag is set before start, and Thread.start guarantees that the new thread
                // sees every write made before it.
                SerData.ActiveSerial = true;
                thread.start();
            }

        public void CloseSerial(String Channel)
            {
                // Only the shared flag is cleared; the thread started by OpenSerial is neither
                // interrupted nor joined here.
                SerData.ActiveSerial = false;
            }

        public void SendSerial(String Channel, String Message, boolean CR)
            {
                String Cr = "";
                if (CR)Cr = "\r\n";
                // Each call replaces OutData and raises newOutData. With CR true, "PING" becomes
                // "PING\r\n".
                SerData.OutData=Message+Cr;
                SerData.newOutData = true; 
            }

        public String RecieveSerial(String Channel)
            {
                 String Message = "";
            if(SerData.DataAvailable) 
                { 
                    try
                        {
                            // newInData is raised while InData is copied and lowered afterwards.
                            // Clearing DataAvailable makes the next call return "NoData" until it
                            // is set again.
                            SerData.newInData = true;
                            Message = SerData.InData;
                            SerData.DataAvailable = false;
                            SerData.newInData = false;
                        }    
                    
                    catch (Exception e) {System.out.println("Recieve failed");}
                }
            else Message = "NoData";
            // With nothing pending the literal "NoData" comes back, which a caller cannot tell
            // apart from a received message reading "NoData".
            return Message;
            }
}
